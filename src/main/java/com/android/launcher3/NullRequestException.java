/*
 * Unchecked exception with a fixed message for requests whose data is null.
 */
package com.android.launcher3;

public final class NullRequestException extends RuntimeException {
    public NullRequestException() {
        super("The request's data is null.");
    }
}

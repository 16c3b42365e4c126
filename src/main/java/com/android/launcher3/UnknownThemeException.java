/*
 * An unchecked exception that always carries the same fixed message about the search bar theme.
 */
package com.android.launcher3;

public final class UnknownThemeException extends RuntimeException {
    public UnknownThemeException() {
        super("Unknown search bar theme");
    }
}

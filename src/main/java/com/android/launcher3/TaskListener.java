/*
 * Declares one method that takes a PendingTask of the same result type.
 */
package com.android.launcher3;

public interface TaskListener<TResult> {
    void addOnCompleteListener(PendingTask<TResult> task);
}

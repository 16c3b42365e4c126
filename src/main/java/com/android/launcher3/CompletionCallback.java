/*
 * A callback that receives the PendingTask once that task is complete.
 */
package com.android.launcher3;

public interface CompletionCallback<TResult> {
    void onComplete(PendingTask<TResult> task);
}

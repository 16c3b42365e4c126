/*
 * Forwards a finished task to a completion callback on the given executor, and does nothing when
 * no callback is set.
 */
package com.android.launcher3;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionListener<TResult> implements TaskListener<TResult> {

    public final Object lock = new Object();
    public final Executor executor;

    @GuardedBy("lock")
    @Nullable
    public CompletionCallback<TResult> listener;

    public TaskCompletionListener(Executor executor, CompletionCallback<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void addOnCompleteListener(PendingTask<TResult> task) {
        // The null check runs under lock, but execute is called after the lock is released, so
        // queuing work on the executor never holds it.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionRunnable(this, task));
    }
}

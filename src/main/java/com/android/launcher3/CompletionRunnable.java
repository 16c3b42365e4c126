package com.android.launcher3;

/**
 * Hands the finished task to the listener's callback, unless the callback was cleared meanwhile.
 */
public final class CompletionRunnable<TResult> implements Runnable {
    public final TaskCompletionListener<TResult> listener;
    public final PendingTask<TResult> task;

    public CompletionRunnable(TaskCompletionListener<TResult> listener, PendingTask<TResult> task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (listener.lock) {
            if (listener.listener != null) {
                listener.listener.onComplete(task);
            }
        }
    }
}

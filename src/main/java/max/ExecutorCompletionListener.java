/*
 * On completion, when runnable.d() is true, a kind-1 DispatchRunnable carrying this listener and
 * the completed object is posted to the executor; otherwise nothing happens.
 */
package max;

import java.util.concurrent.Executor;

public final class ExecutorCompletionListener implements CompletionListener {

    public final Executor executor;
    public final SuccessListener listener;

    public final Object lock = new Object();

    public ExecutorCompletionListener(final Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(final ld5 runnable) {
        if (runnable.d()) {
            // The empty block only waits for any thread holding lock to release it before
            // dispatch.
            synchronized (lock) {
            }
            executor.execute(new DispatchRunnable(1, this, runnable));
            return;
        }
    }
}

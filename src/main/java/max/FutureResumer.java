/*
 * Passes a ListenableFuture's outcome to a coroutine continuation when run: a cancelled future
 * cancels the continuation, a value resumes it, and a failed future resumes it with the failure's
 * cause. If the future is not done yet, run blocks in get until it is.
 */
package max;

import com.google.common.util.concurrent.ListenableFuture;
import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.ExecutionException;

public final class FutureResumer<T> implements Runnable {
    public final ListenableFuture<T> future;
    public final CancellableContinuation continuation;

    public FutureResumer(ListenableFuture future, CancellableContinuation continuation) {
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        ListenableFuture<T> future = this.future;
        if (future.isCancelled()) {
            this.continuation.cancel(null);
            return;
        }
        boolean interrupted = false;
        // An interrupt during get is remembered and the wait is retried. The thread's interrupt
        // flag is set again once the outcome is known, so the interrupt is deferred, not lost.
        while (true) {
            try {
                T t = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                this.continuation.resumeWith(t);
                return;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (ExecutionException executionException) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                Throwable cause = executionException.getCause();
                this.continuation.resumeWith(new Result2.Failure(cause));
                return;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}

/*
 * Suspends a coroutine until a future completes. A finished future is read at once. Otherwise a
 * cancellable subscriber is resumed by a listener on the future, and a cancellation handler is
 * tied to the worker and the future.
 */
package max;

import java.util.concurrent.ExecutionException;

public final class FutureAwaiter {
    public static final String TAG = Logger2.createTag("WorkerWrapper");

    public static final Object awaitFuture(PendingFuture future, androidx.work.ListenableWorker worker, CoroutineContinuation continuation) {
        try {
            try {
                if (future.isDone()) {
                    // Already complete: read the result, retrying on interrupts and restoring the interrupt flag afterwards.
                    boolean interrupted = false;
                    while (true) {
                        Object result;
                        try {
                            result = future.get();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            continue;
                        } catch (Throwable e) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw e;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return result;
                    }
                }
            } catch (ExecutionException e) {
                // Failures surface as their underlying cause, not as the ExecutionException
                // wrapper.
                throw e.getCause();
            }
            Subscriber subscriber = new Subscriber<>(1, CoroutineIntrinsics.intercepted(continuation));
            subscriber.initCancellability();
            FutureResumer resumer = new FutureResumer<>(future, subscriber);
            future.addListener(DirectExecutor.INSTANCE, resumer);
            // Cancelling the coroutine runs a handler that holds the worker and the future.
            subscriber.invokeOnCancellation(new CompletionHandler(1, worker, future));
            return subscriber.getResult();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because T is erased, the cast is unchecked and the original throwable, checked or not,
     * propagates unwrapped; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

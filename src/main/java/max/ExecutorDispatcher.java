/*
 * Runs coroutine work on a given Executor, and also uses it for delays and timeouts when it is a
 * ScheduledExecutorService. A task the executor rejects cancels the job in the coroutine context,
 * then the work or delay falls back to default executors. Equality and hash follow the wrapped
 * executor's identity.
 */
package max;

import kotlinx.coroutines.CancellableContinuationKt;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;

public final class ExecutorDispatcher extends Dispatcher implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;

        Method method = ExecutorReflection.removeOnCancelPolicy;
        try {
            // Only for a ScheduledThreadPoolExecutor, and only when the reflected method exists,
            // that method is invoked with true. Any Throwable is ignored, so this step never makes
            // construction fail.
            ScheduledThreadPoolExecutor scheduledExecutor = executor instanceof ScheduledThreadPoolExecutor
                ? (ScheduledThreadPoolExecutor) executor : null;

            // The method is looked up reflectively and may be absent.
            if (scheduledExecutor != null) {
                Method reflectMethod = ExecutorReflection.removeOnCancelPolicy;
                if (reflectMethod != null) {
                    reflectMethod.invoke(scheduledExecutor, Boolean.TRUE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Wraps the rejection as the cause of a CancellationException and cancels the context's job
     * with it.
     */
    public static void reportRejection(CoroutineContext context, RejectedExecutionException exception) {
        String message = "The task was rejected";
        CancellationException cancellationException = new CancellationException(message);
        cancellationException.initCause(exception);
        SharedHelpers.cancelJob(context, cancellationException);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        String errorMessage = "The task was rejected";
        try {
            executor.execute(block);
        } catch (RejectedExecutionException exception) {
            CancellationException cancellationException = new CancellationException(errorMessage);
            cancellationException.initCause(exception);
            SharedHelpers.cancelJob(context, cancellationException);
            BaseDispatcher dispatcher = DispatcherRegistry.dispatcher;
            DefaultsHolder.DEFAULT_SETTING.dispatch(context, block);
        }
    }

    @Override
    public void close() {
        Executor executorRef = this.executor;
        // A plain Executor has no lifecycle, so close does nothing for it.
        ExecutorService executorService = executorRef instanceof ExecutorService ? (ExecutorService) executorRef : null;

        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two dispatchers are equal only when they wrap the very same executor instance, which
        // matches the identity-based hash below.
        return other instanceof ExecutorDispatcher &&
            ((ExecutorDispatcher) other).executor == executor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public Releasable invokeOnTimeout(long timeMillis, TimeoutTask block, CoroutineContext context) {
        Executor executorRef = this.executor;
        ScheduledExecutorService scheduledService = executorRef instanceof ScheduledExecutorService
            ? (ScheduledExecutorService) executorRef : null;
        
        // The future stays null for a non-scheduled executor or a rejected schedule, and the
        // timeout then goes to DefaultDelayExecutor.
        ScheduledFuture<?> future = null;
        if (scheduledService != null) {
            try {
                future = scheduledService.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException exception) {
                reportRejection(context, exception);
            }
        }

        return future != null ? new DisposableFutureHandle(future) : DefaultDelayExecutor.INSTANCE.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public String toString() {
        return executor.toString();
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, Subscriber continuation) {
        Executor executorRef = this.executor;
        ScheduledExecutorService scheduledService = executorRef instanceof ScheduledExecutorService
            ? (ScheduledExecutorService) executorRef : null;

        ScheduledFuture<?> future = null;
        if (scheduledService != null) {
            // The runnable is built from this dispatcher and the continuation, and is what the
            // scheduler runs when the delay elapses.
            ResumeRunnable runnable = new ResumeRunnable(ExecutorDispatcher.this, continuation);
            CoroutineContext context = continuation.context;

            try {
                future = scheduledService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException exception) {
                reportRejection(context, exception);
            }
        }

        // Linking the future to the continuation cancels the scheduled resume if the coroutine is
        // cancelled first. Without a future, the whole delay is handed to DefaultDelayExecutor.
        if (future != null) {
            CancellableContinuationKt.cancelFutureOnCancellation(continuation, future);
        } else {
            DefaultDelayExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }
}

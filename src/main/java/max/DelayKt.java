/*
 * Suspends the calling coroutine for a number of milliseconds. It schedules the resume on the
 * Delay implementation found as the context's interceptor, or on DefaultDelay when the interceptor
 * does not provide one.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Delay;

public final class DelayKt {
    public static final Object delay(long j, Continuation<? super Unit> continuation) {
        // A zero or negative delay returns at once without suspending.
        if (j <= 0) {
            return Unit.INSTANCE;
        }
        Subscriber cancellableContinuationImpl = new Subscriber<>(1, CoreUtils.intercepted(continuation));
        cancellableContinuationImpl.initCancellability();
        // Long.MAX_VALUE means wait forever: nothing is scheduled, so the continuation stays
        // suspended until it is cancelled.
        if (j < Long.MAX_VALUE) {
            getDelayOrDefault(cancellableContinuationImpl.context).scheduleResumeAfterDelay(j, cancellableContinuationImpl);
        }
        Object result = cancellableContinuationImpl.getResult();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED is passed up so the caller suspends. Any other result means the
        // continuation has already resumed, and the caller gets Unit.
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Delay getDelayOrDefault(CoroutineContext coroutineContext) {
        Delay delay;
        CoroutineContext.Element element = coroutineContext.get(CoroutineInterceptor.Key.INSTANCE);
        if (element instanceof Delay) {
            delay = (Delay) element;
        } else {
            delay = null;
        }
        return delay == null ? DefaultDelay.INSTANCE : delay;
    }
}

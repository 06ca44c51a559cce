/*
 * Wraps a continuation so a result can arrive either before or after the caller decides to
 * suspend, without being delivered twice. The result field moves from UNDECIDED to the value
 * itself when resumeWith wins, or to COROUTINE_SUSPENDED when getOrThrow wins. In the second case,
 * resumeWith later swaps the field to RESUMED and forwards the value to the delegate.
 * Compare-and-set on one volatile field keeps the two paths from racing.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation<T> implements Continuation<T>, CallerFrameProvider {
    /**
     * Updates the private result field atomically by name, so that field must stay named "result".
     */
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> RESULT_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation<T> delegate;
    private volatile Object result;

    public SafeContinuation(Continuation<? super T> delegate) {
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        this.delegate = (Continuation<T>) delegate;
        this.result = undecided;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final Object getOrThrow() {
        try {
            Object finalResult;
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            Object localResult = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (localResult != undecided) {
                finalResult = localResult;
            } else {
                AtomicReferenceFieldUpdater updater = SafeContinuation.RESULT_UPDATER;
                do {
                    // Winning this swap means no result has arrived yet, so the caller suspends
                    // and the delegate will be resumed later.
                    if (updater.compareAndSet(this, undecided, coroutineSuspended)) {
                        return coroutineSuspended;
                    }
                } while (updater.get(this) == undecided);
                finalResult = this.result;
            }
            // RESUMED means the value already went to the delegate, so the caller still reports
            // suspension instead of taking the value again.
            if (finalResult == CoroutineSingletons.RESUMED) {
                return coroutineSuspended;
            }
            // A stored failure is rethrown here instead of returned, so callers on the synchronous
            // path get the exception.
            if (finalResult instanceof Result2.Failure) {
                throw ((Result2.Failure) finalResult).exception;
            }
            return finalResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final CallerFrameProvider getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CallerFrameProvider) {
            return (CallerFrameProvider) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        while (true) {
            Object localResult = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (localResult != undecided) {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (localResult != coroutineSuspended) {
                    // A second resume, after a value was stored or forwarded, is rejected.
                    throw new IllegalStateException("Already resumed");
                }
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.RESUMED;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSuspended, coroutineSingletons)) {
                        this.delegate.resumeWith(obj);
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSuspended);
            } else if (RESULT_UPDATER.compareAndSet(this, undecided, obj)) {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    public SafeContinuation() {
        // Throwing null raises a NullPointerException, so this constructor never yields an
        // instance.
        throw null;
    }
}

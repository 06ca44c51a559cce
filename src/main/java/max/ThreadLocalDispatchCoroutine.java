/*
 * Coroutine wrapper that keeps a thread context and its previous state in a ThreadLocal so they
 * can be restored on resume or cancellation. The constructor records them unless the
 * continuation's interceptor is a Dispatcher. resumeDirectly restores any saved state, applies the
 * delegate's context around the resume, and afterwards restores the previous state unless the
 * frame recorded for the delegate reports its state already taken.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Pair;

public final class ThreadLocalDispatchCoroutine<T> extends ScopedCoroutine<T> {
    /**
     * Set once saveThreadContext runs; volatile so a thread resuming the coroutine sees it.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal<Pair<CoroutineContext, Object>> threadLocal;

    public ThreadLocalDispatchCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        // Adds ContextMarker when the context lacks it.
        super(continuation, coroutineContext.get(ContextMarker.INSTANCE) == null ? coroutineContext.plus(ContextMarker.INSTANCE) : coroutineContext);
        this.threadLocal = new ThreadLocal<>();
        if (!(continuation.getContext().get(ContinuationInterceptor.Key.INSTANCE) instanceof Dispatcher)) {
            // Updates and at once restores the thread context, keeping the returned old state to
            // restore on resume.
            Object obj = ThreadContextKt.updateThreadContext(coroutineContext, null);
            ThreadContextKt.restoreThreadContext(coroutineContext, obj);
            saveThreadContext(coroutineContext, obj);
        }
    }

    @Override
    public final void onCancellation() {
        restoreThreadContext();
    }

    public final boolean removeThreadLocal() {
        boolean stateMissing;
        // False when state was saved but this thread's slot is already empty; the slot is cleared
        // either way.
        stateMissing = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !stateMissing;
    }

    public final void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> saved = this.threadLocal.get();
            if (saved != null) {
                ThreadContextKt.restoreThreadContext(saved.first, saved.second);
            }
            this.threadLocal.remove();
        }
    }

    public final void saveThreadContext(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new Pair<>(coroutineContext, obj));
    }

    @Override
    public final void resumeDirectly(Object obj) {
        restoreThreadContext();
        Object result = SharedHelpers.wrapFailure(obj);
        Continuation<T> continuation = this.delegate;
        CoroutineContext context = continuation.getContext();
        ThreadLocalDispatchCoroutine undispatched = null;
        Object oldState = ThreadContextKt.updateThreadContext(context, null);
        if (oldState != ThreadContextKt.NO_THREAD_ELEMENTS) {
            undispatched = CoroutineContextSupport.recordSuspendedFrame(continuation, context, oldState);
        }
        try {
            continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            if (undispatched == null || undispatched.removeThreadLocal()) {
                ThreadContextKt.restoreThreadContext(context, oldState);
            }
        }
    }
}

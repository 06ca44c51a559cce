/*
 * A coroutine whose resume goes through one atomic decision field instead of resuming the delegate
 * right away.
 */
package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeDecisionCoroutine<T> extends ScopedCoroutine<T> {
    // looked up by name through decisionUpdater
    private volatile int _decision$volatile;
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeDecisionCoroutine.class, "_decision$volatile");

    @Override
    public final void dispatchResume(Object obj) {
        resumeDirectly(obj);
    }

    @Override
    public final void resumeDirectly(Object obj) {
        // At 0 the CAS sets 2 and returns without resuming anything. At 1 the delegate is
        // intercepted and resumed through the dispatcher. Any other value throws. A failed CAS
        // rereads the field and tries again.
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        do {
            atomicIntegerFieldUpdater = decisionUpdater;
            int keyAt = atomicIntegerFieldUpdater.get(this);
            if (keyAt != 0) {
                if (keyAt != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                Resumable intercepted = ContinuationIntercepts.intercept(delegate);
                dispatcher.resumeCancellable(SharedHelpers.wrapFailure(obj), intercepted);
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }

    public ResumeDecisionCoroutine(Resumable<T> continuation, ExecutionContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}

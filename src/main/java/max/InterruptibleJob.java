/*
 * Lets a cancellation interrupt the thread that created this node, coordinated with dispose
 * through an atomic state: 0 idle, 1 disposed, 2 interrupting, 3 interrupted. Whichever of cancel
 * and dispose first moves the state off 0 wins.
 */
package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptibleJob extends JobCompletionNode {
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(InterruptibleJob.class, "_state$volatile");
    public Releasable disposableHandle;
    /**
     * Captured at construction, so the node must be created on the thread that cancel should
     * interrupt.
     */
    public final Thread runnerThread = Thread.currentThread();
    private volatile int _state$volatile = 0;

    public static void failIllegalState(int i) {
        // Always throws, so the throw null after each call is never reached.
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override // max.JobCompletionNode
    public final boolean isInterruptible() {
        return true;
    }

    @Override // max.JobCompletionNode
    public final void cancel(Throwable th) {
        int i;
        do {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 1 || i == 2 || i == 3) {
                    return;
                }
                failIllegalState(i);
                throw null;
            }
        } while (!stateUpdater.compareAndSet(this, i, 2));
        // Only the winner of the move to 2 interrupts, then publishes 3 so that a waiting dispose
        // can finish.
        this.runnerThread.interrupt();
        stateUpdater.set(this, 3);
    }

    public final void dispose() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = stateUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 2) {
                    // Cancel is mid-interrupt, so this spins until 3 is published.
                    continue;
                } else {
                    if (i != 3) {
                        failIllegalState(i);
                        throw null;
                    }
                    // Clears the current thread's interrupt flag, so the cancel's interrupt does
                    // not outlive dispose.
                    Thread.interrupted();
                    return;
                }
            }
            // Winning the move to 1 blocks any later interrupt.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, 1)) {
                Releasable releasable = this.disposableHandle;
                if (releasable != null) {
                    releasable.release();
                    return;
                }
                return;
            }
        }
    }
}

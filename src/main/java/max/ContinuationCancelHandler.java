/*
 * Cancellation listener that passes a job's cancellation on to a subscriber during the cancelling
 * phase. For a reusable subscriber it first races on the dispatched delegate's atomic state. It
 * hands the cause over when the state is claimed, and stops when a cause is already stored.
 * Otherwise it cancels the subscriber and detaches it when it is not reusable.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.Intrinsics;

public final class ContinuationCancelHandler extends JobCancellingListener {
    public final Subscriber<?> continuation;

    public ContinuationCancelHandler(Subscriber<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable cause) {
        // The cause is taken from the subscriber for this handler's job, not from the argument.
        Throwable exception = continuation.getCancellationCause(getJob());
        Subscriber<?> cont = continuation;
        if (cont.isReusable()) {
            AtomicStateHolder dispatched = (AtomicStateHolder) cont.delegate;
            AtomicReferenceFieldUpdater updater = AtomicStateHolder.STATE;
            postpone:
            while (true) {
                Object value = updater.get(dispatched);
                AtomicCellLP claimed = DispatchedConstants.CLAIMED;
                if (Intrinsics.areEqual(value, claimed)) {
                    // claimed: hand the cancellation cause over to the dispatched continuation
                    do {
                        if (updater.compareAndSet(dispatched, claimed, exception)) {
                            return;
                        }
                    } while (updater.get(dispatched) == claimed);
                    // The state moved off CLAIMED before the swap succeeded, so it is read again
                    // from the top.
                    continue;
                }
                if (value instanceof Throwable) {
                    return;
                }
                // Any other state is cleared to null and control falls through to cancel(); a lost
                // race reads the state again.
                do {
                    if (updater.compareAndSet(dispatched, value, null)) {
                        break postpone;
                    }
                } while (updater.get(dispatched) == value);
            }
        }
        cont.cancel(exception);
        if (!cont.isReusable()) {
            cont.detachChild();
        }
    }
}

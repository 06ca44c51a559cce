/*
 * Adapts a scheduled future to the cancel-handler callback, so cancelling the surrounding work
 * also cancels the pending future.
 */
package max;

import java.util.concurrent.ScheduledFuture;

public final class CancelFutureOnCancel implements CancelHandler {
    public final ScheduledFuture<?> future;

    public CancelFutureOnCancel(ScheduledFuture<?> future) {
        this.future = future;
    }

    @Override
    public final void onCancel(Throwable th) {
        // Passing false leaves a run that has already started uninterrupted; only runs still
        // pending are stopped.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + "]";
    }
}

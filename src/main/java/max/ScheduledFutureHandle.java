/*
 * Disposable handle whose release cancels its scheduled future.
 */
package max;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements Releasable
{
    @Override public final void release()
    {
        // false lets a task that is already running finish without being interrupted.
        future.cancel(false);
    }

    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final String toString()
    {
        return "DisposableFutureHandle[" + future + ']';
    }
}

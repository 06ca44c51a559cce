/*
 * Holds the immediate scheduler, the runnable scheduler and the clock for delayed work, plus a map
 * of pending entries that starts empty. The code here only stores these and does no scheduling
 * itself.
 */
package max;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger2.createTag("DelayedWorkTracker");
    public final ConfigurableDispatcher runnableScheduler;
    public final Helpers clock;
    public final ImmediateScheduler immediateScheduler;
    public final HashMap pending;

    public DelayedWorkTracker(ImmediateScheduler immediateScheduler, ConfigurableDispatcher runnableScheduler, Helpers clock) {
        this.immediateScheduler = immediateScheduler;
        this.runnableScheduler = runnableScheduler;
        this.clock = clock;
        this.pending = new HashMap<>();
    }
}

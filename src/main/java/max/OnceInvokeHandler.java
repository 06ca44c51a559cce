/*
 * Job node that forwards a cancellation cause to a ResourceLoader at most once, guarded by an
 * atomic int flag.
 */
package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.JobNode;

public final class OnceInvokeHandler extends JobNode {
    /**
     * The updater binds to the field by its name string, so renaming _invoked$volatile breaks
     * class initialisation.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked$volatile");
    private volatile int _invoked$volatile;
    public final ResourceLoader handler;

    public OnceInvokeHandler(ResourceLoader handler2) {
        this.handler = handler2;
    }

    @Override
    public boolean isCompleteOnce() {
        return true;
    }

    @Override
    public void onCancel(Throwable th) {
        // Only the first caller gets to run the handler
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}

/*
 * Shared no-op handle: disposing does nothing, it declines every child cancellation, and it has no
 * parent job.
 */
package max;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;

public final class NonDisposableHandle implements ChildHandle, DisposableHandle {

    /**
     * One shared instance is enough because the object holds no state.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();
    @Override
    public final void dispose() { /* Nothing to dispose */ }
    @Override
    public final boolean childCancelled(Throwable cause) {
        return false; /* never handles exception */
    }
    /**
     * Null because this handle is never attached to a job.
     */
    @Override
    public final Job getParent() { return null; }
    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}

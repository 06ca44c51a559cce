/*
 * Does one of two jobs, picked by kind. It either replays a lifecycle helper fragment's progress
 * onto an observer, or delivers a task's stored exception to a failure callback under the
 * dispatcher's lock.
 */
package max;

import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public final class TaskDispatchRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object taskRef;

    public TaskDispatchRunnable(int kind, Object source, Object taskRef) {
        this.kind = kind;
        this.source = source;
        this.taskRef = taskRef;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReactiveObserver observer = (ReactiveObserver) this.taskRef;
                LifecycleHelperFragment fragment = (LifecycleHelperFragment) this.source;
                // Steps run in order up to the fragment's state. Example: state 3 restores saved
                // state, activates and flushes pending work but does not deactivate, and state 0
                // runs nothing.
                if (fragment.state > 0) {
                    Bundle savedState = fragment.savedState;
                    // With no saved bundle, restoreState receives null.
                    observer.restoreState(savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : null);
                }

                if (fragment.state >= 2) {
                    observer.activate();
                }

                if (fragment.state >= 3) {
                    observer.flushPending();
                }

                if (fragment.state >= 4) {
                    observer.deactivate();
                }

                return;
            }
            default:
                synchronized (((FailureDispatcher) this.source).lock) {
                    FailureCallback callback = ((FailureDispatcher) this.source).callback;
                    TaskImpl task = (TaskImpl) this.taskRef;
                    Exception exception;
                    synchronized (task.lock) {
                        exception = task.exception;
                    }

                    // The task lock is taken while the dispatcher lock is held. A null exception
                    // makes checkNotNull throw before the callback is reached.
                    Preconditions.checkNotNull(exception);
                    callback.onFailure(exception);
                }
                return;
        }
    }
}

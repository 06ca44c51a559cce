/*
 * Runs one of two tasks chosen by kind, with target, argument and data cast to the types that task
 * needs. Kind 0 computes bounds for a view into a Rect through PlatformFragmentHelper. Any other
 * kind finishes a WorkerTask: it waits for the future's Boolean, clears the task from the running
 * set under the callback's lock, logs the outcome and passes the work id and reschedule flag to
 * every registered ExecutionCallback.
 */
package max;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that performs one of two tasks, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object data;

    public TaskRunnable(Object target, Object argument, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PlatformFragmentHelper helper = (PlatformFragmentHelper) target;
                // Throws NullPointerException when target is null, before any work starts.
                helper.getClass();
                PlatformFragmentHelper.computeBounds((Rect) data,
                    (View) argument);
                return;
            }
            default: {
                EventCallback eventCallback = (EventCallback) target;
                AsyncSupport.FutureListener futureListener = (AsyncSupport.FutureListener) argument;
                WorkerTask task = (WorkerTask) data;
                boolean reschedule;
                try {
                    // Blocks until the future completes; interruption or failure is treated the
                    // same as a request to reschedule.
                    reschedule = ((Boolean) futureListener.future.get()).booleanValue();
                } catch (InterruptedException e) {
                    reschedule = true;
                } catch (ExecutionException e) {
                    reschedule = true;
                }
                synchronized (eventCallback.lock) {
                    WorkGenerationalId workGenerationalId = WorkSpecs.generationalIdOf(task.spec);
                    String workSpecId = workGenerationalId.workSpecId;
                    // The entry is removed only while it still maps to this task, so a newer task
                    // registered under the same workSpecId is kept.
                    if (eventCallback.getRunning(workSpecId) == task) {
                        eventCallback.removeRunning(workSpecId);
                    }
                    WorkLogger.get().debug(EventCallback.TAG, EventCallback.class
                        .getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    Iterator<ExecutionCallback> iterator =
                        ((ArrayList<ExecutionCallback>) eventCallback.listeners).iterator();
                    // Listeners are notified while the lock is held, so the running set cannot
                    // change through this lock until they return.
                    while (iterator.hasNext()) {
                        iterator.next().onResult(
                            workGenerationalId, reschedule);
                    }
                    return;
                }
            }
        }
    }
}

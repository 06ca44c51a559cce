/*
 * Cancels a pending task at most once, running its callbacks and a CancellationSignal outside the
 * lock. The cancelled and running flags change under the instance monitor, and notifyAll wakes any
 * threads waiting on this object once the cancel work ends.
 */
package max;

import android.os.CancellationSignal;

@Deprecated
public final class CancellableTask {

    public boolean cancelled;
    public CancelCallbacks pendingTask;
    public CancellationSignal signal;
    public boolean running;

    public final void cancel() {
        VisitorHost visitorHost;
        Runnable cancelWrapper;
        Runnable runnableToCancel;
        CancelCallbacks callbackWrapper;

        CancellationSignal signal;
        // The fields are read under the lock so that a second caller sees cancelled and returns.
        // The callbacks run afterwards, without the lock held.
        synchronized(this) {
            if(cancelled) {
                return;
            }
            else {
                cancelled = true;
                running = true;
                callbackWrapper = pendingTask;
                signal = this.signal;
            }
        }
        try {
            if (callbackWrapper != null) {
                runnableToCancel = callbackWrapper.runnable;
                visitorHost = callbackWrapper.host;
                cancelWrapper = callbackWrapper.onCancel;
                // With no runnable, the host is cancelled and then onCancel runs; otherwise only
                // the runnable runs.
                if (runnableToCancel == null) {
                    visitorHost.cancel();
                    cancelWrapper.run();
                }
                else{
                    runnableToCancel.run();
                }
            }
            if (signal != null) {
                signal.cancel();
            }
        }finally {
            // Runs in finally so that running is cleared and waiters are woken even if a callback
            // or the signal throws.
            synchronized(this) {
                running = false;
                notifyAll();
            }
        }
    }
}

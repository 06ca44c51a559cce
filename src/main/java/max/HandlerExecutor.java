/*
 * Adapts an Android Handler to Executor, so each task runs on the Handler's thread.
 */
package max;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler2) {
        this.handler = handler2;
    }

    public final void execute(Runnable runnable) {
        // Makes a null task throw before anything is posted.
        runnable.getClass();
        Handler handler2 = this.handler;
        // post returns false when the Handler's Looper is quitting, and this becomes the rejection
        // Executor callers expect.
        if (!handler2.post(runnable)) {
            throw new RejectedExecutionException(handler2 + " is shutting down");
        }
    }
}

/*
 * Runnable that, when run, removes the stored lifecycle callbacks from the stored application, so
 * the removal can be handed to anything that accepts a Runnable.
 */
package max;

import android.app.Application;

public final class ActivityLifecycleUnregisterTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;
    public ActivityLifecycleUnregisterTask(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}

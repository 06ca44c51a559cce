/*
 * Checked exception base whose subclasses must implement attaching themselves to an Activity.
 */
package max;

import android.app.Activity;

public abstract class ActivityBoundException extends Exception {
    public abstract void attach(Activity activity);
}

/*
 * Mirrors the lifecycle into the owner's started flag. ON_START sets it true, ON_STOP sets it
 * false, and every other event leaves it unchanged.
 */
package max;
import androidx.savedstate.SavedStateRegistry;

public final class ForegroundObserver implements androidx.lifecycle.LifecycleEventObserver {
	public final SavedStateRegistry owner;

    public ForegroundObserver(SavedStateRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void d(HasLifecycle source, androidx.lifecycle.Lifecycle.Event event) {
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
        	this.owner.started = true;
        }
        else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
        	this.owner.started = false;
        }
    }
}

/*
 * Abstract handler that dispatches from an IntentSource to an IntentTarget; loading the class
 * constructs one Intent and discards it.
 */
package max;

import android.content.Intent;

public abstract class IntentHandler {
    static {
        new Intent();
    }

    public abstract void dispatchIntent(IntentSource intentSource, IntentTarget intentTarget);
}

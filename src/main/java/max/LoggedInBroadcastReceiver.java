/*
 * Base receiver that forwards broadcasts to the subclass's handleBroadcast only while FeatureFlags
 * reports a logged-in state; otherwise it logs the intent and drops it.
 */
package max;

import android.content.Context;
import android.content.Intent;

public abstract class LoggedInBroadcastReceiver extends GlobalBroadcastReceiver {
    public final Logger2 log;

    public LoggedInBroadcastReceiver(String str) {
        super(str);
        Class<?> cls = getClass();
        String simpleName = cls.getSimpleName();
        // The logger is named after the runtime subclass. An anonymous subclass has an empty
        // simple name, so it falls back to a logger for this base class.
        this.log = simpleName.length() == 0 ? new Logger2(LoggedInBroadcastReceiver.class) : new Logger2(cls.getSimpleName(), null);
    }

    public abstract void handleBroadcast(Context context, Intent intent);

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        FeatureFlags.INSTANCE.getClass();
        if (FeatureFlags.isLoggedIn()) {
            handleBroadcast(context, intent);
        } else {
            this.log.d("Ignore broadcast intent since we're not logged in", intent, false);
        }
    }
}

/*
 * Listens for the IM logout broadcast. If the app session is logged in, it opens the chat tab so
 * the user can sign in again and closes the owning activity. Otherwise it only logs.
 */
package max;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

/** Broadcast receiver class to handle IM_LOGOUT events. */
public final class ImLogoutReceiver extends ActionBroadcastReceiver {
    public static final Logger3 LOG = new Logger3(ImLogoutReceiver.class);

    public final Activity activity;

    public ImLogoutReceiver(androidx.fragment.app.FragmentActivity activity) {
        super("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT");
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which then fails the comparison with the registered
        // action.
        String intentAction = intent != null ? intent.getAction() : null;
        if (Intrinsics.areEqual(action, intentAction)) {

            FeatureFlags.INSTANCE.getClass();
            if (FeatureFlags.isLoggedIn()) {
                LOG.log(4, "IM_LOGOUT broadcast received - show Chat Sign In screen");
                MainUiLauncher.INSTANCE.getClass();
                // Opens the CHAT tab, passing 0 as the third argument, before finishing. Finishing
                // first would leave no activity to launch from.
                MainUiLauncher.launchTab(activity, FeatureFlag2.CHAT, 0);
                this.activity.finish();

            } else {
                LOG.log(4, "IM_LOGOUT broadcast received - ignore while logged out of app");
            }
        }
    }
}

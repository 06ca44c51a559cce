/*
 * Listens for phone call state changes and, unless the user is logged out, starts the app service
 * and rebroadcasts inside the app whether a cellular call is in progress. The incoming intent is
 * sent on to the service, and listeners receive a boolean IN_CALL extra.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.cysadex.engine.AppService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class PhoneStateReceiver extends GlobalBroadcastReceiver {
    public static final Logger3 log = new Logger3(PhoneStateReceiver.class);

    public final LocalBroadcastManager broadcaster;

    public PhoneStateReceiver(LocalBroadcastManager broadcaster) {
        // Registers for the platform phone state action only, although onReceive still checks the
        // action because the intent may be null or carry another action.
        super(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        this.broadcaster = broadcaster;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug("Received broadcast", intent, false);

        // Ignore device call state while logged out
        if (FeatureFlags.isLoggedOut()) {
            // Returns before any service start or rebroadcast, so while logged out no listener
            // sees a call state change.
            PhoneStateReceiver.log.println(4, "Ignore device call state event while logged out of the app");
            return;
        }

        // A null intent yields a null action, which fails the equals check below, so nothing
        // further runs.
        String action = intent != null ? intent.getAction() : null;
        if (android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {

            io.sentry.android.core.u0.k("Device call state: ", intent.getStringExtra(TelephonyManager.EXTRA_STATE), log, 4);

            // Start AppService
            Intent appService = intent.setClass(context, AppService.class);
            // setClass changes the received intent itself and returns it, so the service gets the
            // original extras, including the call state.
            ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(context, appService);

            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // Only the off-hook state counts as in a call; ringing, idle or a missing extra all
            // give false.
            boolean inCall = (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state));
            PhoneStateReceiver.log.println(4, "Phone State " + state +", inCall " + inCall);

            Intent stateChangedIntent = new Intent(
                    "com.cysadex.cp.DTAC_16383.pjsip.CELL_CALL_STATE");
            stateChangedIntent.putExtra("IN_CALL", inCall);
            // Goes through the local broadcaster, so only receivers inside this app get the
            // cellular call state.
            broadcaster.sendBroadcast(stateChangedIntent);
        }
    }
}

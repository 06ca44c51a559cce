/*
 * Handles the cancel of the add/edit callback number dialog. It logs the cancel and clears the
 * view model's flag that a dialog is showing. It then reports the cancel to analytics twice: once
 * as a settings event carrying the action and a "User cancelled" result, and once as a completed
 * action marked "Cancelled" on the given screen.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.ctd.frontend.CallbackNumbersActivity;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import org.koin.java.KoinJavaComponent;

public final class CallbackNumbersCancelListener implements DialogInterface.OnCancelListener {

    public final CallbackNumbersActivity activity;
    public final int actionCode;
    public final String screenName;

    public CallbackNumbersCancelListener(CallbackNumbersActivity activity, int actionCode, String screenName) {
        this.activity = activity;
        this.actionCode = actionCode;
        this.screenName = screenName;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CallbackNumbersAdapter.LOG.info("Cancelled add/edit MyPhone");
        // Reset here so the view model no longer records an open dialog after the user backs out.
        activity.getViewModel().myPhonesConfig.showingDialog = false;
        // Analytics is looked up from the Koin container on each cancel; the listener holds no
        // reference to it.
        AnalyticsTracker analyticsTracker = KoinJavaComponent.<Analytics>get(Analytics.class).tracker;
        Pair[] variantStrings = new Pair[2];
        variantStrings[0] = new Pair<>("Action", io.sentry.android.core.a.f(actionCode));
        variantStrings[1] = new Pair<>("Result", "User cancelled");
        // The two pairs become the event's property map, keyed "Action" and "Result".
        analyticsTracker.logEvent("User - Settings - Callback numbers",
                MapsKt.mapOf(variantStrings));
        // This second report is separate from the event above and uses the screen name given at
        // construction.
        Analytics.trackAction(KoinJavaComponent.<Analytics>get(Analytics.class),
                screenName,
                "Action completed",
                "Cancelled");
    }
}

/*
 * Handles a dialog click that cancels a phone number edit on the callback numbers screen. It
 * clears the view model's dialog flag, then reports the cancellation to the app settings event log
 * and to Analytics under screenName.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.ctd.frontend.CallbackNumbersActivity;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class CancelNumberEditListener implements DialogInterface.OnClickListener
{
    public final CallbackNumbersActivity activity;
    public final int titleResId;
    public final String screenName;

    public CancelNumberEditListener (CallbackNumbersActivity activity, int titleResId, String screenName)
    {
        this.activity = activity;
        this.titleResId = titleResId;
        this.screenName = screenName;
    }

    /**
     * The button index which is ignored. titleResId only feeds the Action value of the logged
     * event, and screenName only names the Analytics screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CallbackNumbersActivity.LOG.info("Cancelled my phone number edit");
        activity.getViewModel().getMyPhonesConfig().showingDialog = false;
        activity.getAppSettings().logEvent("User - Settings - Callback numbers", MapsKt.mapOf(new Pair[]{new Pair<>("Action", io.sentry.android.core.a.f(titleResId)), new Pair<>("Result", "User cancelled")}));
        Analytics.trackEvent(activity.getAppSettings(), screenName, "Action completed", "Cancelled");
    }
}

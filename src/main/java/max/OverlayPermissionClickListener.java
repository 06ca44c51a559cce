/*
 * Handles the OK button of the dialog asking for permission to draw over other apps. It logs the
 * click, records a Success analytics event tagged with the calling screen when known, runs
 * onGranted, then opens this app's overlay-permission settings page.
 */
package max;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final ScreenName caller;
    public final kotlin.jvm.functions.Function0 onGranted;
    public final Context context;
    public final OverlayPermissionPrompt owner;

    public OverlayPermissionClickListener(OverlayPermissionPrompt owner, ScreenName caller, kotlin.jvm.functions.Function0 onGranted, Context context) {
        this.owner = owner;
        this.caller = caller;
        this.onGranted = onGranted;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OverlayPermissionPrompt.log.info("Clicked 'OK' on the ask for overlay permission dialog");

        AnalyticsTracker analyticsTracker = this.owner.appConfig.tracker;
        Map properties = MapsKt.mutableMapOf(new Pair<String, String>("Result", "Success"));
        // From is added only when caller is non-null, so events from an unknown screen carry just
        // Result.
        if(this.caller != null) {
            properties.put("From", this.caller.title);
        }
        analyticsTracker.logEvent("User - Permission - Overlay", properties);

        // Runs before the settings screen starts, so it fires on the OK click whatever the user
        // then does in settings.
        this.onGranted.invoke();

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + this.context.getPackageName()));
        this.context.startActivity(intent);
    }
}

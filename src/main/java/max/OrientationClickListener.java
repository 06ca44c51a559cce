/*
 * Click handler for a rotate button. It reads the current screen orientation and records the
 * change to the chosen one in both analytics and the event tracker, then logs the rotation. It
 * then saves the choice in the orientation settings. Finally it finishes the activity and
 * relaunches the splash screen in a fresh task, with the new setting already stored.
 */
package max;

import android.content.Intent;
import android.view.View;

import com.cysadex.global.frontend.SplashScreenActivity;

public final class OrientationClickListener implements View.OnClickListener {
    public final BaseOrientationActivity activity;
    public final int fromRotation;
    public final OrientationListener.ScreenOrientation orientation;
    public final int toRotation;

    public OrientationClickListener(BaseOrientationActivity baseOrientationActivity, OrientationListener.ScreenOrientation screenOrientation, int i, int i2) {
        this.activity = baseOrientationActivity;
        this.orientation = screenOrientation;
        this.fromRotation = i;
        this.toRotation = i2;
    }

    @Override
    public final void onClick(View view) {
        String friendlyOrientationName;
        BaseOrientationActivity baseOrientationActivity = this.activity;
        Logger2 logger2 = BaseOrientationActivity.logger;
        // Ordinal 0 maps to Landscape, 1 to Reverse landscape, and any other value to Portrait.
        // The old value is read here, before the settings are overwritten further down.
        int ordinal = baseOrientationActivity.getOrientationManager().getScreenOrientation().ordinal();
        if (ordinal == 0) {
            friendlyOrientationName = "Landscape";
        } else if (ordinal == 1) {
            friendlyOrientationName = "Reverse landscape";
        } else {
            friendlyOrientationName = "Portrait";
        }
        OrientationListener.ScreenOrientation orientation = this.orientation;
        int ordinal2 = orientation.ordinal();
        // Same ordinal mapping as above, applied to the orientation this button selects.
        String friendlyOrientationNameFromOrientation = ordinal2 != 0 ? ordinal2 != 1 ? "Portrait" : "Reverse landscape" : "Landscape";
        Analytics analytics = baseOrientationActivity.getAppSettings();
        JsonMap properties = new JsonMap();
        properties.putRounded("Orientation", "Setting changed");
        properties.putRounded(friendlyOrientationName, "Old value");
        properties.putRounded(friendlyOrientationNameFromOrientation, "New value");
        Analytics.trackEvent(analytics, "Setting changed", properties);
        AnalyticsTracker eventTracker = baseOrientationActivity.getServiceProvider().tracker;
        int fromRotation = this.fromRotation;
        int toRotation = this.toRotation;
        AnalyticsEvents.logOrientationChange(eventTracker, 3, fromRotation, toRotation);
        logger2.info("Rotate button clicked, switching orientation from " + io.sentry.android.core.v0.j(fromRotation) + " to "
                + io.sentry.android.core.v0.j(toRotation));
        // The switched flag and the orientation name are saved before the restart, so the activity
        // that starts next can read them.
        baseOrientationActivity.getOrientationManager().putBoolean("OrientationSwitched", true);
        BaseSettingsController orientationSettings = baseOrientationActivity.getOrientationManager();
        orientationSettings.putString("SelectedOrientationKey", orientation.name(), false);
        Intent intent = new Intent(baseOrientationActivity, SplashScreenActivity.class);
        // Start in a new task, clearing the existing one
        intent.setFlags(268468224);
        intent.putExtra("show_splash", true);
        // Finishes the current activity so it does not stay behind the relaunched splash screen.
        baseOrientationActivity.finish();
        baseOrientationActivity.startActivity(intent);
    }
}

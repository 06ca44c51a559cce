/*
 * Sends two callbacks to the object in e. The first handles a failed location settings check. A
 * resolvable error becomes an IntentSenderRequest that the listener can launch, and the listener
 * is always told false. The second handles a choice in the orientation lock dialog. It reads the
 * current setting, writes the new one, logs the change both as an analytics event and as a
 * settings change, and then either restarts the app through the splash screen or refreshes the
 * settings page. d is stored but neither method reads it.
 */
package io.sentry.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.IntentSenderRequest;

import com.cysadex.global.frontend.SplashScreenActivity;
import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.Unit;

import max.AnalyticsLogger;
import max.AnalyticsTracker;
import max.AppRuntimeException2;
import max.BaseSettingsController;
import max.DialogItemType;
import max.FailureCallback;
import max.LocationPermissions;
import max.Logger2;
import max.JsonMap;
import max.ConnectionFailureReason;
import max.OrientationListener;
import max.PasswordChanger;
import max.PermissionAndTouchHandler;
import max.ResultCallback3;
import max.SettingType;
import max.SettingsAnalytics;

/**
 * Forwards one callback to the object held in e.
 */
public final class j implements FailureCallback, ResultCallback3 {
    // The Sentry, Smack, MSAL and androidx-credentials lambdas that R8 merged in here are left to
    // the served libraries.
    public final int d;
    /**
     * Holds a PermissionAndTouchHandler for onFailure or a PasswordChanger for onResult; the wrong
     * type throws ClassCastException.
     */
    public final Object e;

    @Override
    public void onFailure(Exception exception) {
        PermissionAndTouchHandler listener = (PermissionAndTouchHandler) this.e;
        Logger2 log = LocationPermissions.logger;
        IntentSenderRequest request = null;
        // Only a ResolvableApiException carries a resolution intent. Any other exception is just
        // logged at level 5 with its message, and the request stays null.
        if (exception instanceof ResolvableApiException) {
            try {
                // Keeps the catch clause below reachable
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                log.log(4, "Location is turned off - show location dialog to user");
                IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                // Wraps the resolution's IntentSender with no fill-in intent and zero flags, so
                // the listener can launch the system's enable-location dialog.
                request = new IntentSenderRequest(intentSender, null, 0, 0);
            } catch (IntentSender.SendIntentException sendIntentException) {
                log.log(5, "Unresolvable error - nothing to do but ignore it");
            }
        } else {
            u0.k("Failed to check location settings with error: ", exception.getMessage(), log, 5);
        }
        // Always reports false, whether or not a request was built. A null request tells the
        // listener there is nothing to show.
        listener.invoke(Boolean.FALSE, request);
    }

    @Override
    public void onResult(DialogItemType itemType) {
        PasswordChanger passwordChanger = (PasswordChanger) this.e;
        PasswordChanger.OrientationOption option = (PasswordChanger.OrientationOption) itemType;
        Object[] propertyRefs = PasswordChanger.PROPERTIES;
        OrientationListener.ScreenOrientation oldOrientation = passwordChanger.getSettings().getScreenOrientation();
        boolean wasLocked = passwordChanger.getSettings().getBoolean("LockedOrientationKey", false);
        String newValue = "Landscape";
        OrientationListener.ScreenOrientation reverseLandscape = OrientationListener.ScreenOrientation.REVERSE_LANDSCAPE;
        OrientationListener.ScreenOrientation landscape = OrientationListener.ScreenOrientation.LANDSCAPE;
        String oldValue;
        // The old label comes from the stored state. Unlocked gives "Ask when rotating", locked in
        // landscape or reverse landscape gives "Landscape", and any other locked orientation gives
        // "Portrait".
        if (!wasLocked) {
            oldValue = "Ask when rotating";
        } else if (oldOrientation != landscape && oldOrientation != reverseLandscape) {
            oldValue = "Portrait";
        } else {
            oldValue = "Landscape";
        }
        int oldCode = passwordChanger.getSettings().getOrientationCode(oldOrientation);
        int ordinal = option.ordinal();
        OrientationListener.ScreenOrientation portrait = OrientationListener.ScreenOrientation.PORTRAIT;
        // Non-zero when the app has to be restarted to apply the new orientation
        int restart;
        // Ordinal 0 locks portrait, ordinal 1 locks landscape, and ordinal 2 unlocks without a
        // restart; any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new AppRuntimeException2();
                }
                passwordChanger.getSettings().putBoolean("LockedOrientationKey", false);
                restart = 0;
            } else {
                // Keeps reverse landscape when that is already the orientation, so picking
                // "landscape" does not flip the screen.
                OrientationListener.ScreenOrientation selected = oldOrientation == reverseLandscape ? reverseLandscape : landscape;
                // A restart is needed only when leaving portrait. For example, PORTRAIT to
                // landscape gives 1, but LANDSCAPE to landscape gives 0.
                restart = oldOrientation == portrait ? 1 : 0;
                BaseSettingsController settings = passwordChanger.getSettings();
                settings.putString("SelectedOrientationKey", selected.name(), false);
                passwordChanger.getSettings().putBoolean("LockedOrientationKey", true);
            }
        } else {
            // Any orientation other than PORTRAIT, including an unlocked landscape one, needs a
            // restart to lock portrait.
            restart = oldOrientation != portrait ? 1 : 0;
            BaseSettingsController settings = passwordChanger.getSettings();
            settings.putString("SelectedOrientationKey", "PORTRAIT", false);
            passwordChanger.getSettings().putBoolean("LockedOrientationKey", true);
        }
        // Read back after the writes, so the new label and code show what was actually stored
        // rather than the menu choice.
        OrientationListener.ScreenOrientation newOrientation = passwordChanger.getSettings().getScreenOrientation();
        if (!passwordChanger.getSettings().getBoolean("LockedOrientationKey", false)) {
            newValue = "Ask when rotating";
        } else if (newOrientation != landscape && newOrientation != reverseLandscape) {
            newValue = "Portrait";
        }
        int newCode = passwordChanger.getSettings().getOrientationCode(newOrientation);
        AnalyticsLogger analyticsLogger = passwordChanger.getAnalyticsLogger();
        JsonMap eventProperties = new JsonMap();
        eventProperties.putRounded("Orientation lock", "Setting changed");
        eventProperties.putRounded(oldValue, "Old value");
        eventProperties.putRounded(newValue, "New value");
        Unit unit = Unit.INSTANCE;
        AnalyticsLogger.logEvent(analyticsLogger, "Setting changed", eventProperties);
        AnalyticsTracker settingsAnalytics = passwordChanger.getAnalytics().tracker;
        // The settings-change event uses the numeric orientation codes read before and after the
        // writes, not the display labels.
        String oldName = w0.e(oldCode);
        String newName = w0.e(newCode);
        SettingsAnalytics.logSettingChange(settingsAnalytics, 4, ConnectionFailureReason.SuccessResult.INSTANCE, oldName, newName, null, null, 48);
        PasswordChanger.LOG.debug("Locked orientation changed from " + oldValue + " to: " + newValue);
        // Finishing this activity and starting the splash screen with show_splash brings the app
        // back up so the new orientation takes effect. Without a restart, the page is just
        // refreshed to show the new label.
        if (restart != 0) {
            Activity activity = passwordChanger.requireActivity();
            Intent intent = new Intent(activity, SplashScreenActivity.class);
            intent.setFlags(268468224);
            intent.putExtra("show_splash", true);
            activity.finish();
            activity.startActivity(intent);
            return;
        }
        passwordChanger.refreshSettings();
    }

    public j(Object obj, int i) {
        this.d = i;
        this.e = obj;
    }
}

/*
 * Coordinates location access for a BaseActivity. It checks location settings through
 * LocationSettings only when the emergency feature is enabled, filters permission results and
 * requests the location group again with a prepared dialog. The dialog's callback runs
 * pendingAction when the user does not go to settings. The inner receiver reacts to location-mode
 * broadcasts by posting updateLocationState on the main looper after 20 ms.
 */
package max;

import kotlin.collections.EmptySet;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public final class LocationPermissions {
    public static final Logger logger = new Logger(LocationPermissions.class);
    public final LocationSettings locationDeps;
    public final EmergencyCallSettings preferences;
    public LocationPermissions.LocationModeReceiver modeChangedReceiver;
    public final BaseActivity activity;
    public final Handler mainHandler;
    public final PermissionRequestManager permissionHelper;
    /**
     * Starts as a no-op that returns Unit; it is read when the dialog closes, so the value held at
     * that moment is the one that runs.
     */
    public Function0<Unit> pendingAction;
    public final AlertDialog permissionDialog;
    public ActivityResultLauncher<IntentSenderRequest> settingsLauncher;

    public LocationPermissions(BaseActivity activity, PermissionRequestManager permissionHelper, EmergencyCallSettings emergencyController, LocationSettings locationDeps) {
        this.activity = activity;
        this.permissionHelper = permissionHelper;
        this.preferences = emergencyController;
        this.locationDeps = locationDeps;
        this.pendingAction = () -> Unit.INSTANCE;
        // Guess: closing the denied-permission dialog without going to settings runs the pending action.
        this.permissionDialog = LocationPermissionDialog.LocationPermissionDialogFactory.Companion.createDialog(activity, (Function1<Boolean, Unit>) toSettings -> {
            if (!toSettings) {
                // The field is read here at dismissal time, not captured at construction, so a
                // later assignment to pendingAction takes effect.
                pendingAction.invoke();
            }
            return Unit.INSTANCE;
        });
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void requestLocationSettings(Function1<? super Boolean, Unit> onResult) {
        // With the feature disabled nothing runs and onResult is never called.
        if (preferences.isFeatureEnabled()) {
            // Both outcomes of the check go through this handler, as TRUE on success and FALSE on
            // failure.
            PermissionAndTouchHandler callback = new PermissionAndTouchHandler(0, this, onResult);

            LocationSettings deps = locationDeps;

            // Build the settings check call and report its outcome to the callback
            deps.check(result -> callback.invoke(Boolean.TRUE, null), exception -> callback.invoke(Boolean.FALSE, null));
        }
    }

    public final void onPermissionResult(int[] grantResults, ScreenName openQuizActivity) {
        PermissionRequestManager helper = permissionHelper;
        // The filter below applies only when hasLocationPermission is false and coarse location is
        // not granted; checkSelfPermission returns 0 for granted.
        if (!helper.hasLocationPermission() && ContextCompat.checkSelfPermission(helper.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            PermissionType.Location location = PermissionType.LOCATION;
            BaseActivity activity = this.activity;
            // Go on only for a denial with a rationale shown, or a grant without one
            if ((!PermissionLogger.shouldShowRationale(activity, location) || !ArraysKt.contains(grantResults, -1))
                    && (PermissionLogger.shouldShowRationale(activity, location) || !ArraysKt.contains(grantResults, 0))) {
                // Example: grantResults {-1} with no rationale makes both clauses true, so the
                // method returns without handling; {-1} with a rationale goes on.
                return;
            }
        }
        // Reached when location access is already held or the filter let the result through.
        PermissionRequestManager.handleResult(helper, openQuizActivity);
    }

    public final void updateLocationState() {
        PermissionType.Location location = PermissionType.LOCATION;
        BaseActivity activity = this.activity;
        boolean rationaleNeeded = PermissionLogger.shouldShowRationale(activity, location);
        int previouslyGranted = 0;
        PermissionRequestManager helper = this.permissionHelper;
        if (rationaleNeeded) {
            helper.isGranted(location, false);
            BaseSettingsController store = helper.preferences;
            Set defaults;
            Set stringSet;
            // getStringSet can return null, so the empty set is the fallback, and a missing
            // LOCATION entry leaves previouslyGranted at 0.
            if (CollectionsKt.toSet(new HashSet<>((stringSet = store.getPreferences().getStringSet("GRANTED_PERMISSIONS", defaults = EmptySet.INSTANCE)) != null
                    ? stringSet : defaults)).contains("LOCATION")) {
                previouslyGranted = 1;
            }
        }

        boolean rationaleStillNeeded = PermissionLogger.shouldShowRationale(activity, location);
        // Example: no rationale means a request is made; a rationale with LOCATION missing from
        // GRANTED_PERMISSIONS returns; a rationale with LOCATION stored still requests.
        if (previouslyGranted == 0 && rationaleStillNeeded) {
            return;
        }

        helper.requestGroupWithDialog(activity, location, this.permissionDialog);
    }

    public final class LocationModeReceiver extends GlobalBroadcastReceiver {
        public LocationModeReceiver() {
            // Registers for the location mode-changed action only.
            super("android.location.MODE_CHANGED");
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The action is checked again, so any other intent delivered here is ignored.
            if ("android.location.MODE_CHANGED".equals(intent.getAction())) {
                logger.log(4, "Location mode changed");
                // The 20 ms delay runs updateLocationState later on the main thread, not inside
                // onReceive.
                mainHandler.postDelayed(LocationPermissions.this::updateLocationState, 20L);
            }
        }
    }
}

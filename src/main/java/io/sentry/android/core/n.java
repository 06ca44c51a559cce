package io.sentry.android.core;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import max.LocationPermissions;
import max.Logger3;

/**
 * Result of the location-settings request: d is the LocationPermissions and e the callback.
 */
public final class n implements ActivityResultCallback<ActivityResult> {
    // The Smack and Sentry lambdas that R8 merged in here are left to the served libraries.
    public final Object e;
    public final Object d;

    @Override
    public void onActivityResult(ActivityResult activityResult) {
        LocationPermissions locationPermissions = (LocationPermissions) this.d;
        Function1<Boolean, Unit> callback4 = (Function1<Boolean, Unit>) this.e;
        Logger3 logger3 = LocationPermissions.logger;
        // Only -1 counts as settings enabled; any other value reports FALSE to callback4.
        if (activityResult.getResultCode() == -1) {
            logger3.log(4, "Location settings enabled");
            // On the enabled path callback4 is never invoked. The state is set to 5 directly when
            // permission is already granted, and recomputed otherwise.
            if (locationPermissions.permissionHelper.hasLocationPermission()) {
                locationPermissions.preferences.lookupLocationForReason(5);
                return;
            } else {
                locationPermissions.updateLocationState();
                return;
            }
        }
        logger3.log(4, "Location settings not enabled");
        callback4.invoke(Boolean.FALSE);
    }

    public n(Object obj, Object obj2) {
        this.d = obj;
        this.e = obj2;
    }
}

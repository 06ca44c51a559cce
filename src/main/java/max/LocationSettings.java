package max;

import android.content.Context;
import android.location.LocationManager;

/**
 * The device location check that LocationPermissions runs before it relies on the location:
 * whether the location setting is on. Play services' settings client is not served here, so the
 * check reads the platform LocationManager and answers through the same success and failure
 * listeners; a failure carries no resolution, so no settings dialog is offered.
 */
public final class LocationSettings {
    public final Context context;

    public LocationSettings(Context context) {
        this.context = context;
    }

    public final void check(SuccessListener<Object> onEnabled, FailureCallback onDisabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && manager.isLocationEnabled()) {
            onEnabled.onSuccess(null);
        } else {
            onDisabled.onFailure(new IllegalStateException("Location is turned off"));
        }
    }
}

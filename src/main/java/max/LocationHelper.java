/*
 * Holds the context and location manager, plus a mutable LocationState of timestamp and enabled
 * flag that is created with the helper. The static instance slot is not set by anything shown.
 */
package max;

import android.content.Context;
import android.location.LocationManager;

/**
 * Holder for location-related services and state.
 */
public final class LocationHelper
{
  public static LocationHelper instance;
  public final Context context;
  public final LocationManager locationManager;
  public final LocationState state = new LocationState();

  public LocationHelper(Context context, LocationManager locationManager)
  {
    this.context = context;
    this.locationManager = locationManager;
  }

  public static final class LocationState
  {
    public long timestamp;
    public boolean enabled;
  }
}

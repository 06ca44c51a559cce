package max;

import org.json.JSONObject;

/**
 * An object maintaining a cached view of the backend's understanding of the current simring state.
 *
 * <p>Includes whether the subscriber is subscribed to it and, if so, whether it's enabled
 * and which service level (basic or enhanced) applies.
 */
public final class SubscriberFmfmState extends SyncTask {

  public static final Logger3 logger = new Logger3(SubscriberFmfmState.class);

  /** Whether simrings are disabled for this subscriber. */
  public boolean isDisabled;

  /** Whether the service level is basic (SimRing). */
  public boolean isBasicSimRing;

  /** Whether the service level is enhanced. */
  public boolean isEnhanced;

  /** Whether this subscriber is subscribed to simrings (FMFM). */
  public boolean isSubscribed;

  public SubscriberFmfmState() {
    super("SubscriberFMFM");
  }

  /** Parse a response to look for information about the simring. */
  @Override
  public final void parseResponse(JSONObject tas, JSONObject users, boolean initialQuery) {
    isDisabled = true;
    isSubscribed = false;
    isEnhanced = false;
    isBasicSimRing = false;
    JSONObject subscribed = tas.optJSONObject("Subscribed");
    if (subscribed != null) {
      isSubscribed = subscribed.optBoolean("Value");
      if (isSubscribed) {
        boolean enabled = tas.optBoolean("Enabled");
        isDisabled = !enabled;
        String serviceLevel = null;
        if (enabled) {
          JSONObject service = tas.optJSONObject("ServiceLevel");
          if (service != null) {
            serviceLevel = service.optString("Value");
          }
        }
        isBasicSimRing = "Basic (SimRing)".equals(serviceLevel);
        isEnhanced = "Enhanced".equals(serviceLevel);
      }
    }
    applyUpdate(initialQuery);
  }
}

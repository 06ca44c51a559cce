package max;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import kotlin.text.StringsKt;

public final class AnalyticsTracker {
  public AnalyticsClient mixpanel;

  public boolean enabled;
  public boolean testEnvironment;
  public final boolean hasApiKey;
  public final Logger3 logger;

  public AnalyticsTracker(Logger3 logger) {
    this.enabled = false;
    this.testEnvironment = false;
    // Computed once from the token literal. When it is blank, setEnabled can only log a warning
    // and never enables tracking.
    this.hasApiKey = !StringsKt.isBlank("YOUR_MIXPANEL_TOKEN");
    this.logger = logger;
  }

  /**
   * Only logs. The enabled flag appears in the message but does not suppress it.
   */
  public final void logEvent(String event, Map<String, String> metadata) {
    if (metadata != null) {
      logger.logAtLevel(Log.INFO, "Analytic[enabled:" + enabled + "]: " + event + " : " + metadata);
    } else {
      logger.logAtLevel(Log.INFO, "Analytic[enabled:" + enabled + "]: " + event);
    }
  }

  /** An event with its properties, as the screens name it. */
  public final void track(String event, Map<String, String> metadata) {
    logEvent(event, metadata);
  }

  /** An event with its properties, under the name the account screens use. */
  public final void trackEvent(String event, Map<String, String> metadata) {
    logEvent(event, metadata);
  }

  /** A screen view: a "Screen" event named after the screen, as Analytics.trackScreen logs it. */
  public final void trackScreen(Object screen) {
    logEvent("Screen", Collections.singletonMap("Name", String.valueOf(screen)));
  }

  public final void setEnabled(boolean enabled) {
    // In a test environment every call is ignored and enabled keeps its current value.
    if (testEnvironment) {
      logger.logAtLevel(Log.INFO, "No need to set value here as we are in a test environment.");
      return;
    }
    if (hasApiKey && enabled) {
      logger.logAtLevel(Log.INFO, "Set enabled: true");
      this.enabled = true;
    } else if (hasApiKey && !enabled) {
      logger.logAtLevel(Log.INFO, "Set enabled: false");
      this.enabled = false;
    } else {
      // Without a key, enabled is left unchanged.
      logger.logAtLevel(Log.WARN, "No Mixpanel API key provided - unable to initialize the SDK");
    }
  }
}

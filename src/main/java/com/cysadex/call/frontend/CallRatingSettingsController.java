/*
 * Saves whether call ratings are enabled and reports the change to two analytics sinks, each
 * report tagged with where the change came from. The controller holds an analytics object and a
 * session tracker, both given at construction, plus a fixed feature name that getFeatureName
 * returns. CallRatingOrigin pairs a label, used as an event property, with a ScreenName passed to
 * the settings change log. applyCallRatingSetting saves the value first and then sends the event
 * and the change log, in that order.
 */
package com.cysadex.call.frontend;

import max.Analytics;
import max.ConnectionFailureReason;
import max.AnalyticsTracker;
import max.BaseSettingsController;
import max.DiagnosticUtils;
import max.JsonMap;
import max.ScreenName;
import max.SettingsAnalytics;
import max.AnalyticsTracker2;

public final class CallRatingSettingsController extends BaseSettingsController {
    public final Analytics analytics;
    public final String featureName;
    public final AnalyticsTracker2 userSession;

    /**
     * Each origin carries two views of the same source: label is a readable string for the event
     * map, and destination is the screen handed to logSettingChange.
     */
    public enum CallRatingOrigin {
        SETTINGS("Settings", ScreenName.SETTINGS),
        CALL_RATING_SCREEN("Call ratings", ScreenName.CALL_RATING);

        public final ScreenName destination;
        public final String label;

        CallRatingOrigin(String str, ScreenName screenName) {
            this.label = str;
            this.destination = screenName;
        }
    }

    public CallRatingSettingsController(Analytics analytics, AnalyticsTracker2 userSession) {
        this.analytics = analytics;
        this.userSession = userSession;
        this.featureName = "CallRating";
    }

    @Override
    public final String getFeatureName() {
        return this.featureName;
    }

    /**
     * The two values given to logSettingChange are yesNo(!z) and then yesNo(z), so they always
     * differ. For example, enabling (z true) passes yesNo(false) followed by yesNo(true).
     */
    public final void applyCallRatingSetting(boolean z, CallRatingOrigin callRatingOrigin) {
        saveSetting("callRatingEnabled", z);
        JsonMap jsonMap = new JsonMap();
        jsonMap.putRounded("Call ratings enabled", "Setting changed");
        jsonMap.putRounded(z, "Enabled");
        jsonMap.putRounded(callRatingOrigin.label, "Source");
        Analytics.trackEvent(this.analytics, "Setting changed", jsonMap);
        AnalyticsTracker analyticsTracker = this.userSession.tracker;
        ScreenName screenName = callRatingOrigin.destination;
        SettingsAnalytics.logSettingChange(analyticsTracker, 1, ConnectionFailureReason.SuccessResult.INSTANCE, DiagnosticUtils.yesNo(!z), DiagnosticUtils.yesNo(z), null, screenName, 16);
    }
}

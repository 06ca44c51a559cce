package max;

import java.util.HashMap;

/**
 * The call's type and mode as the call screens report them to analytics, again each time an
 * overlay (keypad, favourites) closes over the call (guess: the flag tells a first report from a
 * repeat).
 */
public final class CallAnalyticsHelper {
    private CallAnalyticsHelper() {
    }

    /** callType 2 is a video call, any other an audio call. */
    public static void reportCallType(int callType, AnalyticsTracker tracker, boolean first) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Call type", callType == 2 ? "Video" : "Audio");
        properties.put("First", first ? "Yes" : "No");
        tracker.logEvent("Call - Type", properties);
    }

    public static void trackCallMode(int callMode, AnalyticsTracker tracker, boolean first) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Call mode", String.valueOf(callMode));
        properties.put("First", first ? "Yes" : "No");
        tracker.logEvent("Call - Mode", properties);
    }
}

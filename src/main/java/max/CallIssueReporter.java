package max;

import java.util.LinkedHashMap;

/**
 * Reports a call-quality issue that CallQualityMonitor detected, once per call and issue, with the
 * network the call was on and, for packet loss, the codec, the loss and its direction.
 */
public final class CallIssueReporter {
    private CallIssueReporter() {
    }

    /**
     * @param value the measured loss in percent; only reported with a codec
     * @param direction 0 for received, 1 for sent media, -1 when the issue has no direction
     */
    public static void report(AnalyticsTracker tracker, CallQualityIssue issue, ConnectionInfo network, CodecInfo codec, double value, int direction) {
        LinkedHashMap<String, String> properties = new LinkedHashMap<>();
        properties.put("Issue", issue.description);
        if (network != null) {
            properties.put("Network", network.toString());
        }
        if (codec != null) {
            properties.put("Codec", codec.getName() + "/" + codec.getClockKhz() + "kHz");
            properties.put("Loss", String.valueOf(Math.round(value)));
        }
        if (direction >= 0) {
            properties.put("Direction", direction == 0 ? "RX" : "TX");
        }
        tracker.logEvent("Event - Call quality issue", properties);
    }
}

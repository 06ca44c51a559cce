/*
 * Builds attribute maps and sends one named analytics event per call through the given tracker.
 */
package max;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Helper functions for message analytics events. */
public final class MessageAnalytics {
    /**
     * Type is converted by io.sentry.util.o.d, and the permanent flag becomes a yes/no value.
     */
    public static final void logMessageDelete(int type, AnalyticsTracker tracker, boolean permanent) {
        Pair[] attributes = {new Pair<>("Type", io.sentry.util.o.d(type)),
                new Pair<>("Permanent", DiagnosticUtils.yesNo(permanent))};

        tracker.logEvent("User - Messages - Delete message", MapsKt.mapOf(attributes));
    }

    /** Logs a "speaker on/off" event for message playback. */
    public static final void logSpeakerToggle(int type, AnalyticsTracker tracker, boolean speakerOn) {
        // The speaker state is reported through DiagnosticUtils.onOff rather than yes/no.
        Pair[] attributes = {new Pair<>("Type", io.sentry.util.o.d(type)),
                new Pair<>("Speaker", DiagnosticUtils.onOff(speakerOn))};

        tracker.logEvent("User - Messages - Speaker", MapsKt.mapOf(attributes));
    }

    /**
     * Logs the "Message received" event of the specified type and duration.
     */
    public static final void logMessageReceived(AnalyticsTracker tracker, int type, boolean isPrivate, boolean isUrgent, boolean hasTranscription, int durationSeconds) {
        // The three flags go through yesNo. The duration is sent as a decimal string, so 42
        // becomes "42".
        Pair[] attributes = {new Pair<>("Type", io.sentry.util.o.d(type)),
                new Pair<>("Private", DiagnosticUtils.yesNo(isPrivate)),
                new Pair<>("Urgent", DiagnosticUtils.yesNo(isUrgent)),
                new Pair<>("Transcription", DiagnosticUtils.yesNo(hasTranscription)),
                new Pair<>("Duration (s)", String.valueOf(durationSeconds))};

        tracker.logEvent("Message received", MapsKt.mapOf(attributes));
    }
}

/*
 * Sends contacts analytics events to the given tracker. Each event has a fixed name and a map of
 * string properties built from the source label, duration, count, result or screen title.
 */
package max;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class ContactsTelemetry {
    public static final void reportLocalDelete(AnalyticsTracker reportLocalDelete, ContactSource2 source, long j, int i) {
        // Duration and count are sent as decimal strings, so 1500 ms and 3 contacts become "1500"
        // and "3".
        reportLocalDelete.logEvent("Contacts - Delete local - Removed from source", MapsKt.mapOf(new Pair("Type", source.label), new Pair("Duration (ms)", String.valueOf(j)), new Pair("Count", String.valueOf(i))));
    }

    public static final void reportRemoteDelete(AnalyticsTracker reportRemoteDelete, long j, int i) {
        // Remote deletes always report the type as "Native".
        reportRemoteDelete.logEvent("Contacts - Delete remote - Removed locally", MapsKt.mapOf(new Pair("Type", "Native"), new Pair("Duration (ms)", String.valueOf(j)), new Pair("Count", String.valueOf(i))));
    }

    public static final void reportDownload(AnalyticsTracker reportDownload, ContactSource2 source, ConnectionFailureReason result, int i) {
        // The map is mutable because Count is added only for a successful result; failures report
        // only Type and Result.
        Map ofMutablePairs = MapsKt.mutableMapOf(new Pair("Type", source.label), new Pair("Result", result.value));
        if (result.equals(ConnectionFailureReason.SuccessResult.INSTANCE)) {
            ofMutablePairs.put("Count", String.valueOf(i));
        }
        reportDownload.logEvent("Contacts - Download", ofMutablePairs);
    }

    public static final void reportContactView(AnalyticsTracker reportContactView, ContactSource2 source, ScreenName from) {
        reportContactView.logEvent("User - Contacts - View contact", MapsKt.mapOf(new Pair("Type", source.label), new Pair("From", from.title)));
    }
}

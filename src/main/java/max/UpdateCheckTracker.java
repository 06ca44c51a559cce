/*
 * Logs an update-check event whose Result property is the reason's value; the Changed property is
 * added only when the reason is the success result.
 */
package max;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class UpdateCheckTracker {
    public static final void logUpdateCheck(AnalyticsTracker analyticsTracker, ConnectionFailureReason connectionFailureReason, boolean changed) {
        // A mutable map is used so that Changed can be added after creation.
        Map properties = MapsKt.mutableMapOf(new Pair[]{new Pair("Result", connectionFailureReason.value)});
        if (connectionFailureReason.equals(ConnectionFailureReason.SuccessResult.INSTANCE)) {
            properties.put("Changed", DiagnosticUtils.yesNo(changed));
        }
        analyticsTracker.logEvent("CDAP - Check for update", properties);
    }
}

/*
 * Declares the Play services Feature CLIENT_TELEMETRY at version 1, plus an array holding only
 * that feature.
 */
package max;

import com.google.android.gms.common.Feature;

public final class TelemetryTypes {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] all = new Feature[] {TelemetryTypes.clientTelemetry};
}

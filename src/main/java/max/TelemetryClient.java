/*
 * Client for the Google Play services client telemetry API; the static API object is built once
 * from a new client key and a TelemetryApiSpec, and the constructor passes everything on to
 * TelemetryBase.
 */
package max;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;
import com.google.android.gms.common.api.Api;

public final class TelemetryClient extends TelemetryBase {

    public static final Api API;

    static {
        Api.ClientKey key = new Api.ClientKey();
        TelemetryApiSpec telemetryApiSpec = new TelemetryApiSpec();
        API = new Api<>("ClientTelemetry.API", telemetryApiSpec, key);
    }

    public TelemetryClient(Context context, HiddenActivity hiddenActivity, Api apiClient, Api.ApiOptions options, TelemetryBase.Settings settings) {
        super(context, hiddenActivity, apiClient, options, settings);
    }
}

package max;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

public final class TelemetryClient extends TelemetryBase {

    /**
     * Built once when the class loads and shared by every TelemetryClient.
     */
    public static final ApiClient API;

    static {
        ApiClient.Key key = new ApiClient.Key();
        TelemetryApiSpec telemetryApiSpec = new TelemetryApiSpec();
        // The name string identifies this API; the key pairs with the spec.
        API = new ApiClient<>("ClientTelemetry.API", telemetryApiSpec, key);
    }

    public TelemetryClient(Context context, HiddenActivity hiddenActivity, ApiClient apiClient, ApiClient.Options options, TelemetryBase.Settings settings) {
        super(context, hiddenActivity, apiClient, options, settings);
    }
}

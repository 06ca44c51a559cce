/*
 * Builds the static Api named "LocationServices.API" once, when the class loads, from a new client
 * key and a ConnectionFactory.
 */
package max;
import com.google.android.gms.common.api.Api;

public final class LocationApiHolder extends TelemetryBase {
    public static final Api API;

    static {
        Api.ClientKey builder = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new ConnectionFactory(), builder);
    }
}

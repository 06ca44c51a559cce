package max;

public final class LocationApiHolder extends TelemetryBase {
    /**
     * Shared API descriptor, built once when the class loads.
     */
    public static final ApiClient API;

    static {
        ApiClient.ClientBuilder builder = new ApiClient.ClientBuilder<>();
        API = new ApiClient<>("LocationServices.API", new ConnectionFactory(), builder);
    }
}

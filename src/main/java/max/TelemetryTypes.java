package max;

public final class TelemetryTypes {
    public static final FeatureDescriptor clientTelemetry = new FeatureDescriptor("CLIENT_TELEMETRY", 1L);
    /**
     * Holds every descriptor declared here. Add new descriptors to this array as well.
     */
    public static final FeatureDescriptor[] all = new FeatureDescriptor[] {TelemetryTypes.clientTelemetry};
}

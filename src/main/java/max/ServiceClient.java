package max;

/**
 * HTTP clients for the OTP and PPS services: each client comes from the HttpClientFactory that
 * Koin builds for the service's endpoint (see HttpConfigs).
 */
public abstract class ServiceClient extends HttpConfigs {
    public static final Logger3 LOG = new Logger3(ServiceClient.class);

    protected ServiceClient(ServiceEndpoint endpoint) {
        super(endpoint);
    }

    /** A new client for the endpoint; null timeouts keep the client defaults. */
    public final HttpClient refresh(boolean retryOnConnectionFailure, Long callTimeoutMs, Long readTimeoutMs) {
        return create(retryOnConnectionFailure, callTimeoutMs, readTimeoutMs);
    }

    public static final class OtpClient extends ServiceClient {
        public OtpClient(ServiceEndpoint.OtpEndpoint endpoint) {
            super(endpoint);
        }
    }

    public static final class PpsClient extends ServiceClient {
        public PpsClient(ServiceEndpoint.PpsEndpoint endpoint) {
            super(endpoint);
        }
    }
}

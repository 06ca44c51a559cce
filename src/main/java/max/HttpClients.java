package max;

/**
 * The two kinds of CommPortal HTTP client maker that request handlers resolve from Koin: Standard
 * for ordinary requests and Comet for the event long-poll, each with its own connection pool. Both
 * build on the CommPortal endpoint's HttpClientFactory.
 */
public final class HttpClients {
    private HttpClients() {
    }

    public interface Factory {
        HttpClient create(boolean retryOnConnectionFailure, long callTimeoutMs, long readTimeoutMs);

        final class Standard implements Factory {
            public final HttpClientFactory clientFactory;

            public Standard(HttpClientFactory clientFactory) {
                this.clientFactory = clientFactory;
            }

            @Override
            public HttpClient create(boolean retryOnConnectionFailure, long callTimeoutMs, long readTimeoutMs) {
                return clientFactory.create(retryOnConnectionFailure, callTimeoutMs, readTimeoutMs);
            }
        }

        final class Comet implements Factory {
            public final HttpClientFactory clientFactory;

            public Comet(HttpClientFactory clientFactory) {
                this.clientFactory = clientFactory;
            }

            @Override
            public HttpClient create(boolean retryOnConnectionFailure, long callTimeoutMs, long readTimeoutMs) {
                return clientFactory.create(retryOnConnectionFailure, callTimeoutMs, readTimeoutMs);
            }
        }
    }
}

package max;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Makes HTTP clients for one service endpoint (CDAP, PPS, analytics...): each client comes from
 * the HttpClientFactory that Koin builds for that endpoint, so it carries the endpoint's pins.
 */
public abstract class HttpConfigs implements KoinComponent {
    public static final Logger3 LOG = new Logger3(HttpConfigs.class);
    public final ServiceEndpoint endpoint;

    protected HttpConfigs(ServiceEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Null timeouts leave the client defaults in place (see HttpClientFactory.create).
     */
    public final HttpClient create(boolean retryOnConnectionFailure, Long callTimeoutMs, Long readTimeoutMs) {
        Function0<ParametersHolder> parameters = () -> ParametersHolderKt.parametersOf(new Object[]{endpoint});
        HttpClientFactory factory = (HttpClientFactory) getKoin().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(HttpClientFactory.class), null, parameters);
        return factory.create(retryOnConnectionFailure, callTimeoutMs, readTimeoutMs);
    }

    public static final class Provider extends HttpConfigs {
        public Provider(ServiceEndpoint endpoint) {
            super(endpoint);
        }
    }

    public static final class Analytics extends HttpConfigs {
        public Analytics(ServiceEndpoint endpoint) {
            super(endpoint);
        }
    }

    public static final class Builders {
        private Builders() {
        }

        public static final class Cdap extends HttpConfigs {
            public Cdap(ServiceEndpoint endpoint) {
                super(endpoint);
            }
        }

        public static final class Pps extends HttpConfigs {
            public Pps(ServiceEndpoint endpoint) {
                super(endpoint);
            }
        }
    }
}

package max;

/**
 * HTTP client makers of the PPS and sign-in calls: like HttpConfigs, one per endpoint. getConfig
 * is the name its callers use for create.
 */
public abstract class AuthModule extends HttpConfigs {
    public static final Logger LOG = new Logger(AuthModule.class);

    protected AuthModule(ServiceEndpoint endpoint) {
        super(endpoint);
    }

    public final HttpClient getConfig(boolean retryOnConnectionFailure, Long callTimeoutMs, Long readTimeoutMs) {
        return create(retryOnConnectionFailure, callTimeoutMs, readTimeoutMs);
    }

    /** GET requests to the PPS endpoint. */
    public static final class Config extends AuthModule {
        public Config(BrandConfig brandConfig) {
            super(new ServiceEndpoint.PpsEndpoint(brandConfig));
        }
    }

    /** POST requests to the PPS endpoint. */
    public static final class Options extends AuthModule {
        public Options(BrandConfig brandConfig) {
            super(new ServiceEndpoint.PpsEndpoint(brandConfig));
        }
    }

    /** The CDAP endpoint (version and branding requests). */
    public static final class Settings extends AuthModule {
        public Settings(BrandConfig brandConfig) {
            super(new ServiceEndpoint.CdapEndpoint(brandConfig));
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public static final class Provider extends AuthModule {
            public Provider(BrandConfig brandConfig) {
                super(new ServiceEndpoint.CpEndpoint(brandConfig));
            }
        }
    }
}

package max;

/**
 * Where provisioning (PPS) data for this brand comes from: the brand's provisioning URL.
 */
public final class ProvisioningState {
    public static final Companion Companion = new Companion();
    public static final Logger3 LOG = new Logger3(ProvisioningState.class);
    public final BrandConfig brandConfig;

    public ProvisioningState(BrandConfig brandConfig) {
        this.brandConfig = brandConfig;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

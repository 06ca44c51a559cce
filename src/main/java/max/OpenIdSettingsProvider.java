package max;

/**
 * Gives the OpenID provider settings of the signed-in account to the parts that only read them.
 */
public final class OpenIdSettingsProvider {
    public final OpenIdProviderSettings settings;

    public OpenIdSettingsProvider(OpenIdProviderSettings settings) {
        this.settings = settings;
    }

    /** Whether the last sign-in went through an OpenID provider. */
    public final boolean isOpenIdLogin() {
        return settings.isLastLoginWithOpenId();
    }
}

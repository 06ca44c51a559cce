/*
 * STS OAuth2 strategy driven by a native-auth configuration. When the configuration asks for the
 * mock API, it replaces the issuer cache identifier with a fixed host. Otherwise it defers to the
 * parent's value, which is taken from the token endpoint.
 */
package max;

import com.microsoft.identity.common.java.exception.ClientException;
import com.microsoft.identity.common.java.nativeauth.providers.NativeAuthOAuth2Configuration;
import com.microsoft.identity.common.java.providers.microsoft.microsoftsts.MicrosoftStsOAuth2Strategy;
import com.microsoft.identity.common.java.providers.oauth2.OAuth2StrategyParameters;

public final class LoginWindowsStrategy extends MicrosoftStsOAuth2Strategy {
    public final NativeAuthOAuth2Configuration settings;
    public final String LOGIN_HOST;

    public LoginWindowsStrategy(OAuth2StrategyParameters parameters, NativeAuthOAuth2Configuration settings)
            throws ClientException {
        // The same configuration goes to the parent and is also kept here for the mock check.
        super(settings, parameters);
        this.settings = settings;
        this.LOGIN_HOST = "login.windows.net";
    }

    @Override
    public final String getIssuerCacheIdentifierFromTokenEndpoint() {
        // With the mock API enabled, "login.windows.net" is returned whatever the token endpoint
        // is.
        if (settings.getUseMockApiForNativeAuth())
            return LOGIN_HOST;
        return super.getIssuerCacheIdentifierFromTokenEndpoint();
    }
}

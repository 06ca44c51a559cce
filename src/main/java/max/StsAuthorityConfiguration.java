package max;

import androidx.annotation.NonNull;

import com.microsoft.identity.common.java.logging.Logger;
import com.microsoft.identity.common.java.providers.microsoft.microsoftsts.MicrosoftStsOAuth2Configuration;
import com.microsoft.identity.common.java.util.UrlUtil;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;

// Authority configuration that can use a fixed tenant instead of the default authority URL.
@SuppressWarnings({"PMD.LawOfDemeter", "PMD.TooManyMethods"})
public final class StsAuthorityConfiguration extends MicrosoftStsOAuth2Configuration {
    public final String logTag = StsAuthorityConfiguration.class.getSimpleName();

    public final URL defaultAuthorityUrl;
    public final boolean useCustomAuthority;
    public final String tenantDomain = "tenant.example";

    public StsAuthorityConfiguration(@NonNull final URL defaultAuthorityUrl) {
        this.defaultAuthorityUrl = defaultAuthorityUrl;
        // Read once at construction. Later changes to AuthConfig do not affect this instance.
        this.useCustomAuthority = AuthConfig.customAuthorityEnabled;
    }

    @Override
    public final URL getAuthorityUrl() {
        try {
            if (useCustomAuthority) {
                return new URL(tenantDomain);
            }
            return defaultAuthorityUrl;
        } catch (final MalformedURLException e) {
            // A malformed URL leaves unchanged, as an unchecked throw.
            throw rethrow(e);
        }
    }

    @SuppressWarnings({"PMD.CallSuperInConstructor", "PMD.UseVarargs"})
    public final URL appendPath(
            @NonNull final URL urlToAppendTo,
            @NonNull final String pathToAppend) {
        try {
            // Read on every call. A non-empty domain hint is sent as the "dc" query parameter, and
            // an empty one adds only the path.
            if (AuthConfig.domainHint.length() > 0) {
                return UrlUtil.appendPathAndQueryToURL(urlToAppendTo,
                        pathToAppend,
                        Collections.singletonMap("dc",
                                AuthConfig.domainHint));
            } else {
                return UrlUtil.appendPathToURL(urlToAppendTo, pathToAppend);
            }
        } catch (final URISyntaxException uriSyntaxException) {
            Logger.error(logTag, "appendPathToURL failed", uriSyntaxException);
            throw rethrow(uriSyntaxException);
        } catch (final MalformedURLException malformedURLException) {
            Logger.error(logTag, "appendPathToURL failed", malformedURLException);
            throw rethrow(malformedURLException);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

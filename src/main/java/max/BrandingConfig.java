/*
 * Reads brand settings from Android string resources into final fields once, in the constructor,
 * and implements the BrandConfig getters on top of them. Most getters return one of those fields.
 * Some parse a resource again on each call, and two look up a UrlConfig through Koin and ask it
 * for a named URL. getServerConfig builds the server base URL from the BRAND_HOST and BRAND_CUST
 * resources, and getStringBuilder reuses that result to choose the scheme for the PPS URL.
 */
package max;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cysadex.cp.DTAC_16383.R;

import java.util.List;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import okhttp3.HttpUrl;
import kotlin.text.StringsKt;

public final class BrandingConfig extends BrandConfig {

public static final Logger3 LOG = new Logger3(
        BrandingConfig.class);

/**
 * Built by MiscUtils.splitCsv from the BRAND_SSL_PIN_CP_KEYS resource and handed out unchanged by
 * getSslPinKeys.
 */
public final List<String> sslPinKeys2;
public final String customerCode;

public final String brandingName;

public final String serviceProviderName;

public final String serviceStatusUrl;

public final String forgottenDetailsUrl;

public final String createAccountUrl;

public final String upgradeUrl;

public final String notConfiguredError;

public final String errorEmail;

public final String emergencyLocationInstructions;

/**
 * Set to true in the only constructor, so getFullEulaUrl and isEmailLoginAllowedImpl see true for
 * every instance.
 */
public final boolean eulaEnabled;
public final boolean supportsCarrierPrivacy;


    @Override
    public final boolean isEmailLoginAllowedImpl() {
        return eulaEnabled;
    }

    @Override
    public final String getBrandName() {
        // Returns the ERROR_NOT_CONFIGURED resource text that the constructor stored.
        return notConfiguredError;
    }

    @Override
    public final String getBrandId() {
        return brandingName;
    }

    @Override
    public final int getIconResId() {
        // Re-reads and parses the resource on each call; Integer.parseInt throws
        // NumberFormatException if the text is not a decimal integer.
        String eulaRevisionString = this.context.getString(R.string.BRAND_EULA_REVISION);
        return Integer.parseInt(eulaRevisionString);
    }

    @Override
    public final int getLogoResId() {
        // Parsed the same way as getIconResId, with the same exception on non-numeric text.
        String carrierPrivacyRevisionString = this.context.getString(R.string.BRAND_CARRIER_PRIVACY_STATEMENT_REVISION);
        return Integer.parseInt(carrierPrivacyRevisionString);
    }

    @Override
    public final String getAppName() {
        // Uses this object's own Koin scope when it is a KoinScopeComponent, otherwise the global
        // root scope, then asks UrlConfig for the "carrier-privacy-statement" URL.
        return ((UrlConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null)).urlFor("carrier-privacy-statement");
    }

    /** With the EULA on, the carrier's full terms are the bundled terms page. */
    @Override
    public final String getFullEulaUrl() {
        // Returns null when eulaEnabled is false.
        if (!eulaEnabled) {
            return null;
        }
        // Unlike getAppName, this always resolves UrlConfig from the root scope.
        return ((UrlConfig) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(UrlConfig.class), null, null)).urlFor("terms");
    }

    @Override
    public final String getPackageLabel() {
        return customerCode;
    }

    @Override
    public final List<String> getSslPinKeys() {
        return sslPinKeys2;
    }

    @Override
    public final HttpUrl getServerConfig() {
        String brandHost = this.context.getString(R.string.BRAND_HOST);
        // An empty BRAND_HOST makes the method return null, which getStringBuilder treats as
        // https.
        if (brandHost.length() > 0) {
            String httpsHost;
            if (!StringsKt.startsWith(brandHost, "https:", true) && !StringsKt.startsWith(brandHost, "http:", true)) {
                httpsHost = "https://" + brandHost;
            }
            else {
                httpsHost = brandHost;
            }
            HttpUrl.Builder parser = new HttpUrl.Builder();
            // Parses against a null base, so the text must be a complete absolute URL; OkHttp's
            // builder throws IllegalArgumentException rather than returning null when it cannot
            // parse it.
            parser.parse$okhttp(null, httpsHost);
            HttpUrl url = parser.build();
            HttpUrl.Builder b = url.newBuilder();
            // Forces https even when the resource text started with "http:".
            b.scheme("https");
            String custStr = this.context.getString(R.string.BRAND_CUST);
            if (custStr.length() > 0) {
                // addPathSegments splits the text on '/', so a value such as "a/b" appends two
                // segments.
                b.addPathSegments(custStr);
            }
            return b.build();
        }
        else {
            return null;
        }
    }

    @Override
    public final String getDomain() {
        return createAccountUrl;
    }

    @Override
    public final String getServerHost() {
        return emergencyLocationInstructions;
    }

    @Override
    public final String getProvisioningUrl() {
        return errorEmail;
    }

    @Override
    public final String getSupportUrl() {
        return forgottenDetailsUrl;
    }

    /** Returns the PPS URL, prefixed with the scheme of the server config (https if there is none). */
    @Override
    public final StringBuilder getStringBuilder() {
        HttpUrl getServerConfig = getServerConfig();
        boolean isHttps = getServerConfig == null ? true : getServerConfig.isHttps();
        String https = isHttps == true ? "https://" : "http://";
        // Builds a fresh builder on each call from the scheme plus the raw BRAND_PPS_URL text.
        return new StringBuilder(https).append(context.getString(R.string.BRAND_PPS_URL));
    }

    @Override
    public final Drawable getBrandDrawable() {
        Context context = this.context;
        // Calls WebViewConfig.getBlueOptionalLogo with the context before returning the sp_logo
        // drawable.
        WebViewConfig.getBlueOptionalLogo(context);
        return context.getDrawable(R.drawable.sp_logo);
    }

    @Override
    public final String getLoginUrl() {
        return serviceProviderName;
    }

    @Override
    public final String getRegistrationUrl() {
        return serviceStatusUrl;
    }

    @Override
    public final String getHelpUrl() {
        return upgradeUrl;
    }

    @Override
    public final boolean isFlagEnabled() {
        return supportsCarrierPrivacy;
    }

    public BrandingConfig(Context context, ToggleStore prefs) {
        super(context);
        // Each field below is read once here, so resource changes after construction are not seen
        // through these fields.
        sslPinKeys2 = MiscUtils.splitCsv(context.getString(R.string.BRAND_SSL_PIN_CP_KEYS));
        customerCode = context.getString(R.string.BRAND_CUST);
        eulaEnabled = true;
        supportsCarrierPrivacy = true;
        brandingName = context.getString(R.string.BRAND_BRANDING_NAME);
        serviceProviderName = context.getString(R.string.BRAND_SERVICE_PROVIDER_NAME);
        String statusUrl = context.getString(R.string.BRAND_SERVICE_STATUS_URL);
        // An empty resource string is stored as null, so callers can test these four URLs for null
        // instead of emptiness.
        serviceStatusUrl = "".equals(statusUrl) ? null : statusUrl;
        String forgottenUrl = context.getString(R.string.BRAND_FORGOTTEN_DETAILS_URL);
        forgottenDetailsUrl = "".equals(forgottenUrl) ? null : forgottenUrl;
        String accountUrl = context.getString(R.string.BRAND_CREATE_ACCOUNT_URL);
        createAccountUrl = "".equals(accountUrl) ? null : accountUrl;
        String upgrade = context.getString(R.string.BRAND_UPGRADE_URL);
        // The same empty-to-null rule, written with the condition inverted.
        upgradeUrl = !"".equals(upgrade) ? upgrade : null;
        notConfiguredError = context.getString(R.string.ERROR_NOT_CONFIGURED);
        errorEmail = context.getString(R.string.BRAND_ERROR_EMAIL);
        emergencyLocationInstructions = context.getString(R.string.BRAND_EMERGENCY_LOCATION_INSTRUCTIONS);
    }
}

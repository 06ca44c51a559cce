/*
 * Holds one brand's configuration for the app. Subclasses supply most values through the abstract
 * getters. The final methods here either pass those values on under other names, read fixed string
 * and boolean resources, or combine values. For example, the refresh address combines the PPS data
 * of a Koin-provided PpsStore with a subclass value. The constructor reads the pin-key list and
 * fixes the flag and timeout fields once, so every later call sees the same values.
 */
package max;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.pjsip.PPSData;

import java.util.List;

import okhttp3.HttpUrl;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public abstract class BrandConfig implements KoinComponent {

    public static final Logger3 LOG = new Logger3(BrandConfig.class);
    public final Context context;
    public final Resources resources;
    /**
     * Split once, at construction, by MiscUtils.splitCsv from the BRAND_SSL_PIN_PPS_KEYS string
     * resource.
     */
    public final List<String> ppsPinKeys;
    /**
     * Set to true in the constructor and final afterwards; isVoipSupported returns it unless a
     * subclass overrides that method.
     */
    public final boolean flag;
    public final boolean emailLoginFlag;
    /**
     * Fixed at -99 by the constructor for every instance.
     */
    public final int defaultRegisterTimeout;

    public abstract Drawable getBrandDrawable();

    public abstract String getBrandId();

    public abstract StringBuilder getStringBuilder();

    public abstract boolean isEmailLoginAllowedImpl();

    public abstract String getLoginUrl();

    public BrandConfig(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.ppsPinKeys = MiscUtils.splitCsv(context.getString(R.string.BRAND_SSL_PIN_PPS_KEYS));
        this.flag = true;
        this.emailLoginFlag = true;
        this.defaultRegisterTimeout = -99;
    }

    /**
     * Delegates to the subclass; unlike allowsEmailLogin, it does not read the
     * BRAND_ALLOW_EMAIL_LOGIN resource.
     */
    public final boolean isEmailLoginAllowed() {
        return isEmailLoginAllowedImpl();
    }

    /**
     * Puts the subclass's drawable into the view when there is one and hides the view otherwise;
     * getBrandDrawable is called once per call.
     */
    public final void showBrandDrawable(ImageView view, WindowManager manager) {
        Drawable drawable = getBrandDrawable();
        Logger3 log = LOG;
        if (drawable != null) {
            log.getClass();
            view.setImageDrawable(drawable);
            return;
        }
        log.getClass();
        view.setVisibility(8);
    }

    public abstract String getRegistrationUrl();

    public abstract String getPackageLabel();

    public abstract int getLogoResId();

    public abstract int getIconResId();

    public abstract String getHelpUrl();

    public abstract String getDomain();

    public abstract List<String> getSslPinKeys();

    public abstract HttpUrl getServerConfig();

    public abstract String getBrandName();

    public abstract String getAppName();

    public abstract String getServerHost();

    public abstract String getProvisioningUrl();

    public abstract String getSupportUrl();

    public abstract boolean isFlagEnabled();

    /** Guess: whether this brand offers VoIP before login (CosManager's logged-out answer); the brand's flag. */
    public boolean isVoipSupported() {
        return flag;
    }

    // The legal documents screen's names for three of the values above: the service provider's
    // name (getLoginUrl), the carrier privacy statement's revision (getLogoResId) and its URL
    // (getAppName).
    public final String getCarrierName() {
        return getLoginUrl();
    }

    public final int getRevision() {
        return getLogoResId();
    }

    /**
     * The page that the startup error dialog's Details button opens: the service status page
     * (getRegistrationUrl), or null when the brand has none.
     */
    public final String getErrorDetails() {
        return getRegistrationUrl();
    }

    /** The full carrier EULA's address, or null when the brand has none. */
    public String getFullEulaUrl() {
        return null;
    }

    public final String getPrivacyStatementUrl() {
        return getAppName();
    }

    public final String getHidePersistentNotificationText() {
        // The text is returned only on API levels above 27; on 27 and below the caller gets null.
        if (Build.VERSION.SDK_INT > 27) {
            return this.context.getString(R.string.hide_persistent_notification_text);
        }
        return null;
    }

    /**
     * Uses the refresh URL of the current PPS data. When there is no PPS data, or it has no
     * refresh URL, the result is the subclass's getStringBuilder with "/accession/login" appended.
     * The store is looked up on every call, so a PPS update is seen at once.
     */
    public final String getRefreshUrl() {
        // PpsStore comes from this object's own scope when it is a KoinScopeComponent, otherwise from the
        // global root scope.
        boolean isScopeOwner = this instanceof KoinScopeComponent;
        String refreshURL = null;
        PPSData pPSData = ((PpsStore) (isScopeOwner ? ((KoinScopeComponent) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null)).getPpsData();
        Logger3 logger3 = BrandConfig.LOG;
        if (pPSData != null) {
            logger3.getClass();
            refreshURL = pPSData.getRefreshURL();
        }
        if (refreshURL == null) {
            logger3.getClass();
            return getStringBuilder().append("/accession/login").toString();
        }
        return refreshURL;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final String getBrandNameString() {
        return this.resources.getString(R.string.BRAND_NAME);
    }

    public final Drawable loadDrawable(final String str) {
        final Context context = this.context;
        final String packageName = context.getPackageName();
        // getIdentifier gives 0 when the package has no drawable of that name, and then null is
        // returned.
        final int identifier = this.resources.getIdentifier(str, "drawable", packageName);
        Drawable resource = null;
        if (identifier != 0) {
            resource = context.getDrawable(identifier);
        }
        // Logged at level 4 whether or not a drawable was found.
        LOG.log(4, "Looked for " + str + " found " + resource);
        return resource;
    }

    public final String getBrandVersion() {
        return this.resources.getString(R.string.BRAND_VERSION);
    }

    public final boolean allowsEmailLogin() {
        return this.resources.getBoolean(R.bool.BRAND_ALLOW_EMAIL_LOGIN);
    }

    /**
     * Returns the server address's host, adding ":port" only when the port differs from the
     * scheme's default. Returns null when getServerConfig returns null. For example, scheme https
     * with host a.b gives "a.b:8443" on port 8443 but just "a.b" on 443.
     */
    public final String getVersionLabel() {
        final HttpUrl address = getServerConfig();
        final String host;
        final int port;
        if (address != null && (port = address.port()) != HttpUrl.defaultPort(address.scheme())) {
            host = address.host() + ":" + port;
        } else {
            host = address != null ? address.host() : null;
        }
        final Logger3 log = LOG;
        log.getClass();
        return host;
    }
}

/*
 * Handles the subscriber base-information reply. parseResponse copies the security address, the
 * email-login flags and the password-expiry values from the JSON into fields. It then syncs the
 * expiry values into stored preferences, and when they change it recomputes expiry through
 * PasswordExpiryChecker. BrandConfig and ChannelHelper are looked up lazily from Koin, and
 * putValues later writes the address and email-login fields into ContentValues.
 */
package max;

import android.content.ContentValues;

import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.component.KoinScopeComponent;

public final class SubscriberBaseInformation extends ServiceBase {

    public static final Logger2 LOG = new Logger2(SubscriberBaseInformation.class);
    /**
     * Version used when VersionInfo reports none.
     */
    public static final ServiceIndicationHeader DEFAULT_VERSION = new ServiceIndicationHeader("9.2");

    public boolean allowEmailLogin;
    /**
     * True only when the reply held AllowEmailLogin with a value other than an empty string, which
     * tells an absent key apart from an explicit false.
     */
    public boolean allowEmailLoginExists;
    public boolean isPasswordAged;
    public final PasswordExpiryChecker settings;
    public String securityAddress = "";
    public String passwordChangedDate = "";

    public final Object lazyBrandConfig;
    public final Object lazyChannelHelper;

    public SubscriberBaseInformation(PasswordExpiryChecker checker) {
        super("Msph_Subscriber_BaseInformation", 0);
        settings = checker;

        Producer brandProducer = new Producer() {
            @Override
            public final Object invoke() {
                SubscriberBaseInformation self = SubscriberBaseInformation.this;
                // Resolves from this object's own Koin scope if it is a scope component, otherwise
                // from the global root scope. Every Koin lookup in this file follows the same
                // pattern.
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            }
        };
        // In SYNCHRONIZED mode the first access from any thread runs the producer once, and other
        // threads wait for that result.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        lazyBrandConfig = CommonUtils.createChannelStrategy(mode, brandProducer);
        lazyChannelHelper = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                SubscriberBaseInformation self = SubscriberBaseInformation.this;
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null);
            }
        });
    }

    @Override
    public final void parseResponse(JSONObject response, JSONObject extras, boolean isFromCache) {
        String empty = "";
        securityAddress = response.optString("SecurityAddress", "");
        allowEmailLogin = response.optBoolean("AllowEmailLogin", false);

        // optBoolean turns a missing key into false, so presence is checked separately with opt.
        Object token = response.opt("AllowEmailLogin");
        boolean isTokenPresent = (token != null && !token.equals(""));

        allowEmailLoginExists = isTokenPresent;
        passwordChangedDate = response.optString("PasswordChangedDate", "");
        isPasswordAged = response.optBoolean("IsPasswordAged", false);

        // opt returns null only for a missing key, so the password-expired notification channel is
        // created whenever the reply mentions either expiry field, even with empty or false
        // values.
        if (response.opt("PasswordChangedDate") != null ||
                response.opt("IsPasswordAged") != null) {

            ChannelHelper value = (ChannelHelper) ((Lazy) lazyChannelHelper).getValue();
            ChannelHelper.LOG.log(4, "Create Password Expired Notification Channel");
            value.settings.createPasswordExpiredChannel();
        }

        String newChangeDate = passwordChangedDate;
        boolean newAged = isPasswordAged;
        PasswordExpiryChecker checker = settings;
        // refreshExpiryState runs before the stored values are read and again after they are
        // written, before passwordDaysLeft and expiryDate are read for logging.
        checker.refreshExpiryState();
        BaseSettingsController prefs = checker.settings;

        String lastDate = prefs.getSharedPreferences(false).getString("PREFERENCE_PASSWORD_CHANGE_DATE", "");

        // A null stored date counts as empty. With nothing stored and no PasswordChangedDate in
        // the reply, both sides are empty and isNewDate is false.
        boolean isNewDate = !(lastDate != null ? lastDate : empty).equals(newChangeDate);
        boolean isNewAged = prefs.getBoolean("PREFERENCE_PASSWORD_AGED", false) != newAged;

        // Preferences, logs, analytics and the notification are touched only when the date or the
        // aged flag differs from what is stored, so repeated identical replies change nothing
        // here.
        if (isNewDate || isNewAged) {
            Logger log = PasswordExpiryChecker.LOG;
            log.log(4, "Password expiry values have changed: PasswordChangeDate: " + newChangeDate + " IsPasswordAged: " + newAged);
            prefs.putString("PREFERENCE_PASSWORD_CHANGE_DATE", newChangeDate, false);
            prefs.putBoolean("PREFERENCE_PASSWORD_AGED", newAged);

            checker.refreshExpiryState();
            int daysUntilPasswordExpiry = checker.passwordDaysLeft;

            // The log treats Integer.MAX_VALUE days as expiry not being enabled.
            if (daysUntilPasswordExpiry == Integer.MAX_VALUE) {
                log.log(4, "Password expiry not enabled in Class Of Service");
            } else {
                log.log(4, "Account password will expire in " + daysUntilPasswordExpiry + " days. Expiry date: " + checker.expiryDate);
            }
            log.log(4, "Has password expired: " + checker.isPasswordExpired());

            // An expired password is reported as an error through Analytics, resolved from the
            // checker's Koin scope.
            if (checker.isPasswordExpired()) {
                ((Analytics) ((Object) checker instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) checker).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null))
                        .reportError("Password expired. User prevented from accessing their account");
            }

            checker.updateExpiredNotification();
        }

        LogRedactor.redactValue(securityAddress);
        LogRedactor.redactJson(response.toString());
        ((BrandConfig) ((Lazy) lazyBrandConfig).getValue()).getClass();
    }

    @Override
    public final String getVersionString() {
        ServiceIndicationHeader version = ((VersionInfo) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(VersionInfo.class), null, null)).getVersion();

        if (version == null) {
            version = DEFAULT_VERSION;
        }
        // The chosen header goes through EasVersionSelector to produce the returned version
        // string.
        return EasVersionSelector.selectVersion(version);
    }

    public final void putValues(ContentValues values) {
        io.sentry.util.o.j(LogRedactor.INSTANCE, securityAddress, LOG);

        // The values come from the last parseResponse. Before any parse they are an empty address
        // and false flags.
        values.put("security_email", securityAddress);
        values.put("allow_email_login", Boolean.valueOf(allowEmailLogin));
        values.put("allow_email_login_exists", Boolean.valueOf(allowEmailLoginExists));
    }
}

/*
 * Holds the login screen's state as LiveData and runs a password login through LoginController.
 * The constructor loads the remember-password preference and the saved logout reason. It then
 * registers a LoginCallback on its LoginStateMachine and dispatches an initial UNKNOWN result
 * under that machine's lock. authenticateAndRetrieveSettings checks the entered number and
 * password, resets the account when the entry differs from the saved mailbox, and logs into a new
 * or an existing mailbox, passing the state machine to the engine. logLoginEvent reports a
 * successful login to analytics, and markLoggedIn sets the first-login flag.
 */
package max;

import androidx.lifecycle.FlowLiveDataConversions;
import kotlinx.coroutines.flow.Flow;
import android.accounts.Account;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cysadex.engine.LoginController;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.frontend.ImFrontend;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LoginViewModel extends BaseViewModel {
    public static final Logger3 LOG = new Logger3(LoginViewModel.class);
    /**
     * Set by authenticateAndRetrieveSettings when the entered number differs from savedMailbox,
     * and reported by logLoginEvent.
     */
    public boolean accountChanged;
    public final Context context;
    public final AppScope appLabelHelper;
    public final LocalBroadcastManager promptManager;
    public final BrandConfig info;
    public final Analytics analytics;
    public final AnalyticsTracker2 analyticsTracker;
    public final AppPrefs appPrefs;
    public final ImFrontend chatRepository;
    public final PasswordExpiryNotifier2 passwordExpirationNotificationManager;
    public final CredentialStore baseSettingsController;
    public final AccountResetManager accountHelper;
    public final LoginController engine;
    public final MailboxStore engineBridge;
    public final NotificationManager notifier;
    public final CommPortalService messagingSettingsController;
    public final ContactSourceChecker contactSourceChecker;
    public final OpenIdProviderSettings messagingSettingsHelper;
    public final ToggleStore networkSettingsController;
    public final AndroidVersion androidVersion;
    public final LoginMetrics loginMetrics;
    public final SentryUserContext launchBroadcast;
    public final LoginStateMachine contactSource;
    public final MutableLiveData<String> inputMailboxNumber;
    public final MutableLiveData<String> password;
    public final MutableLiveData<Boolean> loggingIn;
    /** The login screen's version label's source (DispatchingLambda kind 7; no caller builds this kind). */
    public interface VersionSource { String getVersionName(); }
    public VersionSource contactsRepository;
    /** Guess: the feature flag store and the dev CDAP toggle read by the version label (kind 7; no caller builds this kind). */
    public SharedPreferences featureFlags;
    public kotlinx.coroutines.flow.StateFlow<Boolean> devCdapFlow;
    public final MutableLiveData<Boolean> isImLoggedIn;
    public final MutableLiveData<Boolean> passwordVisible;
    public final MutableLiveData<Boolean> settingsAboutButtonVisible;
    public final MutableLiveData<Boolean> rememberPassword;
    public final MutableLiveData<Boolean> hasSavedPassword;
    public final MutableLiveData<Intent> launchIntent;
    public final MutableLiveData<Boolean> loginEnabled;
    // Observed by LoginActivity: a failed attempt to show in the error dialog, the OpenID button,
    // the finished login, fields to clear and a failed configuration fetch.
    public final MutableLiveData<Boolean> showLoginError = new MutableLiveData<>();
    public final MutableLiveData<Object> loginAttemptFailed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> openIdEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loginComplete = new MutableLiveData<>();
    public final MutableLiveData<Object> clearFields = new MutableLiveData<>();
    public final MutableLiveData<Object> showConfigError = new MutableLiveData<>();
    /**
     * -1 means no known mailbox, so the next attempt calls loginNewMailbox; any other value makes
     * it call loginExistingMailbox with this id.
     */
    public long existingMailboxId;
    /**
     * Flow views of the two input LiveData fields, created once in the constructor.
     */
    public final Flow mailboxNumberStream;
    public final Flow passwordStream;
    /**
     * Holds -1 when the "logout reason foreground" preference is absent.
     */
    public int savedLogoutReason;
    /**
     * The last number or email used, compared with the next entry to detect an account switch; a
     * null value never counts as a switch.
     */
    public String savedMailbox;

    public LoginViewModel(Context context, String savedMailbox, AppScope appLabelHelper, LocalBroadcastManager promptManager, BrandConfig info, Analytics analytics, AnalyticsTracker2 analyticsTracker, AppPrefs appPrefs, ImFrontend chatRepository, PasswordExpiryNotifier2 passwordExpirationNotificationManager,
            ServerContactsRepository phoneNumberHelper, AccountHelper launchReceiver, CredentialStore baseSettingsController, AccountResetManager accountHelper, LoginController engine, MailboxStore engineBridge, NotificationManager notifier,
            CommPortalService messagingSettingsController, ContactSourceChecker contactSourceChecker, OpenIdProviderSettings messagingSettingsHelper, ToggleStore networkSettingsController, AndroidVersion androidVersion, LoginMetrics loginMetrics, SentryUserContext launchBroadcast) {
        this.context = context;
        this.appLabelHelper = appLabelHelper;
        this.promptManager = promptManager;
        this.info = info;
        this.analytics = analytics;
        this.analyticsTracker = analyticsTracker;
        this.appPrefs = appPrefs;
        this.chatRepository = chatRepository;
        this.passwordExpirationNotificationManager = passwordExpirationNotificationManager;
        this.baseSettingsController = baseSettingsController;
        this.accountHelper = accountHelper;
        this.engine = engine;
        this.engineBridge = engineBridge;
        this.notifier = notifier;
        this.messagingSettingsController = messagingSettingsController;
        this.contactSourceChecker = contactSourceChecker;
        this.messagingSettingsHelper = messagingSettingsHelper;
        this.networkSettingsController = networkSettingsController;
        this.androidVersion = androidVersion;
        this.loginMetrics = loginMetrics;
        this.launchBroadcast = launchBroadcast;
        this.contactSource = new LoginStateMachine();
        this.inputMailboxNumber = new MutableLiveData<>();
        this.password = new MutableLiveData<>();
        this.loggingIn = new MutableLiveData<>();
        this.isImLoggedIn = new MutableLiveData<>();
        this.passwordVisible = new MutableLiveData<>();
        this.settingsAboutButtonVisible = new MutableLiveData<>();
        this.rememberPassword = new MutableLiveData<>();
        this.hasSavedPassword = new MutableLiveData<>();
        this.launchIntent = new MutableLiveData<>();
        this.loginEnabled = new MutableLiveData<>();
        this.existingMailboxId = -1L;
        this.mailboxNumberStream = FlowLiveDataConversions.asFlow(this.inputMailboxNumber);
        this.passwordStream = FlowLiveDataConversions.asFlow(this.password);
        this.savedLogoutReason = -1;
        io.sentry.android.core.u0.k("Create login screen with mailbox number ", LogRedactor.redactValue(savedMailbox), LOG, 4);
        SharedPreferences preferences = AppPrefs.preferences;
        // Remember-password defaults to on when the preference was never written.
        this.rememberPassword.setValue(preferences.getBoolean("remember password", true));
        this.savedMailbox = savedMailbox;
        this.existingMailboxId = -1L;
        this.contactSource.enabled = true;
        LoginCallback callback = new LoginCallback(this);
        // The listener and the initial result are set and dispatched under the state machine's
        // lock, the same lock authenticateAndRetrieveSettings takes to mark the machine STARTED,
        // so those writes do not interleave.
        synchronized (this.contactSource) {
            this.contactSource.listener = callback;
            this.contactSource.result = LoginFailure.UnknownFailure.UNKNOWN;
            this.contactSource.dispatch();
        }
        this.savedLogoutReason = preferences.getInt("logout reason foreground", -1);
    }

    public static final void logLoginEvent(LoginViewModel loginViewModel) {
        MutableLiveData mailboxNumber = loginViewModel.inputMailboxNumber;
        Analytics eventTracker = loginViewModel.analyticsTracker;
        OpenIdProvider provider = loginViewModel.messagingSettingsHelper.getLoggedInProvider();
        int providerIndex;
        // A null provider gives index -1; any other provider gives its ordinal plus one.
        if (provider == null) {
            providerIndex = -1;
        } else {
            providerIndex = provider.ordinal() + 1;
        }
        // 2 when no provider is set, 1 for the single mapped provider
        int providerType;
        if (providerIndex != -1) {
            // Only the first provider constant (index 1) is mapped; a provider with a higher
            // ordinal throws NoWhenBranchMatchedException before any event is tracked.
            if (providerIndex != 1) {
                throw new NoWhenBranchMatchedException();
            }
            providerType = 1;
        } else {
            providerType = 2;
        }
        boolean accountChanged = loginViewModel.accountChanged;
        Boolean remember = loginViewModel.rememberPassword.getValue();
        // A remember-password value that was never set counts as no.
        boolean rememberPassword = remember != null ? remember.booleanValue() : false;
        Pair[] properties = new Pair[5];
        String number = (String) mailboxNumber.getValue();
        // Email login is judged from the current field text, here and again for the metrics call
        // below.
        boolean emailLogin = EmailValidator.isValidEmail(number);
        properties[0] = new Pair<>("Result", "Success");
        String yesNo = DiagnosticUtils.yesNo(accountChanged);
        properties[1] = new Pair<>("Account changed", yesNo);
        String yesNo2 = DiagnosticUtils.yesNo(rememberPassword);
        properties[2] = new Pair<>("Remember password", yesNo2);
        String providerName = SsoIdpType.toName(providerType);
        properties[3] = new Pair<>("SSO IDP", providerName);
        String yesNo3 = DiagnosticUtils.yesNo(emailLogin);
        properties[4] = new Pair<>("Email login", yesNo3);
        eventTracker.track("User - Log in", MapsKt.mapOf(properties));
        loginViewModel.loginMetrics.logLoginSuccess(1, EmailValidator.isValidEmail((String) mailboxNumber.getValue()));
    }

    public static final void markLoggedIn(LoginViewModel loginViewModel) {
        AppPrefs prefs = AppPrefs.INSTANCE;
        // Runs only while the has-logged-in flag is false or absent; once it is written as true,
        // later calls do nothing.
        if (!AppPrefs.preferences.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false)) {
            LOG.log(4, "Set PREF_HAS_LOGGED_IN to true");
            prefs.putBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", true);
            loginViewModel.analytics.trackEvent("CDAP provider confirmed", "Using CDAP", Boolean.FALSE, "Provider", loginViewModel.info.getLoginUrl());
        }
    }

    /**
     * Turns off remember-password, removes the saved mailbox and the stored password, and marks
     * that no password is saved.
     */
    public final void clearSavedCredentials() {
        AppPrefs prefs = AppPrefs.INSTANCE;
        prefs.putBoolean("remember password", false);
        prefs.removeIn("saved mailbox", true);
        BaseSettingsController settings = this.baseSettingsController;
        settings.removeKey("commppassword", true);
        this.hasSavedPassword.setValue(Boolean.FALSE);
    }

    /**
     * Brings the screen's state up to date when it comes back: whether a password is saved, and
     * whether OpenID sign-in is offered (the business group was last seen configured for SSO).
     */
    public final void refreshLoginState() {
        // A missing password reads as the empty default, so hasSavedPassword becomes false.
        String savedPassword = this.baseSettingsController.getString("commppassword", "", true);
        this.hasSavedPassword.setValue(savedPassword != null && savedPassword.length() > 0);
        this.openIdEnabled.setValue(this.messagingSettingsHelper.getBoolean("sso_configured_for_bg", false));
    }

    /**
     * An empty brand resource means no outbound proxy, which is returned as null.
     */
    public final String getOutboundProxy() {
        String string = this.info.resources.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_OUTBOUND_PROXY);
        if (string.length() == 0) {
            return null;
        }
        return string;
    }

    public final void authenticateAndRetrieveSettings() {
        AccountResetManager accountResetManager = this.accountHelper;
        BrandConfig brandConfig = this.info;
        LoginStateMachine stateMachine = this.contactSource;
        String number = this.inputMailboxNumber.getValue();
        String passwordValue;
        // A null password is sent as an empty string, which the blank check below rejects.
        LoginCredentials.Password credential = new LoginCredentials.Password((passwordValue = this.password.getValue()) == null ? "" : passwordValue);
        Logger3 logger3 = LOG;
        getOutboundProxy();
        // Needs a non-empty number and a password that is not only whitespace. Otherwise the state
        // machine fails with MissingCredentialsFailure, whose message mentions email only when the
        // brand allows email login.
        if (number != null && number.length() != 0 && !StringsKt.isBlank(credential.value)) {
            int emailLogin;
            // The entry counts as an email login only when the brand allows it and the text is a
            // valid email; in every other case it is handled as a phone number.
            if (brandConfig.allowsEmailLogin()) {
                if (EmailValidator.isValidEmail(number)) {
                    emailLogin = 1;
                } else {
                    emailLogin = 0;
                }
            } else {
                emailLogin = 0;
            }
            this.loggingIn.setValue(Boolean.TRUE);
            // Pending password-expiry notices are cleared before each attempt.
            this.passwordExpirationNotificationManager.clearPending();
            synchronized (stateMachine) {
                stateMachine.state = LoginState.STARTED;
            }
            String previousMailbox = this.savedMailbox;
            boolean changed;
            // Emails are compared with String.equals, so they must match exactly, including case.
            if (previousMailbox != null && !(emailLogin != 0 ? number.equals(previousMailbox)
                    : number.replace("-", "").equals(previousMailbox.replace("-", "")))) {
                logger3.info("Changed number/email address to " + LogRedactor.redactValue(number) + ", was " + LogRedactor.redactValue(this.savedMailbox));
                // On a switch, the old mailbox id is dropped, the Android account named after the
                // old mailbox is removed without waiting for the result, and the app's account
                // state is reset.
                this.existingMailboxId = -1L;
                this.analytics.track("Login different account");
                String str = this.savedMailbox;
                if (str != null && str.length() > 0) {
                    Account account = new Account(str, AppPrefs.accountSuffix);
                    android.accounts.AccountManager.get(this.context).removeAccount(account, null, null, null);
                }
                accountResetManager.resetAccount();
                changed = true;
            } else {
                changed = false;
            }
            this.accountChanged = changed;
            BaseSettingsController providerSettings = this.messagingSettingsHelper;
            // Clears any OpenID provider record, since this path logs in with a password.
            providerSettings.putString("logged_in_provider", null, false);
            providerSettings.putBoolean("is_last_login_with_openid_provider", false);
            if (this.existingMailboxId == -1L) {
                logger3.log(4, "No existing mailbox - log in from scratch");
                // The number is saved before dashes are removed. Entering 555-0100 saves 555-0100
                // but sends 5550100; the changed-account check above ignores dashes.
                this.savedMailbox = number;
                if (emailLogin != 0) {
                    LogRedactor.redactValue(number);
                } else {
                    // Removes every dash, the same result as replace("-", "").
                    number = Pattern.compile("-").matcher(number).replaceAll("");
                    LogRedactor.redactValue(number);
                }
                // The listener of the state machine passed here is the LoginCallback registered in
                // the constructor.
                this.engine.loginNewMailbox(getOutboundProxy(), number, credential, stateMachine);
                return;
            }
            logger3.log(4, "Login existing mailbox");
            this.engine.loginExistingMailbox(getOutboundProxy(), this.existingMailboxId, credential, this.contactSource);
            return;
        }
        int messageId = brandConfig.allowsEmailLogin() ? com.cysadex.cp.DTAC_16383.R.string.login_missing_phone_number_or_email
                : com.cysadex.cp.DTAC_16383.R.string.login_missing_phone_number;
        stateMachine.fail(new LoginFailure.MissingCredentialsFailure(messageId));
    }

    public final void setPassword(String str) {
        // Emptying the field while a password is saved clears the saved credentials first, so
        // hasSavedPassword is already false when the empty value is set.
        if (Intrinsics.areEqual(this.hasSavedPassword.getValue(), Boolean.TRUE) && str.length() == 0) {
            clearSavedCredentials();
        }
        this.password.setValue(str);
    }
}

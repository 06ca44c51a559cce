/*
 * Runs the login of a new or an existing mailbox and carries it through to an enabled, logged-in
 * app. loginNewMailbox and loginExistingMailbox store the uri and password, then wrap the caller's
 * listener in a LoginCallback. They then either call sessionManager.logIn or, when config.flag is
 * false, call onLoginSuccess at once. onLoginSuccess registers the Android account, settles the
 * mailbox id and works out which calling features are allowed. It then completes immediately or
 * waits for a PPS broadcast through PpsConfigReceiver. completeLogin enables components and
 * finally reports to sessionManager and the caller. All collaborators are resolved lazily from
 * Koin.
 */
package com.cysadex.engine;

import kotlin.Lazy;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.cysadex.contacts.ContactsSyncService;
import com.cysadex.maxanalytics.event.LoginFailureReason;
import com.cysadex.pjsip.PJSUA;

import java.util.Iterator;

import max.AccountStore;
import max.BrandConfig;
import max.CommonUtils;
import max.ReceiverRegistrar;
import max.CosManager;
import max.EncryptionHelper;
import max.FeatureFlags;
import max.KoinComponent;
import max.LatestEventTimeRepository;
import max.Analytics;
import max.LogRedactor;
import max.LoginFailure;
import max.LoginListener;
import max.Logger3;
import max.MailboxRepository;
import max.PasswordExpiryChecker;
import max.PpsStore;
import max.Producer;
import max.LoginCredentials;
import max.ValueHolder2;
import max.VoicemailFilter;
import max.ActionBroadcastReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import max.AppPrefs;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyKt;

public final class LoginController implements KoinComponent
{
    public static final Logger3 log = new Logger3(LoginController.class);
    public final Context context;
    public final MailboxStore mailboxStore;
    public final EngineHost engineHost;
    public final MailboxManager sessionManager;
    /**
     * Each delegate field holds a kotlin Lazy typed as Object, so every use casts it and calls
     * getValue.
     */
    public final Object accountStore$delegate;
    public final Object syncScheduler$delegate;
    public final Object config$delegate;
    public final Object callPolicy$delegate;
    public final Object broadcastRegistry$delegate;
    public final Object ppsData$delegate;
    public final Object listeners$delegate;
    public final Object loginTimer$delegate;
    public final Object ppsErrorHandler$delegate;
    /**
     * Set only when onLoginSuccess inserts a brand-new mailbox row.
     */
    public long mailboxId;
    /**
     * uri and password are held from the start of a login until onLoginSuccess passes them to
     * AppService. The password is then reset to null.
     */
    public String uri = null;
    public LoginCredentials password = null;

    /**
     * Wraps the caller's listener for one login attempt. Creating it already marks the login as in
     * progress, and only onLoginFailure clears that state. A requestedMailboxId of -1 means a new
     * mailbox, and refresh is true only for loginNewMailbox.
     */
    public final class LoginCallback implements LoginListener
    {
        public final LoginListener callback;
        public final long requestedMailboxId;
        public final String directoryNumber;
        public final boolean refresh;

        public LoginCallback(final LoginListener callback, final long requestedMailboxId, final String directoryNumber, final boolean refresh) {
            this.callback = callback;
            this.requestedMailboxId = requestedMailboxId;
            this.directoryNumber = directoryNumber;
            this.refresh = refresh;
            FeatureFlags.log.println(4, "Login initiated");
            FeatureFlags.setLoginState(FeatureFlags.LoginState.LOGIN_IN_PROGRESS);
        }

        @Override
        public final void onLoginSuccess(final Mailbox session, final String token) {
            LoginController.log.println(4, "Successfully logged in " + session);

            // For a new login, COS options are refreshed for the server-reported pending number,
            // or for the mailbox number when there is none.
            if (refresh) {
                LoginController.log.println(4, "Refresh Cos on new login");
                String refreshNumber = session.pendingNumber;
                if (refreshNumber == null) {
                    refreshNumber = session.number;
                }
                ((CosManager) ((Lazy) LoginController.this.callPolicy$delegate).getValue()).refreshCosOptions(LoginController.this.engineHost, LoginController.this.sessionManager, refreshNumber);
            }

            final LoginAccountInfo loginAccountInfo = new LoginAccountInfo(this.directoryNumber, session, token);
            // With a null directory number no Android account exists. Account registration and
            // mailbox lookup are then skipped, and mailboxId keeps its default of 0.
            if (loginAccountInfo.androidAccount != null) {
                final MailboxManager sessionManager = LoginController.this.sessionManager;
                synchronized (sessionManager) {
                    android.os.Process.myUid();
                    ((AccountStore) ((Lazy) LoginController.this.accountStore$delegate).getValue()).accountManager.addAccountExplicitly(loginAccountInfo.androidAccount, null, null);
                    ContentResolver.setSyncAutomatically(loginAccountInfo.androidAccount, "com.cysadex.cp.DTAC_16383", true);
                    ContentResolver.setSyncAutomatically(loginAccountInfo.androidAccount, "com.android.contacts", true);
                    ((AccountStore) ((Lazy) LoginController.this.accountStore$delegate).getValue()).accountManager.setAuthToken(loginAccountInfo.androidAccount, loginAccountInfo.accountType, (token != null) ? EncryptionHelper.encrypt(token) : null);

                    // For a new mailbox, an existing row with the same directory number is reused
                    // through its _id. Otherwise the mailbox is inserted, and its new id goes to
                    // both loginAccountInfo and the controller.
                    if (requestedMailboxId == -1L) {
                        final ContentValues mailboxValues;
                        if (this.directoryNumber != null) {
                            mailboxValues = LoginController.this.mailboxStore.getValuesFor(this.directoryNumber);
                        }
                        else {
                            mailboxValues = null;
                        }
                        if (mailboxValues != null) {
                            LoginController.log.println(5, "Mailbox already exists " + LogRedactor.redactValue(this.directoryNumber));
                            loginAccountInfo.mailboxId = mailboxValues.getAsLong("_id").longValue();
                        }
                        else {
                            session.insertIntoDatabase();
                            LoginController.log.println(4, "Logged into new mailbox: " + session.mailboxId);
                            loginAccountInfo.mailboxId = LoginController.this.mailboxId = session.mailboxId;
                        }
                        // This preference is dropped only on the new-mailbox path.
                        AppPrefs.remove("last target number");
                    }
                    else {
                        loginAccountInfo.mailboxId = requestedMailboxId;
                    }
                }
            }
            long l1 = loginAccountInfo.mailboxId;
            FeatureFlags.log.println(4, "Logged in with mailbox ID " + l1);
            FeatureFlags.setLoginState(FeatureFlags.LoginState.LOGGED_IN);
            // The resulting id, 0 when no account was made, is persisted under the MailboxId
            // preference.
            AppPrefs.prefs.edit().putLong("com.cysadex.cp.DTAC_16383.MailboxId", l1).apply();

            // Determine what calling features are available.
            final boolean canVoip;
            // VoIP needs the config gate, a finished PJSUA initialisation (null counts as not
            // initialised) and, only when config.flag is set, COS voipAllowed. For example, with
            // flag false and PJSUA initialised, COS is not consulted.
            if (LoginController.this.getConfig().isEmailLoginAllowedImpl()) {
                final Boolean initializationSuccess = PJSUA.initializationSuccess;
                final boolean initialized;
                if (initializationSuccess != null) {
                    initialized = initializationSuccess;
                } else {
                    PJSUA.log.println(4, "Haven't yet initialized");
                    initialized = false;
                }
                canVoip = initialized && (!LoginController.this.getConfig().flag || session.components.cos.voipAllowed);
            }
            else {
                canVoip = false;
            }
            final boolean nativeVoice = session.components.cos.nativeVoiceAllowed;
            final boolean canIm = ((CosManager) ((Lazy) LoginController.this.callPolicy$delegate).getValue()).isImAllowed();
            final boolean canMeeting = ((CosManager) ((Lazy) LoginController.this.callPolicy$delegate).getValue()).isMeetingAllowed();
            LoginController.log.println(4, "VoIP allowed " + canVoip + ", NativeVoice allowed " + nativeVoice + ", IM allowed " + canIm + ", Meeting allowed " + canMeeting);

            // Directory number reported by the server, else the one used to log in
            String dn = session.pendingNumber;
            if (dn == null) {
                dn = this.directoryNumber;
            }
            // Only when all four features are off is login completed right away, with misc
            // components disabled and the directory number saved as "user dn" in PPS preferences.
            if (!canVoip && !nativeVoice && !canIm && !canMeeting) {
                LoginController.log.println(4, "onLoginSuccess, account without VoIP, native voice, meeting or IM");
                if (dn != null) {
                    ((PpsStore) ((Lazy) LoginController.this.ppsData$delegate).getValue()).getClass();
                    PpsStore.PREFERENCES.putString("user dn", dn, true);
                }
                ((ReceiverRegistrar) ((Lazy) LoginController.this.syncScheduler$delegate).getValue()).setMiscEnabled(false);
                completeLogin(loginAccountInfo);
            }
            else {
                LoginController.log.println(4, "onLoginSuccess, account with VoIP, native voice, meeting or IM");
                ((ReceiverRegistrar) ((Lazy) LoginController.this.syncScheduler$delegate).getValue()).setMiscEnabled(true);
                // Without PPS data, completion is deferred until a PPS_CONFIG_GOT broadcast
                // reaches PpsConfigReceiver. With existing data, login completes now, before the
                // service is started.
                if (((PpsStore) ((Lazy) LoginController.this.ppsData$delegate).getValue()).getPpsData() == null) {
                    LoginController.log.println(4, "We've not got any PPS data");
                    new PpsConfigReceiver(loginAccountInfo).register();
                }
                else {
                    LoginController.log.println(4, "Already have".concat(" PPS data"));
                    completeLogin(loginAccountInfo);
                }
                // In the feature branch, AppService always receives LOGGED_IN with the directory
                // number, uri and password, whichever PPS path was taken.
                final Intent intent2 = new Intent(LoginController.this.context, AppService.class);
                intent2.setAction("com.cysadex.cp.DTAC_16383.call.LOGGED_IN");
                intent2.putExtra("user_name", dn);
                intent2.putExtra("uri", LoginController.this.uri);
                intent2.putExtra("auth_user_name", (String) null);
                final LoginCredentials password = LoginController.this.password;
                if (password != null) {
                    intent2.putExtra("password", password);
                }
                LoginController.this.context.startService(intent2);
            }

            // Runs after the password has been placed in the intent, so the controller no longer
            // keeps it once login succeeds.
            LoginController.this.password = null;

            // Every VoicemailFilter registered in Analytics.filters is told about the login.
            final Iterator<VoicemailFilter> iterator = (Iterator<VoicemailFilter>) (Iterator<?>) ((Analytics) ((Lazy) LoginController.this.listeners$delegate).getValue()).filters.iterator();
            while (iterator.hasNext()) {
                iterator.next().onLogin();
            }

            ((LatestEventTimeRepository) ((Lazy) LoginController.this.loginTimer$delegate).getValue()).setTime("LOGIN_TIME", System.currentTimeMillis());
        }

        @Override
        public final void onLoginFailure(final LoginFailure loginFailure) {
            // Clears the in-progress state set by the constructor before the session manager and
            // the caller are told.
            FeatureFlags.clearLoginState();
            LoginController.this.sessionManager.onLoginFinished(directoryNumber);
            callback.onLoginFailure(loginFailure);
        }

        /**
         * Final step of a successful login, called from onLoginSuccess or PpsConfigReceiver.
         * LoggedInBootReceiver is always enabled. Message components are enabled only when
         * voicemail or messaging is allowed, and the contacts sync service only when contacts are
         * allowed. The session manager is told the login finished before the caller receives
         * success.
         */
        public final void completeLogin(final LoginAccountInfo loginInfo) {
            final Object callPolicy$delegate = LoginController.this.callPolicy$delegate;
            final boolean voicemailAllowed = ((CosManager) ((Lazy) callPolicy$delegate).getValue()).isVoicemailAllowed();
            final boolean messagingAllowed = ((CosManager) ((Lazy) callPolicy$delegate).getValue()).isMessagingAllowed();
            final boolean contactsAllowed = ((CosManager) ((Lazy) callPolicy$delegate).getValue()).isContactsAllowed();
            final Object syncScheduler$delegate = LoginController.this.syncScheduler$delegate;
            ((ReceiverRegistrar) ((Lazy) syncScheduler$delegate).getValue()).setComponentsEnabled(new Object[]{LoggedInBootReceiver.class}, true);
            if (voicemailAllowed || messagingAllowed) {
                ((ReceiverRegistrar) ((Lazy) syncScheduler$delegate).getValue()).setMessageComponentsEnabled(true);
            }
            if (contactsAllowed) {
                ((ReceiverRegistrar) ((Lazy) syncScheduler$delegate).getValue()).setComponentsEnabled(new Object[]{ContactsSyncService.class}, true);
            }
            ((ReceiverRegistrar) ((Lazy) syncScheduler$delegate).getValue()).setLoggedInComponentsEnabled(true);
            LoginController.this.sessionManager.onLoginFinished(directoryNumber);
            callback.onLoginSuccess(loginInfo.session, loginInfo.token);
        }

        /**
         * Carries what the login produced into account creation and completion. mailboxId is
         * filled in later by onLoginSuccess or stays 0.
         */
        public final class LoginAccountInfo
        {
            public long mailboxId;
            public final Mailbox session;
            public final String token;
            public final AccountStore accounts;
            public final String accountType;
            public final Account androidAccount;

            public LoginAccountInfo(final String dn, final Mailbox session, final String token)
            {
                this.session = session;
                this.token = token;
                this.accounts = (AccountStore) ((Lazy) LoginController.this.accountStore$delegate).getValue();
                this.accountType = AppPrefs.accountSuffix;
                // The Android account is named by the directory number and typed with
                // AppPrefs.accountSuffix, and there is no account when dn is null.
                this.androidAccount = ((dn != null) ? new Account(dn, accountType) : null);
            }
        }

        /**
         * One-shot receiver for the PPS_CONFIG_GOT action that finishes or fails a login deferred
         * in onLoginSuccess.
         */
        public final class PpsConfigReceiver extends ActionBroadcastReceiver
        {
            public final LoginAccountInfo loginInfo;

            public PpsConfigReceiver(final LoginAccountInfo loginInfo) {
                super("com.cysadex.cp.DTAC_16383.call.PPS_CONFIG_GOT");
                this.loginInfo = loginInfo;
            }

            @Override
            public final void onReceive(final Context context, final Intent intent) {
                final LoginCallback loginCallback = LoginCallback.this;
                final LoginController loginController = LoginController.this;
                // An error_message_id extra means PPS failed, and its string becomes the failure
                // message.
                if (intent.hasExtra("error_message_id")) {
                    LoginController.log.println(4, "Failed to log in due to PPS error");
                    loginCallback.onLoginFailure(new LoginFailure.CustomMessageFailure(intent.getStringExtra("error_message_id"), LoginFailureReason.UNKNOWN));
                    // For a new mailbox the failed login is undone: the mailbox is deleted, the
                    // Android account removed and an error shown with n = 6, which means message
                    // id 0 and a true flag.
                    if (loginCallback.requestedMailboxId == -1L) {
                        ((MailboxRepository) ((Lazy) loginController.ppsErrorHandler$delegate).getValue()).deleteMailbox();
                        final Account androidAccount = this.loginInfo.androidAccount;
                        if (androidAccount != null) {
                            this.loginInfo.accounts.accountManager.removeAccount(androidAccount, null, null, null);
                        }
                        EngineHost.EngineHostDefaults.showErrorWithDefaults(loginController.engineHost, "SIP PS Error", 0, 6);
                    }
                    else {
                        final LoginAccountInfo loginInfo = this.loginInfo;
                        if (loginInfo.androidAccount != null) {
                            final AccountStore accounts = (AccountStore) ((Lazy) loginController.accountStore$delegate).getValue();
                            final Account androidAccount2 = this.loginInfo.androidAccount;
                            final AccountManager accountManager = accounts.accountManager;
                            // For an existing mailbox, the stored auth token is invalidated. It is
                            // read back with the account type, the same token type used when it
                            // was stored.
                            accountManager.invalidateAuthToken(androidAccount2.type, accountManager.peekAuthToken(androidAccount2, androidAccount2.type));
                        }
                    }
                }
                else {
                    LoginController.log.println(4, "Successfully got config from PPS");
                    loginCallback.completeLogin(this.loginInfo);
                }
                // Unregisters in both outcomes. IllegalArgumentException is ignored because it
                // occurs when the receiver is no longer registered.
                try {
                    ((LocalBroadcastManager) ((Lazy) loginController.broadcastRegistry$delegate).getValue()).unregisterReceiver(this);
                }
                catch (IllegalArgumentException ex) {
                    LoginController.log.println(4, "Ignore IllegalArgumentException when unregistering PPS state receiver, likely already unregistered");
                }
                // Called for both outcomes, after completeLogin or onLoginFailure has already
                // called it once.
                loginController.sessionManager.onLoginFinished(loginCallback.directoryNumber);
            }
        }
    }

    public LoginController(final Context context, final MailboxStore mailboxStore, final EngineHost engineHost, final MailboxManager sessionManager) {
        this.context = context;
        this.mailboxStore = mailboxStore;
        this.engineHost = engineHost;
        this.sessionManager = sessionManager;

        // Each dependency is looked up from Koin on first use
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        accountStore$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                // LoginController does not implement KoinScopeComponent, so each lookup goes to
                // the root scope of the global Koin instance.
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            }
        });
        syncScheduler$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ReceiverRegistrar.class), null, null);
            }
        });
        config$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null);
            }
        });
        callPolicy$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
        });
        broadcastRegistry$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
        ppsData$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        });
        listeners$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
        });
        loginTimer$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LatestEventTimeRepository.class), null, null);
            }
        });
        ppsErrorHandler$delegate = LazyKt.lazy(mode, new Producer() {
            @Override
            public final Object invoke() {
                final LoginController controller = LoginController.this;
                return ((Object) controller instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) controller).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null);
            }
        });
    }

    public final BrandConfig getConfig() {
        return (BrandConfig) ((Lazy) this.config$delegate).getValue();
    }

    /**
     * Logs into the mailbox currently held by the session manager, using its number and without a
     * COS refresh. A missing mailbox fails with ACCOUNT_DELETED and returns before the preference
     * and time updates below.
     */
    public final void loginExistingMailbox(final String uri, final long requestedMailboxId, final LoginCredentials password, final LoginListener loginListener) {
        this.uri = uri;
        this.password = password;
        final MailboxManager sessionManager = this.sessionManager;
        final Mailbox mailbox = sessionManager.mailbox;
        if (mailbox == null) {
            LoginController.log.println(5, "loginExisting, but mailbox no longer exists");
            loginListener.onLoginFailure(LoginFailure.AccountDeletedFailure.ACCOUNT_DELETED);
            return;
        }
        else {
            final LoginCallback loginCallback = new LoginCallback(loginListener, requestedMailboxId, mailbox.number, false);
            // When config.flag is false there is no server login, and success is reported at once
            // with a null token.
            if (this.getConfig().flag) {
                sessionManager.logIn(mailbox, password, loginCallback);
            }
            else {
                loginCallback.onLoginSuccess(mailbox, null);
            }
        }
        // These run after logIn returns, or after onLoginSuccess has fully run on the path without
        // a server login.
        AppPrefs.remove("com.cysadex.cp.DTAC_16383.FirstSuccessfulLoginInProgress");
        final LatestEventTimeRepository latestEventTimeRepository = (LatestEventTimeRepository) ((Lazy) this.loginTimer$delegate).getValue();
        latestEventTimeRepository.setTime("RE_LOGIN_TIME", System.currentTimeMillis());
        // Records RE_LOGIN_TIME and then populates the stored times.
        latestEventTimeRepository.populateTimes();
    }

    /**
     * Logs into a new mailbox identified by s, passing -1 as the mailbox id so onLoginSuccess
     * inserts or reuses a row, with refresh enabled.
     */
    public final void loginNewMailbox(final String uri, final String s, final LoginCredentials password, final LoginListener loginListener) {
        this.uri = uri;
        this.password = password;
        final LoginCallback loginCallback = new LoginCallback(loginListener, -1L, s, true);
        final MailboxManager sessionManager = this.sessionManager;
        if (this.getConfig().flag) {
            final String versionLabel = this.getConfig().getVersionLabel();
            final String packageLabel = this.getConfig().getPackageLabel();
            // Both labels must be non-null, or a RuntimeException stops the login after uri and
            // password have already been stored.
            if (versionLabel == null) {
                throw new RuntimeException("Null CommPortal host");
            }
            if (packageLabel == null) {
                throw new RuntimeException("Null CommPortal customization");
            }
            final Context managerContext = sessionManager.context;
            sessionManager.logIn(new Mailbox(managerContext, versionLabel, packageLabel, s, sessionManager, new PasswordExpiryChecker(managerContext)), password, loginCallback);
        }
        else {
            // Without a server login, the mailbox is built with null labels and succeeds
            // immediately with a null token.
            loginCallback.onLoginSuccess(new Mailbox(this.context, null, null, s, sessionManager, new PasswordExpiryChecker(this.context)), null);
        }
        // Set after the login call returns, so on the immediate-success path it is set after
        // onLoginSuccess has finished.
        AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.FirstSuccessfulLoginInProgress", true);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

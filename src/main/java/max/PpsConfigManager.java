/*
 * Fetches PPS configuration data from a server, hands it to a background thread that applies it
 * once no call is in progress, and keeps a daily refresh alarm armed. Both entry points, onResume
 * and handleViewIntent, end in fetchPpsConfig. That method cancels the pending alarm and calls
 * retrievePpsData; on success it publishes the data under lock, starts the apply thread if none is
 * pending, re-arms the alarm and broadcasts. retrievePpsData returns null on every failure after
 * reporting it through reportPpsError, and in some cases arms a five-minute retry. Dependencies
 * come lazily from Koin, and subclasses supply the call-state check and the post-apply hook.
 */
package max;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxStore;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.pjsip.PPSData;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Collections;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import org.koin.core.context.GlobalContext;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class PpsConfigManager implements KoinComponent {
    public final Context context;
    /**
     * This field and the other Object dependency fields below each hold a kotlin Lazy built in the
     * constructor. Callers cast to Lazy and call getValue, which resolves the dependency from Koin
     * once, synchronized across threads.
     */
    public final Object analytics;
    public final ImProvider engine;
    public final Object settings;
    public final Object networkMonitor;
    public final Object broadcaster;
    public final Object ppsFetcher;
    public final long staleAgeMillis;
    public final Object alarmManager;
    /**
     * Guards ppsData and applyThread, which fetchPpsConfig writes and PpsApplyThread reads and
     * clears.
     */
    public final Object lock = new Object();
    /**
     * Holds the latest fetched data awaiting apply. A fetch while an apply is pending overwrites
     * it, so the thread stores whatever is newest when it finally runs.
     */
    public PPSData ppsData;
    /**
     * Non-null only while an apply is pending. It is set only under lock when null and cleared by
     * the thread under lock, so at most one apply thread exists at a time.
     */
    public PpsApplyThread applyThread;

    public static final Logger log = new Logger(PpsConfigManager.class);

    /**
     * Construction performs no Koin lookup; each dependency is resolved the first time its Lazy is
     * read.
     */
    public PpsConfigManager(Context context, ImProvider engine, SecureRandom random) {
        this.context = context;
        this.engine = engine;
        this.analytics = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                // Scope choice: a KoinScopeComponent uses its own scope, otherwise the global root
                // scope. The same pattern repeats in each lazy field, in fetchPpsConfig and in
                // reportPpsError.
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
            }
        });
        this.settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        });
        this.networkMonitor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
            }
        });
        this.broadcaster = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
        this.ppsFetcher = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(PpsClient.class), null, null);
            }
        });
        this.alarmManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                PpsConfigManager self = PpsConfigManager.this;
                Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(AlarmManager.class), null, null);
            }
        });
        this.staleAgeMillis = 172800000L;
    }

    /**
     * Polled once a minute by PpsApplyThread; while it returns true, the stored configuration
     * stays unchanged.
     */
    public abstract boolean isCallInProgress();

    /**
     * Called by PpsApplyThread while holding lock, right after the new data has been stored.
     */
    public abstract void onPpsDataApply();

    /**
     * Passes no credentials, so a refresh started here never copies a password into the IM
     * account.
     */
    public final void onResume() {
        log.log(4, "onGetPPSConfig");
        fetchPpsConfig(null);
    }

    /**
     * Every extra is optional: each non-null string overwrites its preference, and a null one
     * leaves the stored value as it was.
     */
    public final void handleViewIntent(Intent intent) {
        String intentPrefUri = intent.getStringExtra("uri");
        String intentCpUsername = intent.getStringExtra("user_name");
        LoginCredentials intentCredentials = (LoginCredentials) intent.getSerializableExtra("password");
        String intentCpAuthUsername = intent.getStringExtra("auth_user_name");
        String message = "onCommPortalLogin " + LogRedactor.redactValue(intentCpUsername);
        log.log(4, message);
        BaseSettingsController settings = new CredentialStore();
        BaseSettingsController prefs = PpsStore.PREFERENCES;
        if (intentPrefUri != null) {
            prefs.putStringValue("uri", intentPrefUri, false);
        }
        if (intentCpUsername != null) {
            prefs.putStringValue("cp_username", intentCpUsername, true);
        }
        if (intentCpAuthUsername != null) {
            prefs.putStringValue("cp_auth_username", intentCpAuthUsername, true);
        }
        // The password extra has three outcomes: a Password is stored, an Empty removes the stored
        // one, and null or any other type leaves it untouched.
        boolean hasPassword = intentCredentials instanceof LoginCredentials.Password;
        if (hasPassword) {
            settings.putStringValue("commppassword", ((LoginCredentials.Password) intentCredentials).value, true);
        }
        if (intentCredentials instanceof LoginCredentials.Empty) {
            settings.removeValue("commppassword", true);
        }
        LoginCredentials.Password passwordCreds = null;
        if (hasPassword) {
            passwordCreds = (LoginCredentials.Password) intentCredentials;
        }
        // Only a Password reaches fetchPpsConfig; Empty and missing credentials both pass null.
        fetchPpsConfig(passwordCreds);
    }

    public final void fetchPpsConfig(LoginCredentials.Password passwordCredentials) {
        log.log(4, "getPPSConfig");
        ((AlarmManager) ((Lazy) this.alarmManager).getValue()).cancel(createPpsAlarmIntent());
        PPSData fetchedPPSData = retrievePpsData(true);
        // Null means retrieval failed and was already reported, so neither the success broadcast
        // nor the IM login follows.
        if (fetchedPPSData == null) {
            return;
        }
        // PpsApplyThread stores ppsData and clears applyThread under this same lock. So a fetch
        // either hands newer data to a pending thread or starts a fresh one, and no update is
        // dropped between the check and the start.
        synchronized (this.lock) {
            this.ppsData = fetchedPPSData;
            if (this.applyThread == null) {
                this.applyThread = new PpsApplyThread();
                this.applyThread.start();
            }
            Unit unit = Unit.INSTANCE;
        }
        scheduleRefreshAlarm(fetchedPPSData);
        final PpsConfigManager self = this;
        Scope scope = self instanceof KoinScopeComponent ? ((KoinScopeComponent) self).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        ImFrontend imFrontend = (ImFrontend) scope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
        // The password is copied into the IM account only for CommPortal-style data that comes
        // with a supplied password, and only when no IM password is stored yet, so an existing one
        // is never overwritten.
        if (ImFrontend.isCommPortal(fetchedPPSData) && (passwordCredentials != null ? passwordCredentials.value : null) != null) {
            BaseSettingsController imPrefs = ((ImAccount) scope.get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null)).credentials;
            String existingPassword = imPrefs.getPrefs(true).getString("im_password", "");
            // A missing stored IM password counts as empty.
            if (existingPassword == null) {
                existingPassword = "";
            }
            if (existingPassword.length() == 0) {
                log.log(4, "CP provisioning method so storing CP password in IM_PASSWORD");
                ((ImAccount) scope.get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null)).credentials.putStringValue("im_password", passwordCredentials.value, true);
            }
        }
        ((ImFrontend) scope.get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).startImLogin(this.context);
        ((LocalBroadcastManager) ((Lazy) this.broadcaster).getValue()).sendBroadcast(new Intent("com.cysadex.cp.DTAC_16383.call.PPS_CONFIG_GOT"));
        ((Analytics) ((Lazy) this.analytics).getValue()).tracker.track("PPS - Get config", Collections.singletonMap("Result", "Success"));
        ((Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).track("SYS EAS PPS got data");
    }

    /**
     * Component, action and request code are the same on every call, so each call matches the same
     * PendingIntent. That lets the cancel in fetchPpsConfig clear alarms set by
     * scheduleRefreshAlarm and by the retry paths.
     */
    public final PendingIntent createPpsAlarmIntent() {
        Intent intent = new Intent(this.context, AppService.class);
        intent.setAction("com.cysadex.cp.DTAC_16383.call.GET_PPS_CONFIG");
        return PendingIntent.getService(this.context, 0, intent, 335544320);
    }

    /**
     * allowRetry permits one token refresh after an auth failure. The recursive call passes false,
     * so a second auth failure is reported instead of looping.
     */
    public final PPSData retrievePpsData(boolean allowRetry) {
        log.log(4, "Get PPS data from server");
        PPSData ppsData = null;
        // When offline, nothing is fetched. Stored data only re-arms the daily refresh, with no
        // five-minute retry, and the error is still reported.
        if (((NetworkRepository) ((Lazy) this.networkMonitor).getValue()).isOffline()) {
            log.log(5, "No network on getPPSConfig attempt");
            PPSData previousData = getSettings().getPpsData();
            if (previousData != null) {
                scheduleRefreshAlarm(previousData);
            }
            reportPpsError(this.context.getString(R.string.ERROR_SERVER_UNAVAILABLE_ERROR), "No network", ConnectionFailureReason.NetworkErrorFailure.INSTANCE);
            return null;
        }
        try {
            // On success the data is returned at once; storing it is left to the apply thread.
            ppsData = ((PpsClient) ((Lazy) this.ppsFetcher).getValue()).fetchPpsData(new PpsConfigReader(), getSettings().getUsername());
            log.log(4, "PPS Data retrieved from server: " + ((Object) ppsData));
            return ppsData;
        } catch (PpsRetrievalException e) {
            log.log(5, "Error getting PPS data");
            RetrievalStatus status = e.status;
            // Falls through to the error report below unless the token was refreshed
            tokenRefresh:
            {
                // Only an auth failure on the first attempt tries a token refresh. Each failure
                // along the way breaks out of this block into the common error handling below.
                if (status == RetrievalStatus.AuthFailed && allowRetry) {
                    log.log(4, "Auth token was rejected, request a new one");
                    // With no mailbox the refresh cannot start, so control falls to the error
                    // handling.
                    Mailbox mailbox = this.engine.getAccountState().mailbox;
                    if (mailbox != null) {
                        CommPortalSession activeConnection = mailbox.getConnection();
                        Object settings2 = activeConnection.subscriber;
                        Object engineSettings = activeConnection.engineSettings;
                        Logger3 logger = CommPortalSession.LOG;
                        String mailboxNumber = ((MailboxStore) ((Lazy) engineSettings).getValue()).getCustomer();
                        // The refresh needs a customer number or, failing that, a username; if
                        // both are blank it ends here.
                        if (mailboxNumber == null || StringsKt.isBlank(mailboxNumber)) {
                            String username = ((PpsStore) ((Lazy) settings2).getValue()).getUsername();
                            if (username == null || StringsKt.isBlank(username)) {
                                logger.log(5, "Token refresh failed, no mailbox number or email");
                                break tokenRefresh;
                            }
                        }
                        try {
                            // Lets the checked-exception handlers below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            if (false) {
                                throw (VVMException) null;
                            }
                            String token = activeConnection.requestToken();
                            if (token == null || StringsKt.isBlank(token)) {
                                logger.log(5, "Token refresh failed, token is null or blank");
                                break tokenRefresh;
                            }
                            // The account is named after the customer number and falls back to the
                            // username only when the number is null.
                            String username2 = ((MailboxStore) ((Lazy) engineSettings).getValue()).getCustomer();
                            if (username2 == null) {
                                username2 = ((PpsStore) ((Lazy) settings2).getValue()).getUsername();
                            }
                            Account account;
                            if (username2 != null) {
                                account = new Account(username2, AppPrefs.accountSuffix);
                            } else {
                                account = null;
                            }
                            if (account == null) {
                                logger.log(5, "Token refresh failed, account is null");
                                break tokenRefresh;
                            }
                            AccountStore holder = (AccountStore) ((Lazy) activeConnection.accountManager).getValue();
                            // The new token is encrypted before it is set as the account's auth
                            // token.
                            holder.accountManager.setAuthToken(account, AppPrefs.accountSuffix, EncryptionHelper.encrypt(token));
                            logger.log(4, "Token refreshed successfully");
                        } catch (IOException ex) {
                            logger.logError("IOException when refreshing token", ex);
                            break tokenRefresh;
                        } catch (VVMException ex2) {
                            logger.logError("VVMException when refreshing token", ex2);
                            break tokenRefresh;
                        } catch (Exception ex3) {
                            logger.logError("Exception when refreshing token, account is null", ex3);
                            break tokenRefresh;
                        }
                        // Retry once with retries disabled; its result, data or null, is returned
                        // directly.
                        return retrievePpsData(false);
                    }
                }
            }
            // Retry and fatal-message handling apply only when data was stored earlier; a
            // first-time failure is just reported.
            PPSData existingData = getSettings().getPpsData();
            Context errorContext = e.context;
            if (existingData != null) {
                log.log(4, "Already got some PPS data");
                // Whether the error is fatal comes from the status, judged with the exception's
                // context.
                boolean fatal = status.isFatal(errorContext);
                // Non-fatal errors retry in five minutes (300000 ms) on the elapsed-realtime
                // clock. The next fetchPpsConfig cancels that retry.
                if (!fatal) {
                    log.log(5, "Non fatal error");
                    ((AlarmManager) ((Lazy) this.alarmManager).getValue()).set(2, SystemClock.elapsedRealtime() + 300000L, createPpsAlarmIntent());
                } else {
                    // Guess: a fatal error after login is kept for the start screen's "PPS has
                    // returned a fatal error" dialog (StartupChecker), whose OK removes the account.
                    AppPrefs.putString2("com.cysadex.cp.DTAC_16383.ErrorMessage", errorContext.getString(status.messageId));
                }
            }
            // Reached by every PpsRetrievalException that does not return through a successful
            // token refresh. It reports the status message, the status name as reason and the
            // status's failure type.
            reportPpsError(errorContext.getString(status.messageId), status.toString(), status.failureReason);
        } catch (IOException e2) {
            log.log(4, "IOException retrieving PPS data");
            // As with retrieval errors, a five-minute retry is armed only when earlier data is
            // stored.
            if (getSettings().getPpsData() != null) {
                log.log(5, "IOException when got some data so just retry");
                ((AlarmManager) ((Lazy) this.alarmManager).getValue()).set(2, SystemClock.elapsedRealtime() + 300000L, createPpsAlarmIntent());
            }
            // HTTP errors are reported as a server failure and other I/O errors as a network
            // failure; both send "No network" as the reason.
            if (e2 instanceof PpsClient.HttpException) {
                String string = this.context.getString(R.string.ERROR_COULD_NOT_RETRIEVE_CONFIG);
                String str = "No network";
                ConnectionFailureReason serverErrorFailure = ConnectionFailureReason.ServerErrorFailure.INSTANCE;
                reportPpsError(string, str, serverErrorFailure);
            } else {
                String string2 = this.context.getString(R.string.ERROR_SERVER_UNAVAILABLE_ERROR);
                String str2 = "No network";
                ConnectionFailureReason networkErrorFailure = ConnectionFailureReason.NetworkErrorFailure.INSTANCE;
                reportPpsError(string2, str2, networkErrorFailure);
            }
        }
        // Reached only after an error was reported, so ppsData is still null here.
        return ppsData;
    }

    /**
     * Reads getPpsRefreshTime as seconds after midnight and sets today's clock time to it. For
     * example, 9000 gives 2:30:00: 9000/3600 = 2 hours, remainder 1800/60 = 30 minutes, 0 seconds.
     */
    public final void scheduleRefreshAlarm(PPSData ppsData) {
        long ppsRefreshTimeMs;
        Calendar alarmTime = Calendar.getInstance();
        int ppsRefreshTime = ppsData.getPpsRefreshTime();
        alarmTime.set(11, ppsRefreshTime / 3600);
        int ppsRefreshTime2 = ppsRefreshTime % 3600;
        alarmTime.set(12, ppsRefreshTime2 / 60);
        alarmTime.set(13, ppsRefreshTime2 % 60);
        // Forces the calendar to recompute its time from the changed fields before the comparison.
        alarmTime.getTime();
        Calendar nextRefreshCalendar = Calendar.getInstance();
        // A time already past today moves one day ahead, so at 10:00 a 2:30 refresh is set for
        // 2:30 tomorrow.
        if (alarmTime.before(nextRefreshCalendar)) {
            alarmTime.add(6, 1);
        }
        log.log(4, "Next PPS refresh time (from PPS data) is " + alarmTime.getTime());
        // The daily alarm is set by wall-clock time, unlike the five-minute retries, which use
        // elapsed realtime.
        ppsRefreshTimeMs = alarmTime.getTimeInMillis();
        ((AlarmManager) ((Lazy) this.alarmManager).getValue()).set(1, ppsRefreshTimeMs, createPpsAlarmIntent());
    }

    /**
     * Failures broadcast the same action as success, but only failures carry the error_message_id
     * extra. Analytics gets the failure type's value, and a separate event gets the reason string.
     */
    public final void reportPpsError(String message, String reason, ConnectionFailureReason failureType) {
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.call.PPS_CONFIG_GOT");
        intent.putExtra("error_message_id", message);
        ((LocalBroadcastManager) ((Lazy) this.broadcaster).getValue()).sendBroadcast(intent);
        ((Analytics) ((Lazy) this.analytics).getValue()).tracker.track("PPS - Get config", Collections.singletonMap("Result", failureType.value));
        Analytics.logEvent((Analytics) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), "SYS EAS PPS retrieve failed", "Reason", reason);
    }

    /**
     * Resolves the lazy PpsStore on first use.
     */
    public final PpsStore getSettings() {
        return (PpsStore) ((Lazy) this.settings).getValue();
    }

    /**
     * Always returns the global Koin instance, although the scope lookups elsewhere prefer a
     * KoinScopeComponent's own scope.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Waits out any call, then applies whatever ppsData holds at that moment. Only fetchPpsConfig
     * starts one, and only after the previous thread has cleared applyThread.
     */
    public final class PpsApplyThread extends Thread {
        public PpsApplyThread() {
            super("PPSConfig");
        }

        @Override
        public final void run() {
            while (PpsConfigManager.this.isCallInProgress()) {
                log.log(4, "Delay applying updated PPS data while call in progress");
                try {
                    // An interrupt is swallowed and the loop just rechecks the call state, so
                    // interrupting never forces an early apply.
                    sleep(60000L);
                } catch (InterruptedException e) {
                }
            }
            log.log(4, "Apply updated PPS data now");
            // Storing, the hook and clearing applyThread all happen under the lock. A concurrent
            // fetch therefore either updates ppsData before this store or starts a new thread
            // after it.
            synchronized (PpsConfigManager.this.lock) {
                PpsConfigManager.this.getSettings().storePpsData(PpsConfigManager.this.ppsData);
                PpsConfigManager.this.onPpsDataApply();
                PpsConfigManager.this.applyThread = null;
                ((LocalBroadcastManager) ((Lazy) PpsConfigManager.this.broadcaster).getValue()).sendBroadcast(new Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST"));
            }
        }
    }
}

/*
 * Models one subscriber mailbox, identified by a database id and a number, and owns its runtime
 * objects. These are a cached CommPortalSession and a CallStateManager whose worker threads do the
 * syncing. The ContentValues given at construction are the live record: updateValues merges
 * changes into it and writes them to MailboxRepository. insertIntoDatabase stores a copy and
 * adopts the new row id through setMailboxId, which registers this object with MailboxManager. A
 * CallStateManager can only be created once AccountStore holds an auth token for the number;
 * otherwise getWorkRequestManager throws. logout stops the workers, ends the session, deletes the
 * stored mailbox and clears per-account state.
 */
package com.cysadex.engine;

import kotlin.Lazy;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import max.AccountDataStore;
import max.AccountNotFoundException;
import max.AccountStore;
import max.Analytics;
import max.AnalyticsTracker2;
import max.AppPrefs;
import max.BusinessGroupSubscription;
import max.CacheManager;
import max.CallTransferSubscriber;
import max.ClassOfService;
import kotlin.reflect.KClass;
import max.CommPortalSession;
import max.CommonUtils;
import max.ContentValuesMigrator;
import max.DialingPlan;
import max.ErrorReporter;
import max.FeatureFlags;
import org.koin.core.parameter.ParametersHolder;
import max.KoinComponent;
import max.LogRedactor;
import max.Logger3;
import max.MailboxRepository;
import max.MissedCallNotifier;
import max.NotificationHelper;
import max.PasswordExpiryChecker;
import max.PasswordExpiryNotifier2;
import max.PasswordNeededException;
import max.PersistentNotificationController;
import max.Producer;
import max.ServerPreferences;
import max.VVMException;
import max.SentryUserContext;
import max.SessionState;
import max.SubscriberBaseInformation;
import max.SubscriberBcmModule;
import max.SubscriberInfoSync;
import max.PreferenceStore;
import max.UserTypeField;
import max.ValueHolder2;
import max.VoicemailFilter;
import max.VoicemailNotification;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.LazyKt;

public final class Mailbox implements KoinComponent {
    /**
     * Static Koin access point used by the static valuesFor helper, which runs before any Mailbox
     * instance exists to resolve from.
     */
    public static final KoinAccess koinAccess = new KoinAccess();
    public static final Logger3 LOG = new Logger3(Mailbox.class);
    /**
     * Lazy of AccountStore typed as Object; it is cast back to Lazy at each use and resolved on
     * first use.
     */
    public final Object accountManagerLazy;
    public final Context context;
    /**
     * Null until getConnection builds a session, and set back to null by logout so the next
     * getConnection builds a fresh one.
     */
    public CommPortalSession connection;
    /**
     * Lazy of MailboxRepository, used by insertIntoDatabase and updateValues for database writes.
     */
    public final Object mailboxDataLazy;
    /**
     * Holds -1 for a mailbox built from host, customer and number that has not been inserted yet.
     * It changes only through setMailboxId.
     */
    public long mailboxId;
    public final MailboxManager manager;
    public final String number;
    /**
     * Monitor for creating and caching connection in getConnection.
     */
    public final Object sessionLock;
    /**
     * Monitor for workRequestManager in getWorkRequestManager and resetWorkRequestManager.
     * createWorkRequestManager runs under it when called from getWorkRequestManager.
     */
    public final Object lock;
    public CallStateManager workRequestManager;
    public final SubscriberInfo components;
    /**
     * When non-null at the time a CallStateManager is created, this value is passed to its
     * handlePriorityMessage. Within this class, only logout clears it.
     */
    public Long pendingSyncTime;
    public String pendingNumber;
    public ArrayList pendingListeners;
    /**
     * The object passed to the constructor itself, not a copy. updateValues writes into it, so the
     * caller's ContentValues changes as well.
     */
    public final ContentValues values;

    /**
     * Resolves nothing eagerly except the display-name targets: both Lazy fields wait for first
     * use. The display name from the values is pushed to analytics and error-report context, and a
     * SubscriberInfo is built from fresh component objects.
     */
    public Mailbox(Context context, long j, ContentValues contentValues, MailboxManager mailboxManager, PasswordExpiryChecker passwordExpiryChecker) {
        this.context = context;
        this.mailboxId = j;
        this.values = contentValues;
        this.manager = mailboxManager;
        Producer producer = new Producer() {
            @Override
            public final Object invoke() {
                Mailbox mailbox = Mailbox.this;
                return ((Object) mailbox instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) mailbox).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AccountStore.class), null, null);
            }
        };
        // Both lazies use SYNCHRONIZED mode, so concurrent first reads from worker threads resolve
        // each dependency only once.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.accountManagerLazy = LazyKt.lazy(lazyMode, producer);
        this.mailboxDataLazy = LazyKt.lazy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                Mailbox mailbox = Mailbox.this;
                return ((Object) mailbox instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) mailbox).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null);
            }
        });
        // Read once into a final field. A later updateValues that changes "number" does not change
        // this field or the Account name built from it.
        this.number = contentValues.getAsString("number");
        this.lock = new Object();
        this.sessionLock = new Object();
        long j2 = this.mailboxId;
        LogRedactor.INSTANCE.getClass();
        String str = "Create Mailbox: " + j2 + " with: " + LogRedactor.redactContentValues(contentValues);
        LOG.log(4, str);
        // LogRedactor.salt is static, so the most recently constructed Mailbox sets the salt used
        // for all later redaction.
        LogRedactor.salt = this.number;
        String asString = contentValues.getAsString("display_name");
        boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
        // A null "display_name" is passed through as null to every VoicemailFilter, to
        // AnalyticsTracker2 and to SentryUserContext.
        Iterator<VoicemailFilter> it = (Iterator<VoicemailFilter>) (Iterator<?>) ((Analytics) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).filters.iterator();
        while (it.hasNext()) {
            it.next().setDisplayName(asString);
        }
        ((AnalyticsTracker2) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null)).displayName = asString;
        ((SentryUserContext) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SentryUserContext.class), null, null)).tag = asString;
        // A single SubscriberBcmModule instance is shared: ClassOfService gets it, and
        // SubscriberInfo exposes the same object.
        SubscriberBcmModule subscriberBcmModule = new SubscriberBcmModule();
        this.components = new SubscriberInfo(subscriberBcmModule, new ClassOfService(context, mailboxManager, subscriberBcmModule, passwordExpiryChecker), new CallTransferSubscriber(), new SubscriberInfoSync(), new SubscriberBaseInformation(passwordExpiryChecker), new BusinessGroupSubscription(), new DialingPlan(), new UserTypeField("Session"));
    }

    /**
     * Creates a mailbox that is not yet stored, with id -1. The arguments are host, customer and
     * number, in that order, and are placed into new ContentValues by valuesFor.
     */
    public Mailbox(Context context, String str, String str2, String str3, MailboxManager mailboxManager, PasswordExpiryChecker passwordExpiryChecker) {
        this(context, -1L, valuesFor(str, str2, str3), mailboxManager, passwordExpiryChecker);
    }

    // Builds the initial values of a new mailbox from host, customer and number
    private static final ContentValues valuesFor(String str, String str2, String str3) {
        // Besides building the values, this records the customer under "CPCust" in
        // ServerPreferences, so creating a Mailbox this way changes preferences.
        ContentValues contentValues = new ContentValues();
        contentValues.put("number", str3);
        contentValues.put("host", str);
        contentValues.put("cust", str2);
        ((ServerPreferences) ((Object) koinAccess instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) koinAccess).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ServerPreferences.class), null, null)).put("CPCust", str2, false);
        return contentValues;
    }

    /**
     * Inserts a copy of values, so ContentValuesMigrator's processing of "security_email" and
     * "display_name" does not alter the in-memory record. The id returned by the insert goes to
     * setMailboxId. If it equals the current id (for example -1 both times), setMailboxId does
     * nothing and the mailbox is not registered with the manager.
     */
    public final void insertIntoDatabase() {
        LogRedactor.INSTANCE.getClass();
        ContentValues values = this.values;
        LOG.log(4, "Mailbox data ".concat(LogRedactor.redactContentValues(values)));
        MailboxRepository mailboxRepository = (MailboxRepository) ((Lazy) this.mailboxDataLazy).getValue();
        ContentValues contentValues = new ContentValues(values);
        mailboxRepository.getClass();
        MailboxRepository.LOG.getClass();
        ContentValuesMigrator.process(contentValues, "security_email");
        ContentValuesMigrator.process(contentValues, "display_name");
        setMailboxId(mailboxRepository.helper.getDatabase().insert("mailboxes", "number", contentValues));
    }

    /**
     * Tears down in a fixed order. First the workers are killed and waited on. Then the session is
     * logged out with str and dropped. Then the stored mailbox is deleted, the pending sync time
     * is cleared, and per-account stores are emptied. Afterwards getConnection and
     * getWorkRequestManager would build new objects.
     */
    public final void logout(String str) {
        // Stops the worker threads before the session they are given is logged out.
        resetWorkRequestManager(true);
        CommPortalSession commPortalSession = this.connection;
        if (commPortalSession != null) {
            // Locks the session object itself, not sessionLock, while calling logout with its
            // current session id and nulling the field.
            synchronized (commPortalSession) {
                commPortalSession.logout(commPortalSession.getSessionId(), str);
                this.connection = null;
                Unit unit = Unit.INSTANCE;
            }
        }
        MailboxManager mailboxManager = this.manager;
        mailboxManager.getClass();
        MailboxManager.log.getClass();
        mailboxManager.database.deleteMailbox();
        this.pendingSyncTime = null;
        // The calls below clear pending password notices, account data, voicemail and missed-call
        // notifications, session state, error reports, the persistent notification and the
        // preference store. All of these objects are resolved from Koin.
        boolean isScopeOwner = (Object) this instanceof KoinScopeComponent;
        ((PasswordExpiryNotifier2) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null)).clearPending();
        ((AccountDataStore) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AccountDataStore.class), null, null)).clear();
        ((VoicemailNotification) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null)).clear();
        ((SessionState) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SessionState.class), null, null)).clear();
        ((ErrorReporter) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).clear();
        ((PersistentNotificationController) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PersistentNotificationController.class), null, null)).clear();
        ((MissedCallNotifier) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MissedCallNotifier.class), null, null)).clear();
        ((PreferenceStore) (isScopeOwner ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null)).clear();
    }

    /**
     * Invalidates the token currently cached for this mailbox's account. With z false, it also
     * clears FeatureFlags. A reason i of 0 becomes 3. With z2 set, it shows an account-blocked
     * notification and returns. Otherwise it asks PasswordExpiryNotifier2 to send its intent.
     * Example: discardAuthToken(0, false, false) clears the flags and calls
     * sendPasswordExpiryIntent(number, 3, false).
     */
    public final void discardAuthToken(int i, boolean z, boolean z2) {
        Logger3 logger3 = LOG;
        logger3.log(4, "Discard auth token");
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // The account type comes from AppPrefs.accountSuffix, the same account that
        // createWorkRequestManager reads its token from.
        Account account = new Account(this.number, AppPrefs.accountSuffix);
        AccountManager accountManager = ((AccountStore) ((Lazy) this.accountManagerLazy).getValue()).accountManager;
        // The account type doubles as the token type, matching the lookup that
        // AccountStore.getAuthToken gets in createWorkRequestManager.
        String authToken = accountManager.peekAuthToken(account, account.type);
        accountManager.invalidateAuthToken(account.type, authToken);
        if (!z) {
            FeatureFlags.INSTANCE.getClass();
            FeatureFlags.clear();
        }
        // Zero is treated as no reason and replaced by 3 before either notification path uses it.
        if (i == 0) {
            i = 3;
        }
        if (z2) {
            logger3.log(4, "Send account blocked intent");
            PasswordExpiryNotifier2 passwordExpiryNotifier2 = (PasswordExpiryNotifier2) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null);
            String str3 = this.number;
            // Holding the notifier's monitor keeps building, flagging and showing the
            // notification, and resetting "user_driven_logout", together against other code
            // locking the same notifier.
            synchronized (passwordExpiryNotifier2) {
                PasswordExpiryNotifier2.PasswordExpiryNotification passwordExpiryNotification = passwordExpiryNotifier2.new PasswordExpiryNotification(str3, false, i);
                passwordExpiryNotification.accountBlocked = true;
                passwordExpiryNotifier2.show(passwordExpiryNotification);
                appPrefs.putBoolean("user_driven_logout", false);
            }
            return;
        }
        ((PasswordExpiryNotifier2) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null)).sendPasswordExpiryIntent(this.number, i, z);
    }

    /**
     * Returns the cached session or builds one under sessionLock, so concurrent callers share one
     * object. The host is "curr_host" when present and falls back to "host". The customer comes
     * from "cust" and the number from the number field.
     */
    public final CommPortalSession getConnection() {
        synchronized (this.sessionLock) {
            CommPortalSession session = this.connection;
            if (session == null) {
                ContentValues values = this.values;
                String asString = values.getAsString("curr_host");
                if (asString == null) {
                    asString = values.getAsString("host");
                }
                session = new CommPortalSession((CacheManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null), this, asString, values.getAsString("cust"), this.number);
                this.connection = session;
            }
            return session;
        }
    }

    public final SubscriberInfo getSubscriberInfo() {
        return this.components;
    }

    /**
     * Creates the manager on demand under lock. If creation still leaves it null, the pending
     * notification decides the exception. A pending PasswordExpiryNotification means the account
     * exists but needs a password, so PasswordNeededException carries its reason. Any other state
     * gives AccountNotFoundException.
     */
    public final CallStateManager getWorkRequestManager() throws AccountNotFoundException, PasswordNeededException {
        CallStateManager callStateManager;
        synchronized (this.lock) {
            if (this.workRequestManager == null) {
                LOG.log(5, "WorkRequestManager was null for " + this);
                createWorkRequestManager();
                if (this.workRequestManager == null) {
                    PasswordExpiryNotifier2 passwordExpiryNotifier2 = (PasswordExpiryNotifier2) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null);
                    NotificationHelper.NotificationSpec notificationSpec = passwordExpiryNotifier2.pending;
                    PasswordExpiryNotifier2.PasswordExpiryNotification passwordExpiryNotification = notificationSpec instanceof PasswordExpiryNotifier2.PasswordExpiryNotification ? (PasswordExpiryNotifier2.PasswordExpiryNotification) notificationSpec : null;
                    if (passwordExpiryNotification != null) {
                        LOG.log(5, "Account exists but needs password");
                        throw new PasswordNeededException(passwordExpiryNotification.reason);
                    }
                    LOG.log(5, "Account " + this.mailboxId + " no longer exists");
                    throw new AccountNotFoundException();
                }
            }
            callStateManager = this.workRequestManager;
        }
        return callStateManager;
    }

    /**
     * Detaches the manager under lock, then shuts it down after the lock is released, so other
     * users of lock are not held while threads are killed. The flag is logged as waitForThreads
     * and passed unchanged to killAllThreads.
     */
    public final void resetWorkRequestManager(boolean z) {
        CallStateManager callStateManager;
        Logger3 logger3 = LOG;
        io.sentry.android.core.a.j("Kill waitForThreads ", z, logger3, 4);
        synchronized (this.lock) {
            CallStateManager callStateManager2 = this.workRequestManager;
            if (callStateManager2 != null) {
                logger3.log(4, "Reset WorkRequestManager to null (was " + callStateManager2 + ")");
                callStateManager = this.workRequestManager;
                this.workRequestManager = null;
            } else {
                callStateManager = null;
            }
            Unit unit = Unit.INSTANCE;
        }
        if (callStateManager != null) {
            // A registered state listener is told the manager was killed, and the kick callback is
            // then cleared. Without a listener, the callback is left as is.
            synchronized (callStateManager.sessionCheckItem) {
                SessionCallbacks.StateListener sessionCheck = callStateManager.sessionCheckItem.getStateListener();
                if (sessionCheck != null) {
                    sessionCheck.onUpdate("WorkRequestManager killed");
                    callStateManager.sessionCheckItem.setKickCallback(null);
                }
            }
            callStateManager.killAllThreads(z);
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Zeroes both sync timestamps in memory and in the database through updateValues, so the next
     * sync does not start from an earlier time.
     */
    public final void resetLastSyncTime() {
        LOG.log(4, "Reset last mailbox sync time");
        ContentValues contentValues = new ContentValues(2);
        Integer numValueOf = 0;
        contentValues.put("last_mailbox_sync", numValueOf);
        contentValues.put("last_trash_sync", numValueOf);
        updateValues(contentValues);
    }

    /**
     * Does nothing if a manager exists. Otherwise it needs an auth token from AccountStore for
     * this number. With a token, it resolves a CallStateManager from Koin, passes this mailbox and
     * the token as parameters, replays any pending sync time and starts every worker. Without a
     * token, it only sends a password-expiry intent with reason 4 when FeatureFlags.isSet(), and
     * leaves the field null.
     */
    public final void createWorkRequestManager() {
        if (this.workRequestManager == null) {
            Logger3 logger3 = LOG;
            logger3.log(4, "WorkRequestManager is null, need to create it");
            String str = AppPrefs.accountSuffix;
            Account account = new Account(this.number, str);
            String strA = ((AccountStore) ((Lazy) this.accountManagerLazy).getValue()).getAuthToken(account, str);
            if (strA != null) {
                logger3.log(4, "Create new WorkRequestManager");
                Scope scope;
                KClass classRef;
                ParametersHolder parameters;
                if ((Object) this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                    classRef = Reflection.getOrCreateKotlinClass(CallStateManager.class);
                    scope.getClass();
                    parameters = ParametersHolderKt.parametersOf(this, strA);
                } else {
                    scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    classRef = Reflection.getOrCreateKotlinClass(CallStateManager.class);
                    scope.getClass();
                    parameters = ParametersHolderKt.parametersOf(this, strA);
                }
                // The field is assigned inside the log expression, so the manager exists before
                // the pending sync time is handed to it and before its workers start.
                logger3.log(4, "Created WorkRequestManager " + String.valueOf(this.workRequestManager = (CallStateManager) scope.get(classRef, null, () -> parameters)));
                Long syncTime = this.pendingSyncTime;
                if (syncTime != null) {
                    // pendingSyncTime is not cleared here, so a manager created again later
                    // receives the same value until logout nulls it.
                    this.workRequestManager.handlePriorityMessage(syncTime, false);
                }
                MailboxSyncThread[] mailboxSyncThreadArr = this.workRequestManager.workers;
                int length = mailboxSyncThreadArr.length;
                int i = 0;
                while (i < length) {
                    // Each worker is started only after the manager is stored in the field, so
                    // code reached from the workers through this mailbox finds it set.
                    mailboxSyncThreadArr[i].start();
                    i++;
                }
            } else {
                FeatureFlags.INSTANCE.getClass();
                if (FeatureFlags.isSet()) {
                    logger3.log(4, "No PAT for mailbox");
                    ((PasswordExpiryNotifier2) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null)).sendPasswordExpiryIntent(account.name, 4, false);
                }
            }
        }
    }

    /**
     * Merges the changes into the live values, replacing keys that already exist, then sends only
     * the changed subset to MailboxRepository.updateMailbox.
     */
    public final void updateValues(ContentValues contentValues) {
        LogRedactor.INSTANCE.getClass();
        LogRedactor.redactContentValues(contentValues);
        LOG.getClass();
        this.values.putAll(contentValues);
        ((MailboxRepository) ((Lazy) this.mailboxDataLazy).getValue()).updateMailbox(contentValues);
    }

    /**
     * No-op when the id is unchanged. Otherwise the running primary worker reloads its settings;
     * IOException or VVMException from that is only logged. Then this object is registered
     * with the manager.
     */
    public final void setMailboxId(long j) {
        Logger3 logger3 = LOG;
        logger3.getClass();
        if (this.mailboxId != j) {
            this.mailboxId = j;
            if (this.workRequestManager != null) {
                try {
                    // Lets the catch clauses below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    if (false) {
                        throw (VVMException) null;
                    }
                    logger3.getClass();
                    this.workRequestManager.primaryWorker.updateSettings();
                } catch (IOException e) {
                    LOG.error("Exception hit trying to update the settings " + e);
                } catch (VVMException e) {
                    LOG.error("Exception hit trying to update the settings " + e);
                }
            }
            MailboxManager mailboxManager = this.manager;
            // The manager's monitor guards its mailbox field. If this object is already
            // registered, the field is cleared first so the duplicate check does not fire on
            // itself. A different object in the field is logged as an error but still replaced by
            // this one before resolveMailboxes runs.
            synchronized (mailboxManager) {
                Logger3 logger32 = MailboxManager.log;
                logger32.log(4, "Update mailbox from: " + mailboxManager.mailbox + " to: " + this);
                Mailbox mailbox = mailboxManager.mailbox;
                if (Intrinsics.areEqual(mailbox, this)) {
                    mailboxManager.mailbox = null;
                }
                Mailbox mailbox2 = mailboxManager.mailbox;
                if (mailbox2 != null && !mailbox2.equals(this)) {
                    logger32.error("Multiple mailbox objects claiming the same id: " + this + " and " + mailbox2);
                }
                mailboxManager.mailbox = this;
                mailboxManager.resolveMailboxes();
            }
        }
    }

    @Override
    public final String toString() {
        // Mailbox does not override hashCode, so the identity hash lets log lines tell apart two
        // objects that share an id, as in the duplicate warning in setMailboxId.
        long id = this.mailboxId;
        LogRedactor.INSTANCE.getClass();
        return "Mailbox[id:" + id + ",NumberOrEmail:" + LogRedactor.redactValue(this.number) + ",hashCode:" + hashCode() + "]";
    }

    /**
     * Static-context KoinComponent; getKoin always returns the global Koin instance.
     */
    public static final class KoinAccess implements KoinComponent {
        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
    }

    /**
     * Immutable holder for the eight subscriber components built in the Mailbox constructor.
     * Equality and hashing cover all eight fields.
     */
    public static final class SubscriberInfo {
        public final SubscriberBcmModule subscriberBcm;
        public final ClassOfService cos;
        public final CallTransferSubscriber callTransfer;
        public final SubscriberInfoSync combinedBaseInformation;
        public final SubscriberBaseInformation msphSubscriberBaseInformation;
        public final BusinessGroupSubscription subscriberBusinessGroup;
        public final DialingPlan bgDialingPlan;
        public final UserTypeField session;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubscriberInfo)) {
                return false;
            }
            SubscriberInfo subscriberInfo = (SubscriberInfo) obj;
            return Intrinsics.areEqual(this.subscriberBcm, subscriberInfo.subscriberBcm) && Intrinsics.areEqual(this.cos, subscriberInfo.cos) && Intrinsics.areEqual(this.callTransfer, subscriberInfo.callTransfer) && Intrinsics.areEqual(this.combinedBaseInformation, subscriberInfo.combinedBaseInformation) && Intrinsics.areEqual(this.msphSubscriberBaseInformation, subscriberInfo.msphSubscriberBaseInformation) && Intrinsics.areEqual(this.subscriberBusinessGroup, subscriberInfo.subscriberBusinessGroup) && Intrinsics.areEqual(this.bgDialingPlan, subscriberInfo.bgDialingPlan) && Intrinsics.areEqual(this.session, subscriberInfo.session);
        }

        @Override
        public final int hashCode() {
            // Folds the eight fields with multiplier 31, in field order. Unlike equals, which uses
            // null-safe areEqual, it calls hashCode on each field, so every field must be
            // non-null. The Mailbox constructor always passes new objects.
            return this.session.hashCode() + ((this.bgDialingPlan.hashCode() + ((this.subscriberBusinessGroup.hashCode() + ((this.msphSubscriberBaseInformation.hashCode() + ((this.combinedBaseInformation.hashCode() + ((this.callTransfer.hashCode() + ((this.cos.hashCode() + (this.subscriberBcm.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "SI(subscriberBCM=" + this.subscriberBcm + ", cos=" + this.cos + ", callTransfer=" + this.callTransfer + ", combinedBaseInformation=" + this.combinedBaseInformation + ", msphSubscriberBaseInformation=" + this.msphSubscriberBaseInformation + ", subscriberBusinessGroup=" + this.subscriberBusinessGroup + ", bgDialingPlan=" + this.bgDialingPlan + ", session=" + this.session + ")";
        }

        public SubscriberInfo(SubscriberBcmModule subscriberBcmModule, ClassOfService classOfService, CallTransferSubscriber callTransferSubscriber, SubscriberInfoSync subscriberInfoSync, SubscriberBaseInformation subscriberBaseInformation, BusinessGroupSubscription businessGroupSubscription, DialingPlan dialingPlan, UserTypeField userTypeField) {
            this.subscriberBcm = subscriberBcmModule;
            this.cos = classOfService;
            this.callTransfer = callTransferSubscriber;
            this.combinedBaseInformation = subscriberInfoSync;
            this.msphSubscriberBaseInformation = subscriberBaseInformation;
            this.subscriberBusinessGroup = businessGroupSubscription;
            this.bgDialingPlan = dialingPlan;
            this.session = userTypeField;
        }

        public final SubscriberBcmModule getSubscriberBcm() {
            return this.subscriberBcm;
        }
    }
}

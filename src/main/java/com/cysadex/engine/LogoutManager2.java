/*
 * Logs the account out on the engine's behalf. getSyncState decides whether a logout may start now
 * and returns a block reason while a VoIP call, a native call or a meeting invitation is active.
 * registerCallback either waits for active calls to end or schedules the logout 1.5 seconds later
 * on the main thread. showError does the teardown: it stops interceptions and services, ends
 * meetings, closes the mailbox session, clears notifications, preferences and contacts work,
 * cancels background checks, and finally launches a provider-specific sign-out coroutine. Most
 * collaborators come from Koin, using the object's own scope when it is a KoinScopeComponent and
 * the global root scope otherwise.
 */
package com.cysadex.engine;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.cysadex.login.expiration.PasswordExpirationWorker;
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity;
import com.cysadex.pjsip.PJSUA;

import io.sentry.android.core.s0;
import io.sentry.android.core.v0;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import max.Analytics;
import max.AnalyticsTracker;
import max.AnalyticsTracker2;
import max.AppPrefs;
import max.AppScope;
import max.AppNotification;
import max.BrandConfig;
import max.CallManager;
import max.CallSettingPrefs;
import max.CallStateNotifier;
import max.ClearQueueJob;
import max.ContactMerger;
import max.ContactsRepository;
import max.CosManager;
import max.EmergencyCallSettings;
import max.ErrorReporter;
import max.ImAccount;
import max.ImProvider;
import max.KoinComponent;
import max.LegalDocsNotifier;
import max.Logger2;
import max.Logger3;
import max.OpenIdProvider;
import max.LoginStateTracker;
import max.LogoutAccountLambda;
import max.LogoutBlockReason;
import max.LogoutReason;
import max.CacheManager;
import max.CommPortalSession;
import max.Meeting;
import max.MeetingDataStore;
import max.MeetingManager;
import max.NewMessageNotifier;
import max.NativeContactsRepository;
import max.NativeMeeting;
import max.NonRepeatingActor;
import max.NotificationCoordinator;
import max.NotificationHelper;
import max.NotificationType;
import max.OpenIdProviderSettings;
import max.PasswordExpiryNotifier;
import max.PasswordExpiryNotifier2;
import max.PersistentNotificationController;
import max.PhoneCallHelper;
import max.PreferenceStore;
import max.ReceiverRegistrar;
import max.SsoIdpType;
import max.VoicemailNotification;
import kotlinx.coroutines.JobKt;
import kotlin.Lazy;
import androidx.core.app.NotificationCompat;
import androidx.work.WorkManager;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LogoutManager2 implements EngineHost, KoinComponent {
    public static final Logger2 logger = new Logger2(LogoutManager2.class);
    /**
     * Holds a kotlin Lazy typed as Object, so readers cast it to Lazy and then to
     * AnalyticsTracker2. The tracker is looked up in Koin on first use, not at construction.
     */
    public final Object analyticsLazy;
    public final OpenIdProviderSettings loginPreferences;
    /**
     * Lazy for the AppScope. The constructor forces it at once to build the coroutine scope, so
     * AppScope must already be registered in Koin when this class is created.
     */
    public final Object configLazy;
    /**
     * Built from the AppScope dispatcher. showError uses it only for the provider sign-out it
     * launches last.
     */
    public final CoroutineScope scope;
    public final LogoutManager logoutManager;
    public final CosManager callState;
    public final ContactsRepository profileStore;
    public final Context context;
    public final ImProvider meetingManager;
    public final PhoneCallHelper telephonyState;
    public final NativeContactsRepository coroutineHolder;
    public final EmergencyCallSettings preferences;
    public final MailboxManager sessionHolder;
    public final MailboxStore accountValuesProvider;

    public LogoutManager2(final Context context, final ImProvider meetingManager, final BrandConfig brandConfig, final LogoutManager logoutManager, final PhoneCallHelper telephonyState, final ContactsRepository contactsRepository, final NativeContactsRepository coroutineHolder, final EmergencyCallSettings preferences, final MailboxManager sessionHolder, final CosManager callState, final MailboxStore accountValuesProvider, final OpenIdProviderSettings loginPreferences) {
        this.context = context;
        this.meetingManager = meetingManager;
        this.logoutManager = logoutManager;
        this.telephonyState = telephonyState;
        this.profileStore = contactsRepository;
        this.coroutineHolder = coroutineHolder;
        this.preferences = preferences;
        this.sessionHolder = sessionHolder;
        this.callState = callState;
        this.accountValuesProvider = accountValuesProvider;
        this.loginPreferences = loginPreferences;
        final Function0 analyticsInitializer = new Function0() {
            @Override
            public final Object invoke() {
                final LogoutManager2 self = LogoutManager2.this;
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class), null, null);
            }
        };
        // SYNCHRONIZED means the first getValue from any thread does the Koin lookup once, and
        // every later caller gets that same instance.
        final LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.analyticsLazy = LazyKt.lazy(mode, analyticsInitializer);
        this.configLazy = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                final LogoutManager2 self = LogoutManager2.this;
                return ((Object) self instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) self).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            }
        });
        // Reading configLazy here makes the AppScope lookup happen during construction, so a
        // missing Koin definition fails here rather than at logout.
        this.scope = CoroutineScopeKt.CoroutineScope(((AppScope) ((Lazy) this.configLazy).getValue()).dispatcher);
    }

    @Override // com.cysadex.engine.EngineHost
    public final LogoutBlockReason getSyncState(final boolean b) {
        boolean b3 = false;
        // A native call only counts when native call detection is enabled and the phone state
        // equals 2.
        // Guess: native calls are the app's own calls when native voice is selected.
        if (((CosManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isNativeVoiceSelected() && this.telephonyState.phoneState == 2) {
            b3 = true;
        }
        // This is the VoIP side of the check. Both flags are logged, so the log shows which kind
        // of call blocked the logout.
        final boolean c = PJSUA.Companion.isActiveCall();
        if (c || b3) {
            LogoutManager2.logger.log(4, "Logout blocked - not allowed when call in progress");
            LogoutManager2.logger.log(4, "In VoIP call: " + c + ", In native call: " + b3);
            return LogoutBlockReason.IN_CALL;
        }
        // A null meeting manager counts as no meeting in progress.
        final MeetingManager i = this.meetingManager.getMeetingManager();
        if (i != null && i.isInviting()) {
            LogoutManager2.logger.log(4, "Logout blocked - not allowed when meeting in progress");
            return LogoutBlockReason.IN_MEETING;
        }
        LogoutManager2.logger.log(4, "Logout can proceed");
        // This is reached only on the allowed path, where it passes "User" as the message to
        // EngineHost's default helper.
        EngineHost.EngineHostDefaults.showErrorWithDefaults(this, "User", 0, 2);
        return null;
    }

    @Override // com.cysadex.engine.EngineHost
    public final void registerCallback(final LogoutReason logoutReason) {
        final CallManager c = this.meetingManager.getCallManager();
        final LogoutManager logoutManager = this.logoutManager;
        if (c != null && c.hasActiveCalls()) {
            // Only one receiver can wait at a time. A second request made while one is pending is
            // dropped, and the first request's reason is kept.
            if (LogoutManager.pendingReceiver != null) {
                return;
            }
            (LogoutManager.pendingReceiver = logoutManager.new CallEndReceiver(this, logoutReason)).register();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new io.sentry.android.replay.util.c(logoutManager, logoutReason, this, 2), 1500L);
        }
    }

    @Override // com.cysadex.engine.EngineHost
    public final void showError(final String s, final int n, final boolean b) {
        LogoutManager2.logger.log(4, s0.e("logoutAccount: ", s, ", ").append(v0.l(n)).toString());
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        LoginStateTracker.logger.log(4, "Logout initiated");
        LoginStateTracker.setState(LoginStateTracker.State.LOGOUT_IN_PROGRESS);
        // Only this exact reason string posts the legal documents notice. Because it is posted
        // before notifications are cleared below, it has to survive that clearing.
        if (s.equals("EULA update required")) {
            final Context context = this.context;
            final LegalDocsNotifier notifier = new LegalDocsNotifier(context);
            final Intent intent = new Intent(context, TermsAndPrivacyDocumentListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code 395 matches the notification id below, so posting again replaces the
            // earlier notification.
            final PendingIntent activity = PendingIntent.getActivity(context, 395, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // 0 is NotificationCompat's default priority. Auto-cancel is off, so tapping the
            // notice opens the document list without removing it.
            final int n2 = 0;
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "legal_docs_upgrade_required_channel_ID");
            notificationBuilder.setSmallIcon(com.cysadex.cp.DTAC_16383.R.drawable.in_app_logo);
            notificationBuilder.setContentIntent(activity);
            notificationBuilder.setPriority(n2);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setContentTitle(context.getString(com.cysadex.cp.DTAC_16383.R.string.legal_document_update_required_notification_title));
            notificationBuilder.setContentText(context.getString(com.cysadex.cp.DTAC_16383.R.string.legal_document_update_required_notification_body));
            final Notification build = notificationBuilder.build();
            LegalDocsNotifier.logger.log(4, "Show legal documents update required notification.");
            notifier.getNotificationManager().notify(395, build);
        }
        // Computed once and reused for every Koin lookup made through this object's scope.
        final boolean isScopeComponent = (Object) this instanceof KoinScopeComponent;
        final ReceiverRegistrar receiverRegistrar = (ReceiverRegistrar) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ReceiverRegistrar.class), null, null);
        // Interception of native calls, messages, registrations and links, plus the two
        // components, is switched off before any service is told to log out.
        ReceiverRegistrar.log.log(4, "Stop all interceptions on logout");
        receiverRegistrar.setNativeCallInterception(false);
        receiverRegistrar.setMessageInterceptionEnabled(false);
        receiverRegistrar.setRegistrationsEnabled(false);
        // Guess: the contacts sync service that completeLogin turns on goes off with the contact interception.
        receiverRegistrar.setComponentsEnabled(new Object[]{com.cysadex.contacts.ContactsSyncService.class}, false);
        receiverRegistrar.setComponentsEnabled(new Object[]{LoggedInBootReceiver.class}, false);
        receiverRegistrar.setLinkInterceptionEnabled(false);
        // The meeting map is copied under its lock and the loop runs on the copy. That way decline
        // and cancel run without holding the map lock, and the loop is unaffected if those calls
        // change the map. Invited meetings are declined when native and otherwise marked not
        // accepted. All other meetings are cancelled.
        if (this.meetingManager.getMeetingManager() != null) {
            MeetingManager.logger.log(4, "Clear meeting list");
            final HashMap meetings = MeetingManager.meetings;
            final HashMap snapshot;
            synchronized (meetings) {
                snapshot = new HashMap<>(meetings);
            }
            for (final Meeting meeting : (Collection<Meeting>) snapshot.values()) {
                if (Meeting.State.INVITED == meeting.state) {
                    if (meeting instanceof NativeMeeting) {
                        ((NativeMeeting) meeting).decline();
                    }
                    else {
                        meeting.accepted = false;
                    }
                }
                else {
                    meeting.cancel();
                }
            }
        }
        // The VoIP unregister is sent only when VoIP is enabled. For example, b true sends
        // UNREGISTER_AND_CLEAR_PPS_DATA and b false sends plain UNREGISTER.
        if (this.callState.isVoipEnabled()) {
            final Intent intent2 = new Intent(this.context, AppService.class);
            intent2.setAction(b ? "com.cysadex.cp.DTAC_16383.call.UNREGISTER_AND_CLEAR_PPS_DATA" : "com.cysadex.cp.DTAC_16383.call.UNREGISTER");
            this.context.startService(intent2);
        }
        // The IM logout and LOGGED_OUT actions go to AppService whether or not VoIP is enabled.
        // The service itself is stopped later in this method.
        final Intent intent3 = new Intent(this.context, AppService.class);
        intent3.setAction("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT");
        this.context.startService(intent3);
        final Intent intent4 = new Intent(this.context, AppService.class);
        intent4.setAction("com.cysadex.cp.DTAC_16383.call.LOGGED_OUT");
        this.context.startService(intent4);
        final AppPrefs appPrefs = AppPrefs.INSTANCE;
        AppPrefs.remove3("current_tab");
        ((Analytics) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).logEvent("Logout");
        // The user logout event is tracked only for the "User" reason. A null provider maps to -1
        // and then to idp 2. A provider with ordinal 0 maps to 1 and then to idp 1. Any provider
        // with a higher ordinal reaches the NoWhenBranchMatchedException, so adding an
        // OpenIdProvider constant requires extending this mapping.
        if (s.equals("User")) {
            final AnalyticsTracker a = ((AnalyticsTracker2) ((Lazy) this.analyticsLazy).getValue()).tracker;
            final OpenIdProvider provider = this.loginPreferences.getLoggedInProvider();
            // Map the logged-in provider to the value reported as "SSO IDP"
            int mapping;
            if (provider == null) {
                mapping = -1;
            }
            else {
                mapping = provider.ordinal() + 1;
            }
            int idp;
            if (mapping != -1) {
                if (mapping != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                idp = 1;
            }
            else {
                idp = 2;
            }
            a.track("User - Log out", Collections.singletonMap("SSO IDP", SsoIdpType.toName(idp)));
        }
        // With a mailbox, its session, caches and notifications are torn down. Without one, only a
        // password expiry intent is sent for the stored number.
        final Mailbox mailbox = this.sessionHolder.mailbox;
        if (mailbox != null) {
            final MeetingDataStore meetingDataStore = (MeetingDataStore) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(MeetingDataStore.class), null, null);
            Mailbox.LOG.log(4, "Logout " + mailbox);
            // Polling threads are stopped first, then the auth token is discarded, then the server
            // session is logged out. Nothing is left polling while the token and connection go
            // away.
            final CallStateManager poller = mailbox.workRequestManager;
            if (poller != null) {
                poller.killAllThreads(false);
            }
            // user_driven_logout is read with a default of true, so a missing preference counts as
            // a user-driven logout.
            mailbox.discardAuthToken(n, AppPrefs.prefs.getBoolean("user_driven_logout", true), false);
            final CommPortalSession session = mailbox.connection;
            if (session != null) {
                // The connection is logged out and set to null while holding the session's own
                // lock. Other code synchronizing on that session therefore never sees a
                // half-closed connection.
                synchronized (session) {
                    session.logout(session.getSessionId(), s);
                    mailbox.connection = null;
                }
            }
            mailbox.resetLastSyncTime();
            mailbox.pendingSyncTime = null;
            meetingDataStore.setFlagEnabled(1, true);
            // From here on, lookups go through the mailbox's scope. The notification helpers after
            // this come through the coordinator's scope.
            final boolean mailboxIsScopeComponent = (Object) mailbox instanceof KoinScopeComponent;
            ((CacheManager) (mailboxIsScopeComponent ? ((KoinScopeComponent) (Object) mailbox).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null)).clear();
            final NotificationCoordinator notificationCoordinator = (NotificationCoordinator) (mailboxIsScopeComponent ? ((KoinScopeComponent) (Object) mailbox).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NotificationCoordinator.class), null, null);
            final boolean coordinatorIsScopeComponent = (Object) notificationCoordinator instanceof KoinScopeComponent;
            final ErrorReporter errorReporter = (ErrorReporter) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
            // Pending error reports are processed first and then flushed, in that order.
            ErrorReporter.processPending(errorReporter, 13);
            ((ErrorReporter) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).flushPending();
            final NotificationManager notificationManager = (NotificationManager) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NotificationManager.class), null, null);
            // Guess: the missing wrapper's cancelAll leaves the logout notices (391-395, posted
            // for this logout) and cancels the rest.
            for (final StatusBarNotification posted : notificationManager.getActiveNotifications()) {
                // Both comparisons are strict, so an id equal to either bound is kept, and only
                // ids outside that inclusive range are cancelled. For example, the 395 notice
                // posted above stays, while an id below LOGOUT_INVALID_SIM.code is cancelled. The
                // tag is passed so that tagged notifications are matched too.
                if (posted.getId() < NotificationType.LOGOUT_INVALID_SIM.code || posted.getId() > NotificationType.LOGOUT_LEGAL_DOCS_UPDATE_REQUIRED.code) {
                    notificationManager.cancel(posted.getTag(), posted.getId());
                }
            }
            final VoicemailNotification voicemailNotification = (VoicemailNotification) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null);
            // Clearing the pending voicemail and setting isActive to false happen under the same
            // lock. Other code holding that lock sees both changes together.
            synchronized (voicemailNotification) {
                voicemailNotification.clearPending();
                voicemailNotification.isActive = false;
            }
            final AppNotification missedMessageNotifier = (NewMessageNotifier) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NewMessageNotifier.class), null, null);
            synchronized (missedMessageNotifier) {
                missedMessageNotifier.cancelAll();
            }
            ((PersistentNotificationController) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PersistentNotificationController.class), null, null)).setActive(false);
            ((NotificationHelper) (coordinatorIsScopeComponent ? ((KoinScopeComponent) (Object) notificationCoordinator).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, null)).clearPending();
            // The call state monitor may be absent, and it is reset only when present.
            final CallStateNotifier callStateMonitor = notificationCoordinator.callStateMonitor;
            if (callStateMonitor != null) {
                callStateMonitor.reset();
            }
        }
        else {
            // getValues may return null, and then no password expiry intent is sent.
            final ContentValues values = this.accountValuesProvider.getValues();
            if (values != null) {
                final String asString = values.getAsString("number");
                ((PasswordExpiryNotifier2) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null)).sendPasswordExpiryIntent(asString, 2, true);
            }
        }
        final OpenIdProviderSettings loginPreferences = this.loginPreferences;
        // The Microsoft flag is stored from the provider that is still logged in at this point.
        // The same getLoggedInProvider is read again at the end of the method.
        loginPreferences.setBoolean("was_previous_login_with_microsoft_account", loginPreferences.getLoggedInProvider() == OpenIdProvider.MICROSOFT);
        LoginStateTracker.clear();
        // FirstLogin is set to true and the MCC/MNC and HasLoggedIn values are removed, so the
        // next start is treated as a first login.
        appPrefs.putBoolean2("com.cysadex.cp.DTAC_16383.FirstLogin", true);
        AppPrefs.remove3("com.cysadex.cp.DTAC_16383.MccMncValues");
        AppPrefs.remove3("com.cysadex.cp.DTAC_16383.HasLoggedIn");
        final ImAccount imAccount = (ImAccount) (isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ImAccount.class), null, null);
        final Logger3 imAccountLogger = ImAccount.LOG;
        AppPrefs.remove3("avatarPath");
        AppPrefs.remove3("avatarHash");
        final NonRepeatingActor actionHandler = this.coroutineHolder.getActionHandler();
        // The action handler's clear runs as a coroutine on the handler's own scope. showError
        // returns without waiting for it to finish.
        BuildersKt.launch(actionHandler.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, clearContinuation) -> actionHandler.clear((kotlin.coroutines.Continuation) clearContinuation));
        final ContactsRepository contactsRepository = this.profileStore;
        // cancelChildren stops running contacts jobs but leaves the repository scope usable for
        // the next login. The merge flag and queue are reset with it, so no stale merge carries
        // over.
        JobKt.cancelChildren(contactsRepository.getScope().getCoroutineContext(), null);
        final ContactMerger databaseGateway = contactsRepository.getDatabaseGateway();
        databaseGateway.setMergeInProgress(false);
        databaseGateway.getMergeQueue().clear();
        // Clearing hasDownloaded makes the emergency call settings count as not downloaded after
        // logout.
        this.preferences.hasDownloaded = false;
        final Object callSettings = CallSettingPrefs.INSTANCE;
        // Remove the stored value of each calling setting
        final int[] m = {1, 2};
        for (final int setting : m) {
            final AppPrefs settingPrefs = AppPrefs.INSTANCE;
            final String s2;
            if (setting != 1) {
                if (setting != 2) {
                    throw null;
                }
                s2 = "com.cysadex.cp.DTAC_16383.AllowCallsOverCellular";
            }
            else {
                s2 = "com.cysadex.cp.DTAC_16383.VoWiFi";
            }
            AppPrefs.remove3(s2);
        }
        // AppService is stopped only after the unregister, IM logout and LOGGED_OUT intents have
        // been sent to it.
        this.context.stopService(new Intent(this.context, AppService.class));
        final Logger3 passwordExpiryLogger = PasswordExpirationWorker.logger;
        final Context workContext = this.context;
        PasswordExpirationWorker.logger.log(4, "Cancel password expiration notification check");
        final WorkManager workManager = WorkManager.getInstance(workContext);
        // The periodic password expiry check is cancelled by its unique work name. Then the
        // preference store is cleared and any expiry notification already shown is removed.
        workManager.cancelUniqueWork("WORK_PASSWORD_EXPIRY");
        new PreferenceStore().clear();
        new PasswordExpiryNotifier(this.context).cancelExpiryNotification();
        // The sign-out coroutine runs only when a provider is still recorded. It is launched on
        // this class's scope, and showError does not wait for it.
        final OpenIdProvider loggedInProvider = this.loginPreferences.getLoggedInProvider();
        if (loggedInProvider != null) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutAccountLambda(loggedInProvider));
        }
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

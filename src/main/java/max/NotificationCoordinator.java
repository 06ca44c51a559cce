/*
 * Keeps the app's notifications in step with broadcasts. The constructor only stores
 * collaborators, prepares a lazily resolved MailboxStore and builds two receivers; initialise
 * creates the call-state notifier, fetches the notification objects from the Koin root scope and
 * registers both receivers. Each broadcast action then refreshes one notification or updates the
 * call-state notifier. refreshNotification cancels an evaluation still pending on the same
 * notification before launching a new one, and clearAllNotifications clears the pending state of
 * nine helpers, resets the notifier and cancels the posted notifications by id. initialise has to
 * run before broadcasts arrive, because the call receiver dereferences callStateMonitor directly.
 */
package max;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

import com.cysadex.engine.MailboxStore;
import com.cysadex.pjsip.PJSUA;

import java.util.ArrayList;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import max.PersistentNotificationController.NotificationState;

public final class NotificationCoordinator implements KoinComponent {
    public static final Logger3 LOG = new Logger3(NotificationCoordinator.class);
    public final Context context;
    /**
     * Set by initialise to a fresh ErrorNotification; the error broadcast refreshes it and
     * clearAllNotifications cancels its id.
     */
    public AppNotification errorNotif;
    /**
     * Created by initialise and null before it; clearAllNotifications checks for null, and both
     * call-state branches lock on this object before writing its fields.
     */
    public CallStateNotifier callStateMonitor;
    public final ChannelHelper channelHelper;
    public final MailboxRepository mailboxRepository;
    public final NotificationManager notificationManager;
    /**
     * These five start null. refreshNotification and clearAllNotifications ignore null.
     */
    public AppNotification mailboxesNotif;
    public AppNotification missedNotif;
    public AppNotification persistentNotif;
    public AppNotification voicemailNotif;
    /**
     * Its coroutine context is also the context of scope, built in the constructor.
     */
    public final AppScope settings;
    public final CoroutineScope scope;
    /**
     * Typed Object but holds the value createChannelStrategy returns with
     * LazyThreadSafetyMode.SYNCHRONIZED; getMailboxStore casts it back to a Lazy.
     */
    public final Object engineLazy;
    /**
     * Refreshes the mailboxes notification when mailbox or message changes are broadcast for the
     * voicemail mailbox URI.
     */
    public final ReceiverBase mailboxReceiver;
    /**
     * Handles call status, the call-state change and the four notification-evaluation broadcasts,
     * each in its own branch of onReceive.
     */
    public final ReceiverBase callReceiver;
    /**
     * The state whose error the app shows now (a HasError), or null. The error notification's
     * evaluation dismisses it when the notification is posted or cleared.
     */
    public volatile Object activeStateHolder;

    /** Stop the call and mailbox receivers that initialise registered (TelephonyRuntime's teardown). */
    public final Watcher callWatcher = new Watcher(true);
    /**
     * Built with false, so stop unregisters the mailbox receiver.
     */
    public final Watcher meetingWatcher = new Watcher(false);
    /** The call, meeting and chat the notifications show now and their overlay; cleared at teardown. */
    public volatile Object activeCall;
    public volatile Object activeMeeting;
    public volatile Object activeChat;
    public volatile android.view.View overlayView;
    public volatile Object overlayListener;

    /**
     * Registers nothing: the receivers stay unregistered and the notification fields stay null
     * until initialise runs.
     */
    public NotificationCoordinator(Context context, AppScope appScope, MailboxRepository mailboxRepository, NotificationManager notificationManager, ChannelHelper channelHelper) {
        this.context = context;
        this.settings = appScope;
        this.mailboxRepository = mailboxRepository;
        this.notificationManager = notificationManager;
        this.channelHelper = channelHelper;
        this.scope = CoroutineScopeKt.CoroutineScope(appScope.coroutineContext);
        // The producer runs on the first access to the Lazy, not here, so building the coordinator
        // does not touch the MailboxStore definition.
        this.engineLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                NotificationCoordinator coordinator = NotificationCoordinator.this;
                // This final class implements KoinComponent but not KoinScopeComponent, so the
                // lookup always goes to the global root scope.
                return ((Object) coordinator instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) coordinator).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxStore.class), null, null);
            }
        });
        this.mailboxReceiver = new ReceiverBase() {
            @Override
            public final IntentFilter createIntentFilter() {
                // Both actions share one filter, so either broadcast triggers the same refresh.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.MAILBOXES_CHANGED");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.MESSAGES_CHANGED");
                Uri uri = VoicemailUris.MAILBOX;
                Uri uri2 = VoicemailUris.MAILBOX;
                // Once a data scheme is added, the filter matches only intents whose data has this
                // scheme and authority; an action broadcast without such data is not delivered
                // here.
                intentFilter.addDataScheme(uri2.getScheme());
                intentFilter.addDataAuthority(uri2.getAuthority(), null);
                return intentFilter;
            }

            @Override
            public final void onReceive(Context context2, Intent intent) {
                intent.toString();
                // Reads the field at delivery time; before initialise it is null and
                // refreshNotification ignores it.
                NotificationCoordinator.this.refreshNotification(NotificationCoordinator.this.mailboxesNotif);
            }
        };
        this.callReceiver = new ReceiverBase() {
            @Override
            public final IntentFilter createIntentFilter() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.CALL_STATUS");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.MISSED_NOTIF_BROADCAST");
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE");
                return intentFilter;
            }

            // Sets the notifier's registered flag to whether the
            // PersistentNotificationController's pending spec reports the ACTIVE registration
            // state, then asks the notifier to update; when the pending spec is not a
            // NotificationState, nothing changes.
            public final void updateCallActiveState() {
                // Tests the anonymous receiver, not the coordinator, for a Koin scope of its own;
                // without one the controller comes from the global root scope.
                boolean z = (Object) this instanceof KoinScopeComponent;
                NotificationState notificationState = null;
                NotificationHelper.NotificationSpec specState = ((PersistentNotificationController) (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PersistentNotificationController.class), null, null)).getPending();
                if (specState instanceof NotificationState) {
                    notificationState = (NotificationState) specState;
                }
                if (notificationState != null) {
                    CallStateNotifier callStateNotifier = NotificationCoordinator.this.callStateMonitor;
                    RegistrationState state = notificationState.getState();
                    state.toString();
                    // Written under the notifier's own monitor, the same lock the call-status
                    // branch holds while it writes callState.
                    synchronized (callStateNotifier) {
                        callStateNotifier.registered = state == RegistrationState.ACTIVE;
                    }
                    // The update runs after the lock is released.
                    callStateNotifier.updateNotification();
                }
            }

            @Override
            public final void onReceive(Context context2, Intent intent) {
                // A null action and any action not listed fall through and are ignored.
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "com.cysadex.cp.DTAC_16383.MISSED_NOTIF_BROADCAST":
                            NotificationCoordinator.this.refreshNotification(NotificationCoordinator.this.missedNotif);
                            break;
                        case "com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE": {
                            // A missing extra yields -1, which lands in the default branch and is
                            // logged as an unknown state built from the code; 100 maps to
                            // LOCAL_HANGUP and 0 to 6 map to the named states.
                            int intExtra = intent.getIntExtra("CALL_STATE", -1);
                            PJSUA.Companion companion = PJSUA.Companion;
                            String stateName;
                            if (intExtra != 100) {
                                switch (intExtra) {
                                    case 0:
                                        stateName = "NULL";
                                        break;
                                    case 1:
                                        stateName = "CALLING";
                                        break;
                                    case 2:
                                        stateName = "INCOMING";
                                        break;
                                    case 3:
                                        stateName = "EARLY";
                                        break;
                                    case 4:
                                        stateName = "CONNECTING";
                                        break;
                                    case 5:
                                        stateName = "CONFIRMED";
                                        break;
                                    case 6:
                                        stateName = "DISCONNECTED";
                                        break;
                                    default:
                                        stateName = StringHelper.concat(intExtra, "UNKNOWN(", ")");
                                        break;
                                }
                            } else {
                                stateName = "LOCAL_HANGUP";
                            }
                            io.sentry.android.core.u0.k("Call state changed: ", stateName, NotificationCoordinator.LOG, 4);
                            CallStateNotifier callStateNotifier = NotificationCoordinator.this.callStateMonitor;
                            // Without a PJSUA instance the update is deferred: callbacks still
                            // pending on the previous Handler are removed and a new Handler posts
                            // a runnable wrapping the notifier 1000 ms later. Several broadcasts
                            // within a second therefore leave only the last delayed run, and the
                            // Handler is bound to the Looper of the thread running onReceive.
                            if (PJSUA.instance == null) {
                                Handler handler = callStateNotifier.pendingHandler;
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                                Handler handler2 = new Handler();
                                callStateNotifier.pendingHandler = handler2;
                                handler2.postDelayed(new io.sentry.android.core.e(callStateNotifier, 2), 1000L);
                                return;
                            }
                            // With PJSUA running, the notifier updates at once.
                            callStateNotifier.updateNotification();
                            return;
                        }
                        case "com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST":
                            NotificationCoordinator.this.refreshNotification(NotificationCoordinator.this.voicemailNotif);
                            return;
                        case "com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST":
                            // The registration flag is brought up to date before the error
                            // notification is evaluated again.
                            updateCallActiveState();
                            NotificationCoordinator.LOG.log(4, "Evaluate error notifications.");
                            NotificationCoordinator.this.refreshNotification(NotificationCoordinator.this.errorNotif);
                            return;
                        case "com.cysadex.cp.DTAC_16383.CALL_STATUS": {
                            NotificationCoordinator.LOG.log(4, "Global call state changed");
                            CallStateNotifier callStateNotifier2 = NotificationCoordinator.this.callStateMonitor;
                            // A missing extra gives null, which is passed on to findConnectedCall
                            // as it is.
                            Parcelable[] parcelableArrayExtra = intent.getParcelableArrayExtra("CallStatus");
                            // callState is replaced under the notifier's lock; the update itself
                            // runs after the lock is released.
                            synchronized (callStateNotifier2) {
                                callStateNotifier2.callState = CallStatus.ConnectedCallFinder.findConnectedCall(parcelableArrayExtra);
                            }
                            callStateNotifier2.updateNotification();
                            return;
                        }
                        case "com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST":
                            // Refreshes the registration flag before the persistent notification
                            // is evaluated again, as the error branch does.
                            updateCallActiveState();
                            NotificationCoordinator.this.refreshNotification(NotificationCoordinator.this.persistentNotif);
                            return;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /** Registers the mailbox and call receivers built in the constructor. */
    public final void initialise() {
        // The call receiver reads the call-pull notifier without a null check.
        callStateMonitor = new CallStateNotifier(context, notificationManager);
        // The notifications the receivers refresh (the persistent one stays null: AppService builds
        // its own).
        Scope root = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        // Each instance is cast to AppNotification, so the class registered under each key has to
        // extend it or the cast throws here.
        mailboxesNotif = (AppNotification) root.get(Reflection.getOrCreateKotlinClass(NewMessageNotifier.class), null, null);
        missedNotif = (AppNotification) root.get(Reflection.getOrCreateKotlinClass(MissedCallNotification.class), null, null);
        voicemailNotif = (AppNotification) root.get(Reflection.getOrCreateKotlinClass(VoicemailNotificationTask.class), null, null);
        // The error notification is built directly rather than resolved from Koin.
        errorNotif = new ErrorNotification(context);
        // Registration comes last, so a broadcast delivered at once already finds the notifier and
        // the notifications in place.
        mailboxReceiver.register();
        callReceiver.register();
    }

    /**
     * Clears the pending spec of nine Koin-resolved helpers, resets the call-state notifier if
     * initialise has created it, then cancels by id each of the five coordinator-held
     * notifications that is set. All nine lookups finish before anything is cleared, so a helper
     * Koin cannot resolve makes the method throw with nothing changed.
     */
    public final void clearAllNotifications() {
        LOG.log(4, "Clear all notifications");
        NotificationHelper[] elements = new NotificationHelper[9];
        // Always false for this final class, so every lookup below uses the global root scope.
        boolean z = (Object) this instanceof KoinScopeComponent;
        int i = 0;
        ((Object[]) elements)[0] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
        ((Object[]) elements)[1] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MessageSyncNotification.class), null, null);
        ((Object[]) elements)[2] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(VoicemailNotification.class), null, null);
        // guess: MwiNotification (posted by nothing) is QuotaWarning under another name, the mailbox
        // notice shown beside VoicemailNotification; the posted one is cleared.
        ((Object[]) elements)[3] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(QuotaWarning.class), null, null);
        ((Object[]) elements)[4] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MissedCallNotifier.class), null, null);
        ((Object[]) elements)[5] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PersistentNotificationController2.class), null, null);
        ((Object[]) elements)[6] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PasswordExpiryNotifier2.class), null, null);
        ((Object[]) elements)[7] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PersistentNotificationController.class), null, null);
        ((Object[]) elements)[8] = (z ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CallNotification.class), null, null);
        // Koin's get throws rather than returning null, so clearPending is called on every one of
        // the nine entries.
        int length = elements.length;
        while (i < length) {
            elements[i].clearPending();
            i++;
        }
        CallStateNotifier callStateNotifier = this.callStateMonitor;
        if (callStateNotifier != null) {
            callStateNotifier.reset();
        }
        // Any of the five still null here is skipped.
        for (AppNotification notification2 : (ArrayList<AppNotification>) ArraysKt.toList(new AppNotification[]{this.mailboxesNotif, this.missedNotif, this.persistentNotif, this.errorNotif, this.voicemailNotif})) {
            if (notification2 == null) {
                continue;
            }
            // The id comes from the notification's own config, so it matches the id it was posted
            // under.
            int id = notification2.getConfig().notificationId;
            // Cancelling by id alone targets the untagged notification with that id; one posted
            // with a tag and the same id is not removed here.
            this.notificationManager.cancel(id);
        }
    }

    /**
     * Starts a fresh evaluation of the given notification and cancels the one still pending on it,
     * if any; a null notification does nothing.
     */
    public final void refreshNotification(AppNotification notification2) {
        if (notification2 != null) {
            NotificationRefresh refresh = new NotificationRefresh(notification2, this);
            // The swap happens under the notification's lock, so when two refreshes race, each
            // cancels whatever the other stored and at most one stored refresh stays uncancelled.
            synchronized (notification2.lock) {
                NotificationRefresh previous = notification2.pendingRefresh;
                if (previous != null) {
                    CoroutineScopeKt.cancel(previous.scope, null);
                }
                notification2.pendingRefresh = refresh;
            }
            // Launched after the lock is released; if a later refresh has already cancelled this
            // scope, the new coroutine is cancelled before its body runs.
            BuildersKt.launch(refresh.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EvaluateNotificationContinuation(refresh, null));
        }
    }

    /** Takes down the in-app error of the given state, if it shows one, and forgets it as active. Null is ignored. */
    public final void dismissError(Object holder) {
        // Clears the shown flag first; the recorded active state is forgotten only when the same
        // object is passed in.
        if (holder instanceof HasError) {
            ((HasError) holder).setShowsError(false);
        }
        // Compared by identity, so an equal but distinct state object leaves activeStateHolder
        // set.
        if (holder != null && holder == this.activeStateHolder) {
            this.activeStateHolder = null;
        }
    }

    /**
     * Cancels every posted notification of the error channel, whatever its tag, but the logout
     * notices (391-395), which tell why the account was logged out and stay as at logout.
     */
    public final void clearErrorStatusNotifications() {
        // getActiveNotifications lists only this app's posted notifications.
        for (StatusBarNotification posted : this.notificationManager.getActiveNotifications()) {
            int id = posted.getId();
            // The range check holds only while the logout codes lie between LOGOUT_INVALID_SIM and
            // LOGOUT_LEGAL_DOCS_UPDATE_REQUIRED, both included.
            boolean logoutNotice = id >= NotificationType.LOGOUT_INVALID_SIM.code && id <= NotificationType.LOGOUT_LEGAL_DOCS_UPDATE_REQUIRED.code;
            if ("error_channel".equals(posted.getNotification().getChannelId()) && !logoutNotice) {
                // Passing the posted tag with the id removes tagged and untagged notifications
                // alike.
                this.notificationManager.cancel(posted.getTag(), posted.getId());
            }
        }
    }

    /** Unregisters one of the coordinator's receivers (the call receiver, or the mailbox one). */
    public final class Watcher {
        /**
         * True selects callReceiver and false mailboxReceiver when stop is called.
         */
        private final boolean calls;

        Watcher(boolean calls) {
            this.calls = calls;
        }

        public final void stop() {
            (calls ? callReceiver : mailboxReceiver).unregister();
        }
    }

    /** The MailboxStore, resolved on first use. */
    @SuppressWarnings("unchecked")
    public final kotlin.Lazy<MailboxStore> getMailboxStore() {
        return (kotlin.Lazy<MailboxStore>) this.engineLazy;
    }

    @Override
    public final Koin getKoin() {
        // The global Koin instance, the same one whose root scope the lookups in this class fall
        // back to.
        return GlobalContext.INSTANCE.get();
    }
}

package max;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cysadex.pjsip.PJSUA;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;

/**
 * Call pull implementation of CallStatusMonitor. Suppresses reporting of calls
 * available to pull:
 * - whilst a VoIP or native call is in progress on this device
 * - in VoIP mode whilst not registered
 * - if there is an EAS error
 * - whilst assumed connected to voicemail after a call has been rejected
 */
public final class CallPullController extends CallStatusMonitor
        implements OnPositionChangedListener {
    /**
     * Calls to pull are suppressed while a call is active on this device (VoIP or native), while
     * unregistered in VoIP mode, on an EAS error, or while assumed connected to voicemail after a
     * reject.
     */
    public static final Logger2 LOG42 = new Logger2(CallPullController.class);
    public final ActivityCallbacks registrar;

    public Handler longstopTimer;

    /**
     * Ten seconds. Fallback for clearing the voicemail flag if no further call count reports
     * arrive.
     */
    private final static int VOICEMAIL_LONGSTOP_MSEC = 10000;

    public boolean voicemailConnected;

    /**
     * The last call count seen while the voicemail flag is set. The flag clears only when a later
     * report of zero follows a count above zero.
     */
    public int pendingCallCount;

    // Observes state changes about the underlying calls on this device
    public final StateObserver observer;

    // Receives registration status updates
    public final SipRegistrationListener registrationListener;

    // Listens for broadcasts that no VoIP calls are in progress.
    public final ActionBroadcastReceiver noCallsReceiver;

    public final CellCallStateReceiver cellReceiver;

    public CallPullController(ActivityCallbacks registrar) {
        super();
        this.registrar = registrar;
        registrationListener = new SipRegistrationListener(this);
        noCallsReceiver = new ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress") {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (Intrinsics.areEqual(action, intent.getAction())) {
                    boolean isRejecting = intent.getBooleanExtra("Rejecting", false);
                    LOG42.log(4, "Received no calls in progress broadcast".concat(
                            isRejecting ? " signalling reject" : ""));
                    if (isRejecting) {
                        // Assume you are now connected to voicemail. This is cleared once the
                        // reported call count drops back to zero, or after
                        // VOICEMAIL_LONGSTOP_MSEC in case no more call reporting intents arrive.
                        voicemailConnected = true;
                        // Reset so a first report of zero after the reject cannot clear the flag.
                        // The count must rise and then fall back.
                        pendingCallCount = 0;
                        // Only one longstop timer runs at a time. A repeated reject does not
                        // restart the ten-second window.
                        if (longstopTimer == null) {
                            LOG42.log(4, "Start logstop timer");
                            // The no-argument Handler uses the looper of the thread delivering
                            // this broadcast, so the timeout runs on that thread.
                            Handler fallback = new Handler();
                            fallback.postDelayed(
                                    () -> {
                                        // Null the field first so clearVoicemailFlag does not
                                        // cancel the handler whose callback is running now.
                                        longstopTimer = null;
                                        clearVoicemailFlag();
                                    }, VOICEMAIL_LONGSTOP_MSEC);
                            longstopTimer = fallback;
                        }
                    }
                    // Re-evaluate on every broadcast, not only on reject, so suppression lifts
                    // once no call is left on this device.
                    notifyCallsAvailable(currentInfo, false);
                }
            }
        };
        this.cellReceiver = new CellCallStateReceiver(new io.sentry.android.core.i(this, 4));
        // Paired with hideDialog in dispose (showDialog adds the listener, as CallQualityActivity uses it). Skipped when there is no registrar.
        if (registrar != null) {
            registrar.showDialog(this.registrationListener);
        }
        observer = new StateObserver(this);
        observer.start();
        noCallsReceiver.register();
        cellReceiver.start();
    }

    @Override
    public final void onPositionChanged(int state, int call_type, int msec) {
        LOG42.log(4, "VoIP call state changed to " + state + " duration " + call_type);
        notifyCallsAvailable(currentInfo, false);
    }

    @Override
    public final void notifyStatus(AccountCallsInfo info, boolean force) {
        // The monitor's broadcasts and new listeners go through the same suppression.
        notifyCallsAvailable(info, force);
    }

    public final void notifyCallsAvailable(AccountCallsInfo info, boolean align) {
        // Report no calls to pull if there is an active call on this device, or if we are in
        // VoIP mode and unable to make calls
        AccountCallsInfo infoToPass;
        AccountCallsInfo emptyInfo = new AccountCallsInfo(EmptyList.INSTANCE);
        boolean isEasError = false;
        int count = info == null ? 0 : info.count;
        // Any state other than ErrorState counts as no EAS error.
        NotificationHelper.NotificationSpec errorState = ((ErrorReporter) get(ErrorReporter.class)).pending;
        ErrorReporter.ErrorState easErrorState = errorState instanceof ErrorReporter.ErrorState
                ? (ErrorReporter.ErrorState) errorState : null;
        if (easErrorState != null) {
            isEasError = easErrorState.easError.isExhausted();
        }

        // Checks run in order and the first match wins. pendingCallCount is only updated when no
        // earlier suppression applies.
        if (PJSUA.hasCallsInProgress()) {
            io.sentry.android.core.r0.i("Active VoIP call on this device - so suppress ",
                    count, " calls to pull", LOG42, 4);
            infoToPass = emptyInfo;
        } else if (!((PhoneCallHelper) get(PhoneCallHelper.class)).isIdle()) {
            io.sentry.android.core.r0.i("Active native call on this device - so suppress ",
                    count, " calls to pull", LOG42, 4);
            infoToPass = emptyInfo;
        } else if (!isRegistered() && ((CosManager) get(CosManager.class)).isVoipEnabled()) {
            io.sentry.android.core.r0.i("Not registered whilst in VoIP mode - so suppress ",
                    count, " calls to pull", LOG42, 4);
            infoToPass = emptyInfo;
        } else if (isEasError) {
            io.sentry.android.core.r0.i("There is an EAS error - so suppress ",
                    count, " calls to pull", LOG42, 4);
            infoToPass = emptyInfo;
        } else if (voicemailConnected) {
            io.sentry.android.core.r0.i("Assume connected to voicemail - so suppress ", count, " calls to pull",
                    LOG42, 4);
            // The count dropped from above zero to zero, so the voicemail call is assumed over.
            // This report is still suppressed.
            if (count == 0 && pendingCallCount > 0) {
                clearVoicemailFlag();
            } else {
                pendingCallCount = count;
            }
            infoToPass = emptyInfo;
        } else {
            io.sentry.android.core.r0.i("Notify observers that there are ", count, " calls available to pull",
                    LOG42, 4);
            // A null info is reported as an empty list rather than passed on.
            infoToPass = info == null ? emptyInfo : info;
        }
        super.notifyStatus(infoToPass, align);
    }

    public final void dispose() {
        int numberOfActiveListeners =
                getPropertyChangeSupport().getPropertyChangeListeners().length;
        // Teardown only happens once the last listener is gone. Otherwise dispose does nothing, so
        // the other observers keep receiving updates.
        if (numberOfActiveListeners == 0) {
            super.unregister();
            observer.stop();
            if (registrar != null) {
                registrar.hideDialog(registrationListener);
            }
            noCallsReceiver.unregister();
            cellReceiver.stop();
        }
    }

    /**
     * Can be called with no timer running. The flag is cleared either way.
     */
    public final void clearVoicemailFlag() {
        String messageClearOnly = "Clear connected to voicemail flag";
        if (longstopTimer != null) {
            LOG42.log(4, messageClearOnly + " and cancelling longstop timer");
            longstopTimer.removeCallbacksAndMessages(null);
            longstopTimer = null;
        } else {
            LOG42.log(4, messageClearOnly);
        }
        voicemailConnected = false;
    }

    public final boolean canJumpToCall(AccountCallsInfo info) {
        boolean currentlyAvailable = false;
        if (info != null) {
            currentlyAvailable = (info.count == 1 && info.activeCall != null);
            io.sentry.android.core.a.j("Call jump currently available? ", currentlyAvailable, LOG42, 4);
            if (currentlyAvailable) {
                // Precedence gives (registered and CoS permitted) or native voice allowed. Native
                // voice alone is enough.
                currentlyAvailable = isRegistered()
                        && ((CosManager) get(CosManager.class)).isCosPermitted()
                                || ((CosManager) get(CosManager.class)).isNativeVoiceAllowed();
            }
        }
        return currentlyAvailable;
    }

    public final boolean isRegistered() {
        PersistentNotificationController controller = (PersistentNotificationController)
                get(PersistentNotificationController.class);
        NotificationHelper.NotificationSpec controllerState = controller.pending;
        PersistentNotificationController.NotificationState state =
                controllerState instanceof PersistentNotificationController.NotificationState
                        ? (PersistentNotificationController.NotificationState) controllerState : null;
        RegistrationState quality = null;
        if (state != null) {
            quality = state.getState();
        }
        // Any non-NotificationState state, or a null quality, counts as not registered.
        return quality == RegistrationState.ACTIVE;
    }

    // Resolves a dependency from this component's own scope, or else from the global root scope
    private Object get(Class<?> type) {
        Scope scope = (Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(type), null, null);
    }
}

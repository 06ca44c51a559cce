/*
 * receiveIntent queues call-related intents through the inherited enqueueIntent. handleIntent
 * routes an intent by its action to the matching method of the SIP manager held by the ImProvider.
 * A PPS store obtained from Koin is read only when no SIP manager exists yet, to decide whether
 * one should be created. Intents are dropped when no manager can be obtained or the one found is
 * destroyed. The constructor also stores this instance in App.startupTask.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.cysadex.global.App;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

@SuppressLint("HandlerLeak")
public final class CallIntentService extends CallIntentHandler implements KoinComponent {
    public static final Logger3 LOG = new Logger3(CallIntentService.class);

    public final ImProvider app;

    /**
     * Holds the PpsStore, not a SIP manager, whatever its name says. It is built by
     * createChannelStrategy with SYNCHRONIZED mode and the producer below, and read back as a
     * ValueHolder2 whose getValue yields the store.
     */
    public final Object sipManagerLazy;

    public CallIntentService(ImProvider app) {
        super(app.getContext());
        this.app = app;

        // Resolves the PPS store lazily from this component's scope, or from the global Koin root scope
        final Producer producer = new Producer() {
            @Override
            public final Object invoke() {
                CallIntentService service = CallIntentService.this;
                // Uses this component's own scope if it is a KoinScopeComponent, otherwise the global Koin
                // root scope.
                return ((Object) service instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) service).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        };

        this.sipManagerLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, producer);

        // Stores this instance in the static App.startupTask as the constructor's last step, so
        // every field above is already set when it becomes reachable there.
        App.startupTask = this;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The action may be null; that case is handled by the null check before the switch.
        String action = intent.getAction();
        io.sentry.android.core.u0.k("Intent with action ", action, LOG, 4);
        ImProvider app = this.app;
        ActivityCallbacks sipManager = app.getSipManager();
        // With no manager yet, one is created only for a LOGGED_IN intent or when the PPS store
        // already holds a username. Otherwise sipManager stays null and the intent falls through
        // to the discard log at the end.
        if (sipManager == null) {
            LOG.log(4, "onHandleIntent: when no SipManager: " + intent);
            // The || short-circuits, so the PPS store is never read for LOGGED_IN intents.
            // Example: a CALL intent with a stored username creates a manager and is then
            // dispatched to placeCall. With no username it is discarded.
            if ("com.cysadex.cp.DTAC_16383.call.LOGGED_IN".equals(action) || ((PpsStore) ((ValueHolder2) this.sipManagerLazy).getValue()).getUsername() != null) {
                sipManager = app.createSipManager();
            }
        }

        // A destroyed manager is treated like a missing one: nothing is dispatched and control
        // reaches the final discard call.
        if (sipManager != null && !sipManager.isDestroyed()) {
            // With a usable manager, a null action dispatches nothing and the method returns
            // without the discard message.
            if (action != null) {
                // The string switch compares with equals. Each handled case returns at once.
                // KICK_REGISTER and USER_PRESENT break to the kickRegister call below the switch.
                // Unknown actions return with no effect.
                switch (action) {
                    case "com.cysadex.cp.DTAC_16383.pjsip.TRANSFER_STATE":
                        sipManager.onTransferState(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.LOGGED_IN":
                        sipManager.handleViewIntent(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.ANSWER_CALL":
                        // ANSWER_CALL, like RETURN_TO_CALL further down, logs the full intent
                        // through logIntent before dispatching.
                        LOG.logIntent(intent);
                        sipManager.handleDialIntent(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.pjsip.TRANS_FAIL":
                        sipManager.onTransferFailed();
                        return;
                    case "com.cysadex.cp.DTAC_16383.pjsip.CALL_STATE":
                        sipManager.onCallState(intent);
                        return;
                    case "android.net.conn.CONNECTIVITY_CHANGE":
                        sipManager.onConnectivityChanged();
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.FOREGROUND_CALL":
                        sipManager.foregroundCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.CALL_HOLD":
                        sipManager.holdCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.pjsip.TRANS_CONNECTED":
                        sipManager.onTransferConnected(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.KICK_REGISTER":
                        break;
                    case "com.cysadex.cp.DTAC_16383.pjsip.MEDIA_STATE":
                        sipManager.onMediaState(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.AccRemoved":
                        sipManager.onAccountRemoved(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.ATTENDED_CALL_TRANSFER":
                        sipManager.attendedTransfer(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.REJECT_CALL":
                        sipManager.rejectCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.MERGE_CALLS":
                        sipManager.mergeCalls(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.HANGUP_ALL_CALLS":
                        sipManager.hangupAllCalls();
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.UNATTENDED_CALL_TRANSFER":
                        sipManager.unattendedTransfer(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.GET_PPS_CONFIG":
                        LOG.log(4, "Intent to get PPS config");
                        // GET_PPS_CONFIG is served by onResume, which receives no intent.
                        sipManager.onResume();
                        return;
                    case "com.cysadex.cp.DTAC_16383.pjsip.INCOMING_CALL":
                        sipManager.onIncomingCall(intent);
                        return;
                    case "android.intent.action.USER_PRESENT":
                        break;
                    case "com.cysadex.cp.DTAC_16383.call.BACKGROUND_CALL":
                        sipManager.backgroundCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.pjsip.REG_STATE":
                        sipManager.onRegState(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.RESOLVE_CALLS":
                        sipManager.resolveCalls(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.SWITCH_CALL":
                        sipManager.switchCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.HANGUP_CALL":
                        sipManager.hangupCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.UNREGISTER_AND_CLEAR_PPS_DATA":
                        // UNREGISTER_AND_CLEAR_PPS_DATA and UNREGISTER both go to setVisibleState
                        // and differ only in the flag: true here, false for UNREGISTER.
                        sipManager.setVisibleState(true);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.CONTINUE_POSTDIAL":
                        sipManager.continuePostDial(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.CALL":
                        sipManager.placeCall(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.MUTE":
                        sipManager.toggleMute(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.REGISTER": {
                        LOG.log(4, "Intent to Register");
                        // The optional registration_log extra only adds a log line. REGISTER goes
                        // on to onDestroyView whether or not the extra is present.
                        String registrationLog = intent.getStringExtra("registration_log");
                        if (registrationLog != null) {
                            LOG.log(4, "Register due to: ".concat(registrationLog));
                        }

                        sipManager.onDestroyView();
                        return;
                    }
                    case "com.cysadex.cp.DTAC_16383.call.RETURN_TO_CALL":
                        LOG.logIntent(intent);
                        sipManager.returnToCall();
                        return;
                    case "android.intent.action.MEDIA_BUTTON":
                        sipManager.onMediaButton(intent);
                        return;
                    case "com.cysadex.cp.DTAC_16383.call.UNREGISTER":
                        sipManager.setVisibleState(false);
                        return;
                    default:
                        return;
                }
                // Both KICK_REGISTER and USER_PRESENT end up here
                sipManager.kickRegister();
            }
            return;
        }
        // Reached only when no usable manager exists, whatever the action, so the intent is
        // dropped.
        io.sentry.android.core.t0.h("Throw away intent with action ", action, " since no SipManager", LOG, 5);
    }

    /**
     * Entry point for incoming intents: it logs the intent and hands it to enqueueIntent rather
     * than calling handleIntent directly.
     */
    public final void receiveIntent(Intent intent) {
        LOG.log(4, "Receive " + intent);
        this.enqueueIntent(intent);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

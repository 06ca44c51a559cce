package max;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.cysadex.engine.EngineHost;
import com.cysadex.engine.MailboxStore;
import com.cysadex.pjsip.PJSUA;
import com.cysadex.pjsip.PPSData;

import java.security.SecureRandom;
import java.util.ArrayList;
import kotlin.Lazy;

/**
 * The SIP manager for VoIP calling (TelephonyRuntime makes it when VoIP is on and native voice is
 * not selected): CallIntentService hands it each call and pjsip intent, and it acts on them
 * through PJSUA and the CallManager that keeps the calls. Call ids are PJSUA's.
 */
public final class PJSipManager extends PpsConfigManager implements ActivityCallbacks, CallLifecycleListener {
    public static final Logger3 LOG = new Logger3(PJSipManager.class);
    public static final String WAKE_LOCK_TAG = PJSipManager.class.getName();

    public final MailboxStore mailboxStore;
    public final EngineHost engineHost;
    public final Handler handler;
    public final PowerWatcher powerWatcher;
    public final CallNotifier callNotifier;
    public final CallManager callManager;
    public final AudioManagerWrapper audioRouteManager;
    public final PowerManager powerManager;
    public final WifiManager wifiManager;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public WifiManager.WifiLock highPerfWifiLock;
    public RegistrationScheduler registrationScheduler;
    public RegistrationState registrationState = RegistrationState.INACTIVE;
    public final ArrayList<CallQualityCallback> registrationListeners = new ArrayList<>();
    public boolean destroyed;
    /** The SIP service's helper (registration attempts, diagnostics, the status notification), set by TelephonyRuntime. */
    public KoinServiceHolder serviceHelper;
    /** The native phone's call state (PhoneCallHelper, a Koin single), resolved on first use. */
    public final Object callStateMonitor = kotlin.LazyKt.lazy(new Producer() {
        @Override
        public final Object invoke() {
            return org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
        }
    });

    /** The running service's event history (TelephonyRuntime records "Service Started"). */
    public final EventLog eventLog = new EventLog();
    /** Hears the native phone's call state (PhoneCallHelper); a native call going off-hook is logged and the registration state re-announced. */
    public final CallStateListener callStateListener = new CallStateListener(state -> {
        onNativeCallState((Integer) state);
        return kotlin.Unit.INSTANCE;
    });
    /** Re-checks the SIP registration whenever the default network changes. */
    public final NetworkWatcher networkWatcher = new NetworkWatcher();

    public PJSipManager(Context context, ImProvider imProvider, MailboxStore mailboxStore, SecureRandom random,
            EngineHost engineHost, Handler handler, PowerWatcher powerWatcher, CallNotifier callNotifier,
            CallManager callManager, AudioManagerWrapper audioRouteManager, PowerManager powerManager,
            WifiManager wifiManager) {
        super(context, imProvider, random);
        this.mailboxStore = mailboxStore;
        this.engineHost = engineHost;
        this.handler = handler;
        this.powerWatcher = powerWatcher;
        this.callNotifier = callNotifier;
        this.callManager = callManager;
        this.audioRouteManager = audioRouteManager;
        this.powerManager = powerManager;
        this.wifiManager = wifiManager;
    }

    /** The shared PJSUA, or null when there is none (native voice). */
    public final PJSUA getPjsua() {
        return engine.getPjsua();
    }

    @Override
    public final CallManager getSession() {
        return callManager;
    }

    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public final boolean isCallInProgress() {
        return callManager.hasActiveCalls();
    }

    /** New PPS data was stored: PJSUA takes it, is reconfigured and registers afresh. */
    @Override
    public final void onPpsDataApply() {
        applyPpsData(ppsData);
    }

    public final void applyPpsData(PPSData data) {
        PJSUA pjsua = getPjsua();
        if (pjsua == null || data == null) {
            return;
        }
        pjsua.setPpsData(data);
        pjsua.configure();
        setRegistrationState(RegistrationState.ACTIVATING);
        pjsua.register(true);
    }

    public final void fetchPpsData(LoginCredentials.Password credentials) {
        fetchPpsConfig(credentials);
    }

    /** The stored SIP config: the PpsStore (CP user name, PPS data, the registration-failed flag). */
    public final PpsStore getSipConfig() {
        return getSettings();
    }

    // Guess: nothing else reads the native state here; the listeners are told the state again.
    public final void onNativeCallState(int state) {
        eventLog.current().record("Native call state " + state);
        refreshState();
    }

    /** The events of one service run; current() is the running one. */
    public static final class EventLog {
        private final EventRecord current = new EventRecord();

        public final synchronized EventRecord current() {
            return current;
        }
    }

    public static final class EventRecord {
        public final ArrayList<String> events = new ArrayList<>();

        public final synchronized void record(String event) {
            events.add(System.currentTimeMillis() + " " + event);
            LOG.log(4, event);
        }
    }

    /** Watches the default network and calls onConnectivityChanged on the manager's handler. */
    public final class NetworkWatcher extends android.net.ConnectivityManager.NetworkCallback {
        private boolean started;

        public final synchronized void start() {
            if (started) {
                return;
            }
            started = true;
            android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivity.registerDefaultNetworkCallback(this, handler);
        }

        public final synchronized void stop() {
            if (!started) {
                return;
            }
            started = false;
            ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(this);
        }

        @Override
        public final void onAvailable(android.net.Network network) {
            onConnectivityChanged();
        }

        @Override
        public final void onLost(android.net.Network network) {
            onConnectivityChanged();
        }
    }

    /** Tells the listeners the current registration state again. */
    public final void refreshState() {
        setRegistrationState(registrationState);
    }

    public final synchronized void setRegistrationState(RegistrationState state) {
        registrationState = state;
        getSipConfig().setRegistrationFailed(state == RegistrationState.FAILED);
        // The persistent notification and call pull read the state from there.
        callNotifier.updateCallQuality(state);
        for (CallQualityCallback listener : new ArrayList<>(registrationListeners)) {
            listener.onRegistrationStateChanged(state);
        }
    }

    @Override
    public final synchronized void showDialog(CallQualityCallback callback) {
        if (!registrationListeners.contains(callback)) {
            registrationListeners.add(callback);
        }
        callback.onRegistrationStateChanged(registrationState);
    }

    @Override
    public final synchronized void hideDialog(CallQualityCallback callback) {
        registrationListeners.remove(callback);
    }

    // Registration

    /** REGISTER: a fresh registration. */
    @Override
    public final void onDestroyView() {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            setRegistrationState(RegistrationState.ACTIVATING);
            pjsua.register(true);
        }
    }

    /** KICK_REGISTER or the user unlocking the device: refresh the registration we have. */
    @Override
    public final void kickRegister() {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.register(false);
        }
    }

    /** UNREGISTER (clearPPSData false) and UNREGISTER_AND_CLEAR_PPS_DATA (true). */
    @Override
    public final void setVisibleState(boolean clearPPSData) {
        LOG.log(4, "onUnregisterRequest, clearPPSData=" + clearPPSData);
        ((android.app.AlarmManager) ((Lazy) this.alarmManager).getValue()).cancel(createPpsAlarmIntent());
        callManager.hangupAllCalls();
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.unregister();
        }
        if (clearPPSData) {
            getSettings().clear();
        }
        setRegistrationState(RegistrationState.INACTIVE);
    }

    @Override
    public final void onRegState(Intent intent) {
        int code = intent.getIntExtra("REG_STATE", 0);
        boolean isRegister = intent.getBooleanExtra("IS_REG", false);
        LOG.log(4, "onRegState " + code + " register " + isRegister);
        RegistrationState state;
        if (code / 100 == 2) {
            state = isRegister ? RegistrationState.ACTIVE : RegistrationState.INACTIVE;
            // Kept for LoggedInBootReceiver (PpsStore.isRegistered).
            PpsStore.PREFERENCES.putBoolean("register", isRegister);
            if (registrationScheduler != null) {
                registrationScheduler.cancelScheduled();
                // Registered: the alarm re-registers before the registration expires.
                if (isRegister) {
                    registrationScheduler.retryRegistration(getRegisterTimeout(), true);
                }
            }
        } else {
            state = RegistrationState.FAILED;
            // A failed register is retried, with back-off.
            if (isRegister && registrationScheduler != null) {
                registrationScheduler.retryRegistration(getRegisterTimeout(), false);
            }
        }
        setRegistrationState(state);
    }

    /** The PPS register timeout in seconds; 600 without PPS data (as KeepAliveScheduler). */
    private int getRegisterTimeout() {
        PPSData data = getSipConfig().getPpsData();
        return data != null ? data.getRegisterTimeout() : 600;
    }

    @Override
    public final void onConnectivityChanged() {
        PJSUA pjsua = getPjsua();
        if (pjsua == null) {
            return;
        }
        if (((NetworkRepository) ((Lazy) this.networkMonitor).getValue()).isConnected()) {
            LOG.log(4, "Network up - register");
            pjsua.register(true);
        } else {
            LOG.log(4, "Network down");
            callManager.flagNetworkOutage();
            setRegistrationState(RegistrationState.FAILED);
        }
    }

    /** The SIP transport failed. */
    @Override
    public final void onTransferFailed() {
        LOG.log(4, "onTransFail");
        callManager.flagNetworkOutage();
        setRegistrationState(RegistrationState.FAILED);
    }

    /** The SIP transport (re)connected. */
    @Override
    public final void onTransferConnected(Intent intent) {
        LOG.log(4, "onTransConnected");
        kickRegister();
    }

    @Override
    public final void onAccountRemoved(Intent intent) {
        LOG.log(4, "onAccountRemoved " + intent);
        Uri uri = intent.getData();
        String lastSegment = uri != null ? uri.getLastPathSegment() : null;
        if (lastSegment != null && Long.parseLong(lastSegment) == FeatureFlags.currentAccountId()) {
            LOG.log(4, "Remove current account");
            setVisibleState(true);
        }
    }

    // Calls

    @Override
    public final void placeCall(Intent intent) {
        callManager.makeCall(intent);
    }

    @Override
    public final void onIncomingCall(Intent intent) {
        int callId = intent.getIntExtra("CALL_ID", -1);
        PJSUA pjsua = getPjsua();
        if (pjsua == null || callId < 0) {
            return;
        }
        // The call's diversion (PJSUA's pick by the PPS redirection mode), or none: its slot for the answer screen and
        // the notification's diversion info are set before the call is tracked (from then on its notification may be
        // built), so no earlier call's diversion stays.
        String diversion = intent.getStringExtra("DIVERSION");
        NameOrNumber divertedFrom = diversion != null ? new SipUriParser(context, diversion).toContact() : null;
        org.koin.core.scope.Scope scope = org.koin.core.context.GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        IncomingCallDiversion diversionInfo = (IncomingCallDiversion) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(IncomingCallDiversion.class), null, null);
        try {
            // LiveData is set (and SlotState, which sets its own, made) on the main thread; this one waits till both are set.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getMain().getImmediate(), (s, continuation) -> {
                SlotState slotState = (SlotState) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SlotState.class), null, null);
                slotState.slots[callId] = divertedFrom != null ? new IncomingCall(divertedFrom.value, null, true) : new IncomingCall();
                slotState.incomingCalls.setValue(slotState.slots);
                if (divertedFrom == null) {
                    diversionInfo.infoFlow.setValue(new IncomingCall());
                    return kotlin.Unit.INSTANCE;
                }
                return new SetDiversionAction(diversionInfo, divertedFrom).run((kotlin.coroutines.Continuation) continuation);
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        TrackedCall call = callManager.trackCall(callId, pjsua.getRemoteNumber(callId), true,
                intent.getStringExtra("SIP_CALL_ID"), null, false, false);
        callManager.ringIncomingCall(call);
    }

    @Override
    public final void onCallState(Intent intent) {
        callManager.onCallState(intent.getIntExtra("CALL_ID", -1), intent.getIntExtra("CALL_STATE", 0),
                intent.getIntExtra("LAST_STATUS", -1), intent.getIntExtra("REMOTE_VIDEO", -1), intent.getExtras());
    }

    @Override
    public final void onMediaState(Intent intent) {
        TrackedCall call = callManager.getCall(intent.getIntExtra("CALL_ID", -1));
        if (call != null) {
            call.updateHoldState();
            // guess: a media change (a far-end hold) updates the in-call screen that shows these calls in place
            // (its UPDATE_IN_CALL_UI receiver), so a screen over it (the post-dial prompt) stays; else as before.
            Intent screen = callManager.buildInCallIntent();
            if (screen != null && com.cysadex.call.frontend.InAudioCallActivity.class.getName().equals(screen.getComponent().getClassName())) {
                CallController.DefaultImpls.updateCurrentCall(callManager, false, false, screen.getIntExtra("CALL_ID", -1),
                        screen.getIntExtra("HELD_CALL_ID", -1), screen.getIntExtra("MERGED_CALL_ID", -1), null, 0);
                callManager.getUiLauncher().sendBroadcast(screen);
                return;
            }
            CallController.DefaultImpls.updateCurrentCall(callManager, false, false, 0, 0, 0, null, 127);
        }
    }

    /** ANSWER_CALL */
    @Override
    public final void handleDialIntent(Intent intent) {
        callManager.switchToCall(intent.getIntExtra("EXTRA_ANSWER_CALL_ID", -1), false, true);
    }

    @Override
    public final void rejectCall(Intent intent) {
        TrackedCall call = callManager.getCall(intent.getIntExtra("CALL_ID", -1));
        if (call != null) {
            call.rejectCall();
        }
    }

    @Override
    public final void switchCall(Intent intent) {
        callManager.switchToCall(intent.getIntExtra("CALL_ID", -1), intent.getBooleanExtra("DROP_OTHERS", false), false);
    }

    @Override
    public final void hangupCall(Intent intent) {
        callManager.hangupCall(intent.getIntExtra("CALL_ID", -1));
    }

    @Override
    public final void hangupAllCalls() {
        callManager.hangupAllCalls();
    }

    /** CALL_HOLD: 4 (HELD_USER) is a hold the user asked for, 1 none. */
    @Override
    public final void holdCall(Intent intent) {
        TrackedCall call = callManager.getCall(intent.getIntExtra("CALL_ID", -1));
        if (call != null) {
            call.setHoldStatus(intent.getBooleanExtra("CALL_HOLD", false) ? 4 : 1);
        }
    }

    @Override
    public final void toggleMute(Intent intent) {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.setMute(intent.getIntExtra("CALL_ID", -1), intent.getBooleanExtra("MUTE", false));
        }
    }

    @Override
    public final void continuePostDial(Intent intent) {
        TrackedCall call = callManager.getCall(intent.getIntExtra("CALL_ID", -1));
        if (call != null) {
            call.handlePostDialString();
        }
    }

    @Override
    public final void foregroundCall(Intent intent) {
        CallController.DefaultImpls.updateCurrentCall(callManager, false, true, intent.getIntExtra("CALL_ID", -1),
                intent.getIntExtra("HELD_CALL_ID", -1), intent.getIntExtra("MERGED_CALL_ID", -1), intent.getExtras(), 2);
    }

    @Override
    public final void backgroundCall(Intent intent) {
        CallController.DefaultImpls.updateCurrentCall(callManager, true, false, intent.getIntExtra("CALL_ID", -1),
                -1, -1, intent.getExtras(), 0);
    }

    @Override
    public final void resolveCalls(Intent intent) {
        CallController.DefaultImpls.updateCurrentCall(callManager, false, false, intent.getIntExtra("CALL_ID", -1),
                intent.getIntExtra("HELD_CALL_ID", -1), intent.getIntExtra("MERGED_CALL_ID", -1), null, 0);
    }

    @Override
    public final void returnToCall() {
        CallController.DefaultImpls.updateCurrentCall(callManager, false, true, 0, 0, 0, null, 58);
    }

    /** MERGE_CALLS: joins the active call (CALL_ID) with the held one (HELD_CALL_ID). */
    @Override
    public final void mergeCalls(Intent intent) {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.mergeCalls(intent.getIntExtra("CALL_ID", -1), intent.getIntExtra("HELD_CALL_ID", callManager.attendedCallId));
        }
    }

    /** ATTENDED_CALL_TRANSFER: the held call is transferred to the active one. */
    @Override
    public final void attendedTransfer(Intent intent) {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.attendedCallTransfer(intent.getIntExtra("HELD_CALL_ID", callManager.attendedCallId),
                    intent.getIntExtra("CALL_ID", callManager.connectedCallId));
        }
    }

    /** UNATTENDED_CALL_TRANSFER: a blind transfer of the connected call to the number. */
    @Override
    public final void unattendedTransfer(Intent intent) {
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.transferCall(intent.getIntExtra("CALL_ID", callManager.connectedCallId),
                    intent.getStringExtra("android.intent.extra.PHONE_NUMBER"), CallTransfer.Type.NONE);
        }
    }

    /** A final 2xx NOTIFY ends our leg of a transferred call. */
    @Override
    public final void onTransferState(Intent intent) {
        int callId = intent.getIntExtra("CALL_ID", -1);
        int status = intent.getIntExtra("CALL_TRANSFER_STATUS", 0);
        LOG.log(4, "onTransferState " + callId + " status " + status);
        if (!intent.getBooleanExtra("CALL_TRANSFER_FINAL_UPDATE", false)) {
            return;
        }
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.clearTransferringState(callId);
        }
        if (status / 100 == 2) {
            callManager.hangupCall(callId);
        }
    }

    /** Headset button: answers a ringing call, else hangs up the connected one. */
    @Override
    public final void onMediaButton(Intent intent) {
        KeyEvent event = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        if (event == null || event.getAction() != KeyEvent.ACTION_UP || event.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK) {
            return;
        }
        for (TrackedCall call : callManager.getCallList()) {
            if (call.incoming && call.isUnanswered()) {
                callManager.switchToCall(call.callId, false, true);
                return;
            }
        }
        for (TrackedCall call : callManager.getCallList()) {
            if (call.isCallActive()) {
                callManager.hangupCall(call.callId);
                return;
            }
        }
    }

    /**
     * Calls and the locks: TelephonyRuntime creates the CPU wake lock and the high-performance
     * Wi-Fi lock without acquiring them; they are held while calls exist.
     */
    @Override
    public final void onCallAdded() {
        // Guess: each VoIP call's media wants Wi-Fi at full performance.
        if (highPerfWifiLock != null && !highPerfWifiLock.isHeld()) {
            highPerfWifiLock.acquire();
        }
    }

    @Override
    public final void onFirstCall() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    @Override
    public final void onAllCallsEnded() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (highPerfWifiLock != null && highPerfWifiLock.isHeld()) {
            highPerfWifiLock.release();
        }
    }

    /** Ends calls and registration and lets go of the locks. */
    @Override
    public final void onStop() {
        LOG.log(4, "onDestroy " + this);
        destroyed = true;
        ((android.app.AlarmManager) ((Lazy) this.alarmManager).getValue()).cancel(createPpsAlarmIntent());
        if (registrationScheduler != null) {
            registrationScheduler.cancelScheduled();
        }
        callManager.hangupAllCalls();
        PJSUA pjsua = getPjsua();
        if (pjsua != null) {
            pjsua.unregister();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        if (highPerfWifiLock != null && highPerfWifiLock.isHeld()) {
            highPerfWifiLock.release();
        }
        synchronized (this) {
            registrationListeners.clear();
        }
    }
}

/*
 * Tracks the app's VoIP calls by id in a concurrent map and turns their state into what the user
 * sees and hears: the call screen, the ongoing or heads-up notification, and the ringback, waiting
 * or error tone. Outgoing calls enter through makeCall, which validates the request, moves
 * existing calls to the background and asks PJSUA to dial before trackCall records the new call.
 * PJSUA state reports arrive through onCallState, which updates the call, removes ended ones and
 * may redial a failed emergency call without its location. Most changes end in updateCurrentCall,
 * which rebuilds the screen intent with buildInCallIntent and then refreshes tones and the
 * notification. Collaborators are resolved lazily from Koin, and two broadcast receivers react to
 * meeting-waiting and video changes.
 */
package max;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import android.annotation.SuppressLint;
import androidx.core.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.telephony.PhoneNumberUtils;

import com.cysadex.network.si.responses.SIResponseCivicAddress;
import com.cysadex.call.frontend.CallWaitingAnswerActivity;
import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.call.frontend.SingleCallAnswerActivity;
import com.cysadex.engine.AppService;
import com.cysadex.global.frontend.IncomingCallOrMeetingPlaceholderActivity;
import com.cysadex.pjsip.LocationAddress;
import com.cysadex.pjsip.PJSUA;
import com.cysadex.pjsip.PPSData;
import com.cysadex.pjsip.PjsTonegen;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.component.KoinScopeComponent;
import kotlin.jvm.functions.Function0;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CallManager implements CallController, KoinComponent {
    public static final Logger3 LOG = new Logger3(CallManager.class);
    @SuppressLint("UseSparseArrays")
    public final ConcurrentHashMap<Integer, TrackedCall> calls;
    /**
     * Each Object holder field is a kotlin Lazy. The type it yields is the class named in its
     * constructor factory, not its field name: for example, cellCallHolder yields
     * CallLimitTracker, callLimitHolder yields CosManager and contactHolder yields
     * AppForegroundObserver.
     */
    public final Object callStateHolder;
    public final CallStatusMonitor callStore;
    public final Object callStateStoreHolder;
    public final Object callLimitHolder;
    public final MeetingReceiver meetingWaitingReceiver;
    public final Context context;
    public final Object cellCallHolder;
    public final Object tonegenSettingsHolder;
    public final Object phoneServiceHolder;
    /**
     * Set when a tone is started on toneGenerator (error, fallback ringback or waiting tone) and
     * cleared when updateTones stops tones. It is only read to decide whether to log "Stop any
     * ringback tone".
     */
    public boolean ringbackActive;
    public final Object notificationHolder;
    /**
     * Calls held back while a meeting is waiting. MeetingReceiver polls them off in order and
     * rings each one when the meeting flag turns false. onCallState drops a call from here when
     * that call ends.
     */
    public final LinkedList<TrackedCall> waitingCalls;
    /**
     * Cleared whenever a tracked call ends in onCallState.
     */
    public final ArrayList<Object> pendingNotifications;
    public final Object settingsHolder2;
    /**
     * Last value received by MeetingReceiver. While it is true and a call is active, updateTones
     * plays the waiting tone instead of looking for ringback.
     */
    public boolean meetingWaiting;
    public final ImProvider appServices;
    public final Handler handler;
    /**
     * Reference count changed by acquireRef and releaseRef.
     */
    public int startCount;
    /**
     * Native tone generator built and cached by getTonegen. It stays null while native creation
     * fails, so each later getTonegen call tries again.
     */
    public PjsTonegen pjsipTonegen;
    /**
     * Set by flagNetworkOutage and consumed by the next updateTones, which clears it whether or
     * not the error tone actually played.
     */
    public boolean errorTonePending;
    /**
     * Id of the call that most recently reported state 5 to onCallState. It is not reset when that
     * call ends.
     */
    public int connectedCallId;
    /**
     * Id of the call that was already tracked when a second call arrived, or -1 for none.
     * buildInCallIntent uses it to flag an attended transfer when that call is the held one. It is
     * reset to -1 when a call ends and exactly one remains.
     */
    public int attendedCallId;
    /**
     * Android tone player. It is null when its construction threw, and then updateTones returns at
     * once, so no tones play.
     */
    public ToneGenerator toneGenerator;
    public final Object uiLauncherHolder;
    public final Object contactHolder;
    public final Object screenStateHolder;
    public final Object permissionHolder;
    public final Object cellularHolder;
    public final Object toastHolder;
    public final Object settingsHolder;
    public final VideoEnabledReceiver videoReceiver;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Wires dependencies lazily, creates the empty call map and the tone player, registers both
     * receivers and enables the app's call-intent activity component. Each holder looks up its
     * Koin definition only when it is first read, not during construction.
     */
    public CallManager(Context context, ImProvider appServices, Handler handler) {
        Logger3 log = LOG;
        this.context = context;
        this.appServices = appServices;
        this.handler = handler;
        // Each factory uses this object's own scope when it implements KoinScopeComponent and the
        // root scope otherwise, then asks that scope for one class. SYNCHRONIZED laziness makes
        // concurrent first reads of a holder share a single resolved instance.
        Function0 callStateFactory = new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CallStateProvider.class), null, null);
            }
        };
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        callStateHolder = LazyKt.lazy(mode, callStateFactory);
        uiLauncherHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
        cellCallHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CallLimitTracker.class), null, null);
            }
        });
        phoneServiceHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
            }
        });
        callLimitHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
        });
        contactHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null);
            }
        });
        screenStateHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ScreenStateChecker.class), null, null);
            }
        });
        callStateStoreHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null);
            }
        });
        notificationHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CallNotifier.class), null, null);
            }
        });
        // PermissionRequestManager alone is built with parameters: this manager's context.
        ParametersLambda parameters = new ParametersLambda(context, 1);
        permissionHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                boolean scoped = (Object) manager instanceof KoinScopeComponent;
                ParametersLambda params = parameters;
                return (scoped ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PermissionRequestManager.class), null, params);
            }
        });
        cellularHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
            }
        });
        toastHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
            }
        });
        settingsHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AccountSettings.class), null, null);
            }
        });
        settingsHolder2 = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MeetingSettings.class), null, null);
            }
        });
        tonegenSettingsHolder = LazyKt.lazy(mode, new Function0() {
            @Override
            public final Object invoke() {
                CallManager manager = CallManager.this;
                return ((Object) manager instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) manager).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(TonegenSettings.class), null, null);
            }
        });
        callStore = new CallStatusMonitor();
        // makeCall allows at most two active calls, so the map starts small.
        calls = new ConcurrentHashMap<>(2);
        waitingCalls = new LinkedList<>();
        // -1 means no call is yet a candidate for attended transfer.
        attendedCallId = -1;
        pendingNotifications = new ArrayList<>();
        // A ToneGenerator that fails to construct is logged and left null rather than aborting the
        // manager; updateTones checks for that null.
        try {
            toneGenerator = new ToneGenerator(0, 100);
        } catch (RuntimeException e) {
            log.error("Caught runtime exception initialising ToneGenerator. Probably failed to release() MediaPlayer resources during a previous crash.  Tones will not work.",
                    e);
        }
        VideoEnabledReceiver receiver = new VideoEnabledReceiver();
        receiver.register();
        videoReceiver = receiver;
        LOG.log(4, "Allow".concat(" call intents to be accepted by the app"));
        this.context.getPackageManager()
                .setComponentEnabledSetting(new ComponentName("com.cysadex.cp.DTAC_16383",
                "com.cysadex.cp.DTAC_16383.MainActivityTel"), 1, 1);
        // Registered for the meeting-waiting action; it drives meetingWaiting and releases the
        // queued waitingCalls.
        MeetingReceiver meetingReceiver = new MeetingReceiver("com.cysadex.cp.DTAC_16383.meeting.MEETING_WAITING");
        meetingReceiver.register();
        meetingWaitingReceiver = meetingReceiver;
    }

    @Override
    public final void acquireRef() {
        if (++this.startCount == 1) {
            AudioVolumeHelper.INSTANCE.configureCallAudio();
        }
    }

    @Override
    public final void releaseRef() {
        // Only decrements; nothing here reacts when the count returns to zero.
        this.startCount--;
    }

    /**
     * Chooses which call screen to show and returns an intent for it, or null when no call needs a
     * screen. In-progress calls are sorted into buckets first. One branch then picks the screen in
     * priority order: a waiting call while nothing rings, then an unanswered call, then an active
     * or three-way call. It can clear a call's waiting flag, so calling it is not free of side
     * effects.
     */
    public final Intent buildInCallIntent() {
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.pjsip.UPDATE_IN_CALL_UI");
        int size = this.calls.size();
        ArrayList<TrackedCall> ringingCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> unansweredCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> outgoingUnansweredCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> waitingCallList = new ArrayList<>(size);
        ArrayList<TrackedCall> heldCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> activeCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> threeWayCalls = new ArrayList<>(size);
        ArrayList<TrackedCall> inProgressCalls = new ArrayList<>(size);
        LOG.log(4, "Consider calls: " + getCallList());
        // Works on a snapshot, so the first entry of each bucket is first in the map's iteration
        // order, not necessarily the oldest call.
        for (TrackedCall trackedCall : getCallList()) {
            if (trackedCall.isInProgress()) {
                inProgressCalls.add(trackedCall);
                // The ringing and early-media lists fill independently of the buckets below, so
                // one call can be both ringing and in waitingCallList.
                if (trackedCall.isRinging()) {
                    ringingCalls.add(trackedCall);
                }
                if (trackedCall.earlyMedia) {
                    outgoingUnansweredCalls.add(trackedCall);
                }
                // From here each call lands in exactly one bucket, tested in this order: waiting,
                // unanswered, UI state 6 (a three-way leg), UI state 4, then held or active.
                if (trackedCall.waiting) {
                    waitingCallList.add(trackedCall);
                    continue;
                }
                if (trackedCall.isUnanswered()) {
                    unansweredCalls.add(trackedCall);
                    continue;
                }
                if (trackedCall.isInUiState(6)) {
                    threeWayCalls.add(trackedCall);
                    continue;
                }
                if (trackedCall.isInUiState(4)) {
                    activeCalls.add(trackedCall);
                    continue;
                }
                // A call in none of the earlier states goes to heldCalls when v0.c(holdStatus) is
                // false, and to activeCalls otherwise.
                if (!io.sentry.android.core.v0.c(trackedCall.holdStatus)) {
                    heldCalls.add(trackedCall);
                    continue;
                }
                activeCalls.add(trackedCall);
            }
        }
        Class<?> cls = SingleCallAnswerActivity.class;
        TrackedCall trackedCall;
        // A waiting call is shown only while no call is ringing; if one rings, selection falls
        // through to the unanswered branch. Example: A is active in UI state 4 and B is waiting
        // but not ringing. That gives two in-progress calls, so CallWaitingAnswerActivity opens
        // with B's CALL_ID.
        if (!waitingCallList.isEmpty() && ringingCalls.isEmpty()) {
            trackedCall = waitingCallList.get(0);
            int size2 = inProgressCalls.size();
            LOG.log(4, "Call: " + trackedCall + " is waiting with " + size2 + " calls active");
            // With a single in-progress call there is nothing to wait behind. The flag is cleared
            // here and the call is shown as a plain incoming call on SingleCallAnswerActivity.
            if (inProgressCalls.size() > 1) {
                cls = CallWaitingAnswerActivity.class;
            } else {
                trackedCall.waiting = false;
            }
            intent.putExtra("CALL_ID", trackedCall.callId);
            if (!outgoingUnansweredCalls.isEmpty()) {
                LOG.log(4, "There is also an outgoing unanswered call: " + outgoingUnansweredCalls.get(0));
                intent.putExtra("OUTGOING_UNANSWERED", true);
            }
        } else if (!unansweredCalls.isEmpty()) {
            trackedCall = unansweredCalls.get(0);
            LOG.log(4, "Call: " + trackedCall + " is unanswered");
            intent.putExtra("CALL_ID", trackedCall.callId);
        } else if (activeCalls.isEmpty() && threeWayCalls.isEmpty()) {
            trackedCall = null;
            cls = null;
        } else {
            TrackedCall heldCall;
            // A plain active call takes precedence over three-way legs, and its first held call,
            // if any, travels as HELD_CALL_ID.
            if (!activeCalls.isEmpty()) {
                trackedCall = activeCalls.get(0);
                LOG.log(4, "Call " + trackedCall + " is active");
                if (!heldCalls.isEmpty()) {
                    heldCall = heldCalls.get(0);
                    LOG.log(4, " with held call: " + heldCall);
                    intent.putExtra("HELD_CALL_ID", heldCall.callId);
                } else {
                    heldCall = null;
                }
            } else {
                // With only three-way legs, the second leg travels as MERGED_CALL_ID; a lone leg
                // is logged but still shown.
                trackedCall = threeWayCalls.get(0);
                LOG.log(4, "Call " + trackedCall + " is active TWC");
                if (threeWayCalls.size() > 1) {
                    LOG.log(4, " with second leg: " + threeWayCalls.get(1));
                    intent.putExtra("MERGED_CALL_ID", threeWayCalls.get(1).callId);
                } else {
                    LOG.warn("Only one three way call leg! " + getCallList());
                }
                heldCall = null;
            }
            intent.putExtra("CALL_ID", trackedCall.callId);
            intent.putExtra("REMOTE_VIDEO", trackedCall.mediaType == 1);
            intent.putExtra("CALL_STATE", trackedCall.state);
            int i = this.attendedCallId;
            // Flags an attended transfer only when attendedCallId is set, differs from the shown
            // call and is exactly the held call. Example: A (id 3) was tracked before B (id 4)
            // arrived, so attendedCallId is 3. With B active and A held, the flag is added.
            if (i != trackedCall.callId && i != -1 && heldCall != null && heldCall.callId == i) {
                intent.putExtra("ATTENDED_CALL_TRANSFER", true);
            }
            cls = InAudioCallActivity.class;
        }
        if (cls != null) {
            // Caller-id text stored by an EXTRA_ID_INFO update in onCallState is passed on to the
            // screen.
            if ((trackedCall != null ? trackedCall.contactName2 : null) != null) {
                intent.putExtra("EXTRA_ID_INFO", trackedCall.contactName2);
            }
            intent.setClass(this.context, cls).addFlags(805568512);
        }
        if (cls != null) {
            return intent;
        }
        return null;
    }

    /**
     * Shared EmergencyCallSettings that carries an emergency call's result receiver, origin page,
     * origin and failure code from makeCall through to onCallState.
     */
    public final EmergencyCallSettings getCallStateStore() {
        return (EmergencyCallSettings) ((Lazy) this.callStateStoreHolder).getValue();
    }

    @Override
    public final TrackedCall getCall(int i) {
        return this.calls.get(Integer.valueOf(i));
    }

    @Override
    public final ArrayList<TrackedCall> getCallList() {
        // Returns a new list of the current values, so callers may iterate while other code adds
        // or removes calls; later changes do not show in the copy.
        return new ArrayList<>(this.calls.values());
    }

    public final LocalBroadcastManager getUiLauncher() {
        return (LocalBroadcastManager) ((Lazy) this.uiLauncherHolder).getValue();
    }

    /**
     * Builds the native tone generator on first use with the country calling code of the saved
     * region, caches it and returns it. With the default region "US" the code is 1.
     * getCountryCodeForRegion gives 0 for an unknown region, and that value is passed on
     * unchanged. On native failure it returns null and tries again next time.
     */
    public final PjsTonegen getTonegen() {
        if (this.pjsipTonegen == null) {
            boolean scoped = (Object) this instanceof KoinScopeComponent;
            PjsTonegen pjsTonegen = null;
            PhoneFormatter phoneFormatter = (PhoneFormatter) (scoped ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PhoneFormatter.class), null, null);
            String regionCode = AppPrefs.getStringOrDefault("com.cysadex.cp.DTAC_16383.RegionCode", "US");
            PhoneNumberUtil numberHelper = PhoneNumberUtil.getInstance();
            int countryCode;
            countryCode = numberHelper.getCountryCodeForRegion(regionCode);
            io.sentry.android.core.s0.f("Country code for ringback: ", countryCode, LOG, 4);
            // Out-parameters that create fills with the two native handles the PjsTonegen is built
            // from.
            long[] jArr = new long[1];
            long[] jArr2 = new long[1];
            boolean create = PjsTonegen.Companion.create(jArr, jArr2);
            if (create) {
                pjsTonegen = new PjsTonegen(countryCode, jArr[0], jArr2[0]);
            } else {
                LOG.warn("Failed to create native Tonegen object: " + create);
            }
            this.pjsipTonegen = pjsTonegen;
        }
        return this.pjsipTonegen;
    }

    /**
     * Counts tracked calls whose state is neither 6 nor 100; makeCall compares this count with its
     * call limit.
     */
    public final int countActiveCalls() {
        int i = 0;
        for (TrackedCall trackedCall : getCallList()) {
            int state = trackedCall.state;
            if (state != 6 && state != 100) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final boolean hasActiveCalls() {
        return countActiveCalls() > 0;
    }

    @Override
    public final boolean hasIncomingCall() {
        for (TrackedCall trackedCall : getCallList()) {
            int i = trackedCall.state;
            if (i != 2 && i != 3) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Hangs up one call through its own PJSUA reference, together with any merged partner, and
     * logs a warning for an unknown id. Calls with mediaType 6 are purged from the map at once
     * (every such call, not only this one) and the notification is refreshed. Other calls stay
     * tracked until onCallState reports them finished.
     */
    public final void hangupCall(int i) {
        io.sentry.android.core.s0.f("Hangup call:", i, LOG, 4);
        TrackedCall call = getCall(i);
        if (call != null) {
            if (call.mediaType == 6) {
                // Removing through the iterator is how entries are deleted from the
                // ConcurrentHashMap while walking it.
                Iterator<Map.Entry<Integer, TrackedCall>> it = this.calls.entrySet().iterator();
                while (it.hasNext()) {
                    if (it.next().getValue().mediaType == 6) {
                        it.remove();
                    }
                }
                CallController.DefaultImpls.updateNotification(this, false, 0, 7);
            }
            PJSUA pjsua = call.sip;
            call.logger.log(4, "hangup: " + call);
            // The partner is read before unmerge so that it can still be hung up afterwards.
            TrackedCall trackedCall = call.mergedCall;
            if (trackedCall != null) {
                call.unmerge();
            }
            pjsua.hangupCall(call.callId);
            if (trackedCall != null) {
                pjsua.hangupCall(trackedCall.callId);
            }
            // When PJSUA reports fewer than two active calls after these hangup requests, its RTP
            // loggers are destroyed.
            if (pjsua.getActiveCalls().size() < 2) {
                pjsua.destroyRtpLoggers();
            }
            return;
        }
        LOG.warn("Call not found: " + i);
    }

    public final void hangupAllCalls() {
        // Uses a snapshot, since hangupCall may remove mediaType 6 entries from the map during the
        // loop.
        for (TrackedCall trackedCall : getCallList()) {
            hangupCall(trackedCall.callId);
        }
    }

    @Override
    public final void markCallEvent(int i, CallEvent callEvent) {
        LOG.log(4, "Mark call " + i + " as hitting event: " + callEvent);
        markCallEventHit(i, callEvent, true);
    }

    /**
     * Records callEvent on the call and its merged partner unless it falls within the hold-off
     * after the last outage. The boolean decides whether a persistent event is also broadcast.
     * Delayed events need more than 10000 ms since lastEventTime, and others need more than 0 ms.
     * Example: a duration of 25000 with lastEventTime 20000 gives 5000, so a delayed event is
     * skipped and an undelayed one is recorded.
     */
    public final void markCallEventHit(int i, CallEvent callEvent, boolean z) {
        TrackedCall call = getCall(i);
        if (call != null) {
            long jC = call.getDuration();
            long sinceOutage = jC - call.lastEventTime;
            boolean delayed = callEvent.delayedAfterOutage;
            int holdOff = delayed ? 10000 : 0;
            if (sinceOutage > holdOff) {
                LOG.log(4, "Mark call " + i + " as hitting event: " + callEvent);
                TrackedCall call2 = getCall(i);
                if (call2 != null) {
                    TrackedCall merged = call2.mergedCall;
                    if (merged != null) {
                        HashSet<CallEvent> hashSet = merged.events;
                        if (hashSet != null) {
                            hashSet.add(callEvent);
                        }
                    }
                    // events is a HashSet, so marking the same event twice changes nothing.
                    call2.events.add(callEvent);
                }
                // After the broadcast, flagNetworkOutage plays the error tone, but only if no
                // current call has had it yet.
                if (z && callEvent.persistent) {
                    LOG.log(4, "Send broadcast that we hit CallEvent: " + callEvent);
                    Intent intent = new Intent("NotifyPersistentCallEvent");
                    intent.putExtra("CallEvent", callEvent);
                    intent.putExtra("CALL_ID", i);
                    getUiLauncher().sendBroadcast(intent);
                    flagNetworkOutage();
                    return;
                }
            } else {
                int i2 = delayed ? 10000 : 0;
                LOG.log(4, "Not marking CallEvent " + callEvent + " as hit as event occurred within " + i2
                        + " ms of last network outage after duration " + jC + " ms");
            }
        }
    }

    /**
     * Plays the error tone once for the current set of calls. If any tracked call already has
     * errorTonePlayed, it returns with no effect; otherwise it marks every call and asks
     * updateTones to play the tone. With no tracked calls, the flag is still set and updateTones
     * still runs.
     */
    public final void flagNetworkOutage() {
        for (TrackedCall trackedCall : getCallList()) {
            if (trackedCall.errorTonePlayed) {
                return;
            }
        }
        for (TrackedCall trackedCall : getCallList()) {
            trackedCall.errorTonePlayed = true;
        }
        this.errorTonePending = true;
        updateTones();
    }

    /**
     * Places an outgoing call from a call intent and reports through the intent's result_receiver,
     * which must be present: code 0 on success, or 1 with an error bundle. Checks run in order:
     * SIP domain, number length, no cellular call, then the VoIP call limit. Only after that are
     * existing calls backgrounded and the number dialled, with an emergency location when both
     * emergency extras are true. onCallState calls this again to retry a failed located emergency
     * call.
     */
    public final void makeCall(Intent intent) {
        ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("result_receiver");
        PPSData data = ((PpsStore) ((Lazy) this.phoneServiceHolder).getValue()).getPpsData();
        String domain;
        if (data != null) {
            domain = data.getDomain();
        } else {
            domain = null;
        }
        Logger3 logger3 = LOG;
        if (domain == null) {
            logger3.log(5, "makeCall - no domain to make call");
            resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Bad config"));
            return;
        }
        String strStripSeparators = PhoneNumberUtils.stripSeparators(intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
        // Length is measured after separators are stripped, so "555-123-4567" counts as 10
        // characters; anything over 32 is refused with a toast.
        if (strStripSeparators.length() > 32) {
            logger3.log(5, "Very long number! Length " + strStripSeparators.length());
            ((ToastDisplay) ((Lazy) this.toastHolder).getValue()).show(com.cysadex.cp.DTAC_16383.R.string.call_very_long_number);
            resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Bad DN"));
            return;
        }
        if (!((PhoneCallHelper) ((Lazy) this.cellularHolder).getValue()).isIdle()) {
            logger3.log(5, "User trying to make outgoing call while already in cell call");
            ((ToastDisplay) ((Lazy) this.toastHolder).getValue()).show(com.cysadex.cp.DTAC_16383.R.string.call_cell_call_in_progress);
            resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Active mobile call"));
            return;
        }
        CosManager cosManager = (CosManager) ((Lazy) this.callLimitHolder).getValue();
        int messageId;
        int maxCalls;
        // The limit drops to one call only when hold, three-way calling and transfer are all
        // disallowed; if any is allowed, two calls may be active. Example: two active calls with
        // hold allowed give 2 <= 2, so the request is refused with the maximum-calls toast.
        if (!cosManager.getLoader().currentSettings.callHoldAllowed
                && !((CosManager) ((Lazy) this.callLimitHolder).getValue()).getLoader().currentSettings.threeWayCallingAllowed
                && !((CosManager) ((Lazy) this.callLimitHolder).getValue()).getLoader().currentSettings.callTransferAllowed) {
            messageId = com.cysadex.cp.DTAC_16383.R.string.call_another_in_progress;
            maxCalls = 1;
        } else {
            maxCalls = 2;
            messageId = com.cysadex.cp.DTAC_16383.R.string.call_maximum_number_of_calls;
        }
        if (maxCalls <= countActiveCalls()) {
            io.sentry.android.core.r0.i("Already at max number of active calls ", maxCalls, " - display toast", logger3, 4);
            ((ToastDisplay) ((Lazy) this.toastHolder).getValue()).show(messageId);
            resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Active VoIP call"));
            return;
        }
        ArrayList<TrackedCall> callList = getCallList();
        logger3.log(4, "Backgrounding all calls: " + callList);
        // Existing calls move to their background UI states (1 becomes 3, 4 becomes 5) before
        // dialling; updateCurrentCall and switchToCall later restore them from those states. A
        // three-way leg is left alone and logged as an error.
        for (TrackedCall trackedCall : callList) {
            if (trackedCall.isInUiState(1)) {
                trackedCall.setUiState(3);
                continue;
            }
            if (trackedCall.isInUiState(4)) {
                trackedCall.setUiState(5);
                continue;
            }
            if (trackedCall.isInUiState(6)) {
                logger3.error("Attempted to put three way call into the background!", new Exception());
            }
        }
        int[] iArr = new int[1];
        String[] strArr = new String[1];
        // The number is split at its first pause or wait. Only the network portion goes into the
        // SIP URI, and the rest is kept for dialling after connect. Example: "5551234,99" gives a
        // URI of "sip:5551234@" plus the domain, with ",99" kept as the post-dial part. Uri.encode
        // percent-escapes characters such as '#'.
        String strExtractPostDialPortion = PhoneNumberUtils.extractPostDialPortion(strStripSeparators);
        String strExtractNetworkPortion = PhoneNumberUtils.extractNetworkPortion(strStripSeparators);
        LogRedactor.redact(strExtractNetworkPortion);
        LogRedactor.redact(strExtractPostDialPortion);
        String strE = io.sentry.android.core.r0.e("sip:", Uri.encode(strExtractNetworkPortion), "@", domain);
        // The origin page and CallingFrom are stored even for non-emergency calls; onCallState
        // reuses them if it has to redial.
        boolean booleanExtra = intent.getBooleanExtra("IsEmergencyVoIPCall", false);
        boolean booleanExtra2 = intent.getBooleanExtra("HasEmergencyLocationInformation", false);
        EmergencyCallSettings settings = getCallStateStore();
        ScreenName fromPageName = (ScreenName) intent.getSerializableExtra("fromPageName");
        String callingFrom = intent.getStringExtra("CallingFrom");
        settings.bgLineState = fromPageName;
        settings.pendingKey = callingFrom;
        // The location path runs only when the intent marks the call as an emergency and says
        // location information is available.
        boolean withLocation = booleanExtra && booleanExtra2;
        PJSUA pjsua = this.appServices.getPjsua();
        int result;
        if (withLocation) {
            if (pjsua != null) {
                // Each address value falls back to "" when no civic location is stored or the
                // value is null; the values go to LocationAddress in its constructor order.
                SIResponseCivicAddress location = getCallStateStore().getCivicLocation();
                String country;
                if (location == null || (country = location.getCountry()) == null) {
                    country = "";
                }
                String region;
                if (location == null || (region = location.getNumberPrefix()) == null) {
                    region = "";
                }
                String county;
                if (location == null || (county = location.getNumberSuffix()) == null) {
                    county = "";
                }
                String city;
                if (location == null || (city = location.getPreDirectional()) == null) {
                    city = "";
                }
                String district;
                if (location == null || (district = location.getPostDirectional()) == null) {
                    district = "";
                }
                String street;
                if (location == null || (street = location.getPostalCode()) == null) {
                    street = "";
                }
                String houseNumber;
                if (location == null || (houseNumber = location.getStateOrProvince()) == null) {
                    houseNumber = "";
                }
                String postalCode;
                if (location == null || (postalCode = location.getCity()) == null) {
                    postalCode = "";
                }
                String building;
                if (location == null || (building = location.getStreetName()) == null) {
                    building = "";
                }
                String floor;
                if (location == null || (floor = location.getStreetSuffix()) == null) {
                    floor = "";
                }
                String room;
                if (location == null || (room = location.getAddressLine2()) == null) {
                    room = "";
                }
                result = pjsua.makeCivicAddressCall(strE, iArr, strArr,
                        new LocationAddress(country, region, county, city, district, street, houseNumber, postalCode,
                        building, floor, room));
            } else {
                result = -1;
            }
            // Storing the receiver records that PJSUA accepted the located call, and the check
            // after trackCall relies on it. On rejection, the call is dialled once more without
            // location.
            if (result == 0) {
                getCallStateStore().resultReceiver = resultReceiver;
                getCallStateStore().getClass();
            } else {
                LOG.warn("PJSIP library rejected location information. Trying to make call without it");
                if (pjsua != null) {
                    result = pjsua.makeCall(strE, iArr, strArr);
                } else {
                    result = -1;
                }
            }
        } else if (pjsua != null) {
            result = pjsua.makeCall(strE, iArr, strArr);
        } else {
            result = -1;
        }
        // PJSUA result 70010 is treated as the call limit being reached and gets the same toast as
        // the local limit; any other non-zero result is reported as "Unknown".
        if (result != 0) {
            if (result != 70010) {
                resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Unknown"));
                return;
            }
            logger3.log(4, "Run out of calls - display toast");
            ((CallLimitTracker) ((Lazy) this.cellCallHolder).getValue()).getClass();
            logger3.log(4, "Reached the max call number so can't make another call - show toast");
            ((ToastDisplay) ((Lazy) this.toastHolder).getValue()).show(messageId);
            resultReceiver.send(1, MakeCallActivity.ErrorBundle.createErrorBundle("Active VoIP call"));
            return;
        }
        // PJSUA filled iArr[0] and strArr[0] with the new call's id and its SIP call id.
        TrackedCall trackedCallTrackCall = trackCall(iArr[0], strE, false, strArr[0], null, booleanExtra, booleanExtra2);
        if (strExtractPostDialPortion != null && strExtractPostDialPortion.length() > 0) {
            trackedCallTrackCall.dialString = new DialString(strExtractPostDialPortion);
        }
        // guess: a located call that PJSIP took keeps its address, which onCallState's retry without location needs.
        if (withLocation && getCallStateStore().resultReceiver == resultReceiver) {
            trackedCallTrackCall.locationInfo = String.valueOf(getCallStateStore().getCivicLocation());
        }
        // Refreshes the screen, tones and notification for the new call before success is
        // reported.
        CallController.DefaultImpls.updateCurrentCall(this, false, false, 0, 0, 0, null, 127);
        resultReceiver.send(0, null);
    }

    /**
     * Brings the visible call UI into line with the tracked calls. If buildInCallIntent finds
     * nothing and background is true, one call is promoted out of its waiting or background state
     * and the intent is rebuilt. If there is still nothing, NoCallsInProgress is broadcast. Unless
     * useHeadsUp is set, it then refreshes tones and the ongoing notification.
     */
    @Override
    public final void updateCurrentCall(boolean background, boolean useHeadsUp, boolean forceStartActivity, int activeCallId,
            int heldCallId, int mergedCallId, Bundle extras) {
        String extrasText = LogRedactor.describeBundle(extras);
        StringBuilder builder = new StringBuilder("updateCurrentCall: background: ");
        builder.append(background);
        builder.append(" active: ");
        builder.append(activeCallId);
        builder.append(" held: ");
        builder.append(heldCallId).append(" merged: ").append(mergedCallId).append(" use headsup notification: ");
        io.sentry.util.o.i(builder, useHeadsUp, " force start activity: ", forceStartActivity, " intent extras: ");
        String message = builder.append(extrasText).toString();
        LOG.log(4, message);
        Intent intent = buildInCallIntent();
        LOG.log(4, "Found UI for active call: " + intent);
        int lastState = 6;
        if (intent == null && background) {
            TrackedCall call;
            // Prefers the caller's activeCallId when that call exists and is not in state 6;
            // otherwise it takes the first call in snapshot order that is not in state 6.
            if (activeCallId == -1 || (call = getCall(activeCallId)) == null || call.state == 6) {
                call = null;
            }
            if (call == null) {
                for (TrackedCall candidate : getCallList()) {
                    if (candidate.state != 6) {
                        call = candidate;
                        break;
                    }
                }
            }
            if (call != null) {
                // Reverses the backgrounding done by makeCall and switchToCall (3 back to 1, 5
                // back to 4), or clears the waiting flag.
                if (call.waiting) {
                    call.waiting = false;
                } else if (call.isInUiState(3)) {
                    call.setUiState(1);
                } else if (call.isInUiState(5)) {
                    call.setUiState(4);
                } else {
                    LOG.log(5, "Unexpectedly found call: " + call);
                }
            }
            intent = buildInCallIntent();
            LOG.log(4, "Found UI for background call: " + intent);
        }
        if (intent != null) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            // In heads-up mode no activity is started; the notification carries the call instead.
            if (!useHeadsUp) {
                int callId = intent.getIntExtra("CALL_ID", -1);
                int heldId = intent.getIntExtra("HELD_CALL_ID", -1);
                int mergedId = intent.getIntExtra("MERGED_CALL_ID", -1);
                ComponentName component = intent.getComponent();
                // Skips restarting the in-call screen when it would show the same call, held call
                // and merged call as the ids passed in. Any other screen class, or any id change,
                // starts it.
                if (!Intrinsics.areEqual(component != null ? component.getClassName() : null, InAudioCallActivity.class.getName())
                        || callId != activeCallId || heldId != heldCallId || mergedId != mergedCallId) {
                    LOG.log(4, "Start activity: " + intent);
                    // With the app in the background and no force flag, an unlocked, interactive
                    // screen receives the intent as a local broadcast, while a locked or
                    // non-interactive screen gets the activity started directly. In the
                    // foreground, or when forced, the activity is always started directly.
                    if (!((AppForegroundObserver) ((Lazy) this.contactHolder).getValue()).inForeground && !forceStartActivity) {
                        ScreenStateChecker screenState = (ScreenStateChecker) ((Lazy) this.screenStateHolder).getValue();
                        if (!screenState.keyguardManager.isKeyguardLocked() && screenState.powerManager.isInteractive()) {
                            getUiLauncher().sendBroadcast(intent);
                        } else {
                            this.context.startActivity(intent);
                        }
                    } else {
                        this.context.startActivity(intent);
                    }
                }
            }
        } else if (background) {
            LOG.log(4, "All calls are no longer in progress from a UI point of view");
            // CALL_STATE defaults to 6. Otherwise it is the state of the last call in snapshot
            // order that is neither waiting, unanswered nor in progress.
            for (TrackedCall call : getCallList()) {
                if (!call.waiting && !call.isUnanswered() && !call.isInProgress()) {
                    lastState = call.state;
                }
            }
            Intent noCallsIntent = new Intent("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress");
            noCallsIntent.putExtra("CALL_STATE", lastState);
            getUiLauncher().sendBroadcast(noCallsIntent);
        }
        if (!useHeadsUp) {
            LOG.log(4, "Not heads-up - playing tone and clearing old heads-up notifications");
            updateTones();
            CallController.DefaultImpls.updateNotification(this, false, activeCallId, 1);
        }
    }

    @Override
    public final void updateNotification(int activeCallId, boolean headsUp, boolean clearHeadsUp) {
        int size = this.calls.size();
        if (size > 0) {
            CallNotifier notifications = (CallNotifier) ((Lazy) this.notificationHolder).getValue();
            ArrayList<TrackedCall> callList = getCallList();
            NotificationManager notificationManager = notifications.notificationManager;
            Context notificationContext = notifications.context;
            Logger3 notificationLog = CallNotifier.logger;
            if (clearHeadsUp) {
                notifications.activeCallId = -1;
            }
            Intent intent = new Intent("com.cysadex.cp.DTAC_16383.call.RETURN_TO_CALL");
            intent.setClass(notificationContext, IncomingCallOrMeetingPlaceholderActivity.class);
            NotificationCompat.Builder builder;
            // The list is a separate snapshot from the size read above, so an empty list is only
            // logged and leads to cancelling further down.
            if (callList.isEmpty()) {
                notificationLog.warn("Expected to find a call! " + callList);
                builder = null;
            } else if (callList.size() == 1) {
                builder = notifications.buildNotification(headsUp, intent, callList.get(0), activeCallId);
            } else if (callList.get(0).isInUiState(6)) {
                Object[] redactedNames = new Object[2];
                Object[] names = new Object[2];
                TrackedCall first = callList.get(0);
                TrackedCall second = callList.get(1);
                String title = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_merged);
                String firstName = CallNotifier.getDisplayName(first);
                names[0] = firstName;
                String secondName = CallNotifier.getDisplayName(second);
                names[1] = secondName;
                String text = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_calls_contact_names,
                        names);
                // The redacted variants are built only for the log line; the notification itself
                // shows the real names.
                redactedNames[0] = LogRedactor.redact(firstName);
                redactedNames[1] = LogRedactor.redact(secondName);
                String redactedText = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_calls_contact_names,
                        redactedNames);
                builder = notifications.createNotificationBuilder(headsUp, false, false);
                builder.setContentTitle(title);
                builder.setContentText(text);
                // The chronometer base is now minus the call's duration, so it shows elapsed time.
                // It follows the leg in state 5, and the first leg wins if both are. Example: a
                // call connected 90000 ms ago gets a when of now - 90000.
                if (first.state == 5) {
                    builder.setWhen(System.currentTimeMillis() - first.getDuration());
                    builder.setUsesChronometer(true);
                    builder.setLargeIcon(new ContactAvatar(notificationContext, first.getPhoto(), firstName).bitmap);
                } else if (second.state == 5) {
                    builder.setWhen(System.currentTimeMillis() - second.getDuration());
                    builder.setUsesChronometer(true);
                    builder.setLargeIcon(new ContactAvatar(notificationContext, second.getPhoto(), secondName).bitmap);
                } else {
                    notificationLog.log(5, "Merged call in progress, but neither call is connected - not adding chronometer to notification");
                }
                notificationLog.logIntent(intent, redactedText, title);
            } else if (callList.get(0).isUnanswered() && callList.get(1).isUnanswered()) {
                builder = notifications.buildNotification(headsUp, intent, CallNotifier.selectPendingCall(callList),
                        activeCallId);
            } else {
                TrackedCall incomingCall = CallNotifier.selectPendingCall(callList);
                // With no pending incoming call, the title is a plural count and the text names
                // the first two calls. The avatar is the first call's when it is in UI state 1,
                // otherwise the second's.
                if (incomingCall == null) {
                    builder = notifications.createNotificationBuilder(headsUp, true, false);
                    Object[] redactedNames = new Object[2];
                    Object[] names = new Object[2];
                    String firstName = CallNotifier.getDisplayName(callList.get(0));
                    names[0] = firstName;
                    String secondName = CallNotifier.getDisplayName(callList.get(1));
                    names[1] = secondName;
                    String quantityString = notificationContext.getResources()
                            .getQuantityString(com.cysadex.cp.DTAC_16383.R.plurals.notify_call_calls_title,
                            callList.size(), Integer.valueOf(callList.size()));
                    String text = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_calls_contact_names,
                            names);
                    redactedNames[0] = LogRedactor.redact(firstName);
                    redactedNames[1] = LogRedactor.redact(secondName);
                    String redactedText = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_calls_contact_names,
                            redactedNames);
                    builder.setContentTitle(quantityString);
                    builder.setContentText(text);
                    if (callList.get(0).isInUiState(1)) {
                        builder.setLargeIcon(new ContactAvatar(notificationContext, callList.get(0).getPhoto(),
                                callList.get(0).displayName).bitmap);
                    } else {
                        builder.setLargeIcon(new ContactAvatar(notificationContext, callList.get(1).getPhoto(),
                                callList.get(1).displayName).bitmap);
                    }
                    notificationLog.logIntent(intent, redactedText, quantityString);
                } else {
                    int callId = incomingCall.callId;
                    // When shouldShowIncoming declines, builder stays null, so nothing is posted
                    // or cancelled below and the existing notification stays as it is.
                    if (notifications.shouldShowIncoming(callId, activeCallId)) {
                        builder = notifications.createNotificationBuilder(headsUp, true, false);
                        String title = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.call_status_incoming_from,
                                incomingCall.getDisplayName());
                        Object[] redactedNames = new Object[1];
                        String displayName = incomingCall.getDisplayName();
                        redactedNames[0] = LogRedactor.redact(displayName);
                        String redactedTitle = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.call_status_incoming_from,
                                redactedNames);
                        builder.setContentTitle(title);
                        builder.setContentText(notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notification_call_multi_call_options));
                        builder.setLargeIcon(new ContactAvatar(notificationContext, incomingCall.getPhoto(), incomingCall.displayName).bitmap);
                        // Answer goes through an activity with SWITCH_CALL and DROP_OTHERS false,
                        // so switchToCall keeps the other call rather than hanging it up. Reject
                        // goes to AppService with REJECT_CALL.
                        Intent switchIntent = new Intent(notificationContext, IncomingCallOrMeetingPlaceholderActivity.class);
                        switchIntent.setAction("com.cysadex.cp.DTAC_16383.call.SWITCH_CALL");
                        switchIntent.putExtra("DROP_OTHERS", false);
                        switchIntent.putExtra("CALL_ID", callId);
                        PendingIntent answerIntent = PendingIntent.getActivity(notificationContext, 0, switchIntent, 201326592);
                        String rejectLabel = notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_incoming_call_reject_button);
                        Intent rejectIntent = new Intent(notificationContext, AppService.class);
                        rejectIntent.setAction("com.cysadex.cp.DTAC_16383.call.REJECT_CALL");
                        rejectIntent.putExtra("CALL_ID", callId);
                        builder.addAction(com.cysadex.cp.DTAC_16383.R.drawable.meeting_cancel_small, rejectLabel,
                                PendingIntent.getService(notificationContext, 0, rejectIntent, 201326592));
                        builder.addAction(com.cysadex.cp.DTAC_16383.R.drawable.meeting_confirm_small,
                                notificationContext.getString(com.cysadex.cp.DTAC_16383.R.string.notify_incoming_call_answer_button),
                                answerIntent);
                        // Records which call the incoming-call notification now shows.
                        notifications.activeCallId = callId;
                        notificationLog.logIntent(intent, null, redactedTitle);
                    } else {
                        builder = null;
                    }
                }
            }
            Notification notification;
            if (builder != null) {
                PendingIntent contentIntent = PendingIntent.getActivity(notificationContext, 0, intent, 201326592);
                // A heads-up build also uses the call screen's PendingIntent as a full-screen
                // intent; the same PendingIntent is the content intent in both cases.
                if (headsUp) {
                    builder.setPriority(2);
                    builder.setDefaults(-1);
                    builder.setCategory("call");
                    builder.setAutoCancel(true);
                    builder.setVisibility(1);
                    builder.setFullScreenIntent(contentIntent, true);
                }
                builder.setContentIntent(contentIntent);
                notification = builder.build();
            } else {
                notification = null;
            }
            if (notification != null) {
                notifications.notification = notification;
                int notificationId;
                if (headsUp) {
                    notificationId = 102;
                } else {
                    notificationId = 101;
                }
                notifications.notificationId = notificationId;
                int otherNotificationId = !headsUp ? 102 : 101;
                notificationManager.notify(notificationId, notification);
                notificationManager.cancel(otherNotificationId);
                // Posting an ordinary notification resets activeCallId to -1.
                if (!headsUp) {
                    notifications.activeCallId = -1;
                    return;
                }
            } else if (callList.isEmpty()) {
                notifications.cancelNotifications();
            }
            return;
        }
        ((CallNotifier) ((Lazy) this.notificationHolder).getValue()).cancelNotifications();
        ((CallNotifier) ((Lazy) this.notificationHolder).getValue()).notification = null;
    }

    /**
     * Wraps a PJSUA call id in a TrackedCall, stores it in the map and notifies the lifecycle
     * listener. An id that is already tracked is logged and then replaced. When exactly one call
     * was tracked beforehand, its id becomes attendedCallId, which makes the first call the
     * transfer candidate once a second arrives. Video starts disallowed for each new call.
     */
    public final TrackedCall trackCall(int callId, String uri, boolean incoming, String sipCallId, String remoteName,
            boolean emergency, boolean hasLocation) {
        ImProvider services = this.appServices;
        CallManager manager = services.getCallManager();
        PJSUA pjsua = services.getPjsua();
        MeetingManager mediaHelper = services.getMeetingManager();
        Handler callHandler = this.handler;
        Context callContext = this.context;
        TrackedCall trackedCall = new TrackedCall(callContext, manager, pjsua, mediaHelper, callHandler, callId, uri, incoming,
                sipCallId, remoteName, emergency, hasLocation);
        ConcurrentHashMap<Integer, TrackedCall> map = this.calls;
        // Cast keeps the AbstractMap.keySet() signature for older Android runtimes.
        boolean contains = ((AbstractMap) map).keySet().contains(callId);
        if (contains) {
            io.sentry.android.core.r0.i("New call in slot ", callId, " - but call already exists!", LOG, 5);
        }
        LOG.log(4, "Track call with id " + callId + ", uri " + LogRedactor.redact(uri) + ", incoming " + incoming);
        if (map.size() == 1) {
            this.attendedCallId = map.values().toArray(new TrackedCall[0])[0].callId;
        }
        map.put(callId, trackedCall);
        PJSUA videoPjsua = services.getPjsua();
        if (videoPjsua != null) {
            services.getCallLifecycleListener().onCallAdded();
            videoPjsua.setVideoAllowed(callId, false);
        }
        // Fires onFirstCall when the map holds a single call after the put, which includes a
        // duplicate id replacing the only call.
        if (map.size() == 1) {
            CallLifecycleListener listener = services.getCallLifecycleListener();
            if (listener != null) {
                listener.onFirstCall();
            }
        }
        return trackedCall;
    }

    /**
     * Entry point for PJSUA state reports; unknown ids are ignored. The call's onCallStatus
     * applies the state. A change refreshes the UI, and the first move into state 5 starts
     * post-dial handling. A call no longer in progress is removed and cleaned up, and an emergency
     * call that failed with location is redialled without it. For any known call, the notification
     * is refreshed at the end.
     */
    public final void onCallState(int callId, int state, int lastStatus, int statusDetail, Bundle bundle) {
        String message = io.sentry.android.core.a.h("onCallState, id: ", callId, " state: ", state, " lastStatus: ")
                .append(lastStatus).toString();
        LOG.log(4, message);
        TrackedCall call = getCall(callId);
        if (call == null) {
            return;
        }
        // Captured before the call is updated; the cleanup below decides retry and clearing from
        // these values.
        String locationInfo = call.locationInfo;
        boolean hasLocation = call.locationSent;
        boolean emergency = call.isEmergency;
        if (state == 5) {
            this.connectedCallId = callId;
        }
        ConcurrentHashMap<Integer, TrackedCall> map = this.calls;
        // Computed before onCallStatus updates call.state, so it is true only on the transition
        // into state 5, not on repeated state-5 reports.
        boolean connects = state == 5 && call.state != 5;
        boolean stateChanged = call.onCallStatus(state, lastStatus, statusDetail, bundle, map.size() == 1);
        boolean incoming = hasIncomingCall();
        boolean background;
        // An incoming call that should not take the full screen is handled as a background update,
        // and tones are left alone in that case.
        if (incoming && !((ScreenStateChecker) ((Lazy) this.screenStateHolder).getValue()).shouldShowFullScreenNotification()) {
            background = true;
        } else {
            background = false;
        }
        ((ScreenStateChecker) ((Lazy) this.screenStateHolder).getValue()).getClass();
        boolean useHeadsUp;
        // Heads-up is used when an incoming call exists but the app may not bring its screen to
        // the foreground.
        if (!ScreenStateChecker.canStealForeground() && hasIncomingCall()) {
            useHeadsUp = true;
        } else {
            useHeadsUp = false;
        }
        if (!background) {
            updateTones();
        }
        // Only a real change reported by onCallStatus refreshes the screen; the notification below
        // is refreshed either way.
        if (stateChanged) {
            CallController.DefaultImpls.updateCurrentCall(this, background, useHeadsUp, 0, 0, 0, null, 121);
        }
        // guess: the post-dial digits start once the call connects, after its screen is up (a wait's prompt goes over it).
        if (connects) {
            call.handler.post(call.postDialRunnable);
        }
        if (!call.isInProgress()) {
            map.remove(Integer.valueOf(callId));
            this.pendingNotifications.clear();
            // With one call left, there is no longer an attended-transfer candidate.
            if (map.size() == 1) {
                this.attendedCallId = -1;
            }
            this.waitingCalls.remove(call);
            if (map.size() == 0) {
                LOG.log(4, "No remaining calls");
                CallLifecycleListener listener = this.appServices.getCallLifecycleListener();
                if (listener != null) {
                    listener.onAllCallsEnded();
                }
            }
            // guess: refreshed as a background update (the call left the map; background holds the heads-up test, an incoming
            // call with no screen), so that with no call left to show NoCallsInProgress tells the screens (the in-call screen closes)
            CallController.DefaultImpls.updateCurrentCall(this, true, false, 0, 0, 0, null, 124);
            // An emergency call with location that failed is retried without the location.
            if (lastStatus != 0 && lastStatus != -1 && lastStatus >= 400 && locationInfo != null && emergency && hasLocation) {
                // Example: a located emergency call rejected with 488 passes the test, so the
                // stored receiver, origin page and origin are reused. The number is redialled with
                // HasEmergencyLocationInformation false, and pendingCode keeps 488. The redial
                // takes makeCall's plain path, so the new call gets no locationInfo and the stored
                // receiver stays null.
                ResultReceiver receiver = getCallStateStore().resultReceiver;
                ScreenName fromPageName = getCallStateStore().bgLineState;
                String callingFrom = getCallStateStore().pendingKey;
                Intent intent = new Intent("com.cysadex.cp.DTAC_16383.call.CALL");
                intent.putExtra("result_receiver", receiver);
                intent.putExtra("android.intent.extra.PHONE_NUMBER", call.number);
                intent.putExtra("IsEmergencyVoIPCall", true);
                intent.putExtra("HasEmergencyLocationInformation", false);
                intent.putExtra("fromPageName", fromPageName);
                intent.putExtra("CallingFrom", callingFrom);
                getCallStateStore().resultReceiver = null;
                getCallStateStore().pendingCode = lastStatus;
                makeCall(intent);
            }
            // An emergency call placed without location clears the stored origin and failure code
            // when it ends, whatever its status.
            if (emergency && !hasLocation) {
                EmergencyCallSettings settings = getCallStateStore();
                settings.bgLineState = null;
                settings.pendingKey = null;
                getCallStateStore().pendingCode = null;
            }
            // Failures that are not retried (status -1, below 400, or no recorded location) also
            // drop the stored receiver, while status 0 leaves it. Example: status 408 on a call
            // with no recorded location clears everything.
            if (lastStatus != 0 && (lastStatus == -1 || lastStatus < 400 || locationInfo == null) && emergency) {
                getCallStateStore().resultReceiver = null;
                EmergencyCallSettings settings = getCallStateStore();
                settings.bgLineState = null;
                settings.pendingKey = null;
                getCallStateStore().pendingCode = null;
            }
        }
        // A new, non-empty EXTRA_ID_INFO that differs from the stored value updates the call's
        // caller-id text and tells the UI with a remote-identity event.
        if ((bundle != null ? bundle.getString("EXTRA_ID_INFO") : null) != null) {
            String idInfo = bundle.getString("EXTRA_ID_INFO");
            if (idInfo != null && idInfo.length() != 0 && !Intrinsics.areEqual(bundle.getString("EXTRA_ID_INFO"), call.contactName2)) {
                bundle.getString("EXTRA_ID_INFO");
                call.contactName2 = bundle.getString("EXTRA_ID_INFO");
                Intent intent = new Intent("NotifyPersistentCallEvent");
                intent.putExtra("CallEvent", CallEvent.EXTRA_REMOTE_IDENTITY_CHANGE);
                intent.putExtra("EXTRA_ID_INFO", bundle.getString("EXTRA_ID_INFO"));
                getUiLauncher().sendBroadcast(intent);
            }
        }
        CallController.DefaultImpls.updateNotification(this, background, callId, 2);
    }

    /**
     * Decides which single tone should sound now, after first stopping the native ringback.
     * Priority runs as follows. A pending error tone comes first; it plays only while the cellular
     * phone is idle and is cleared either way. Next comes silence if any call rings. Then the
     * waiting tone, for a waiting call or for an active call during a waiting meeting. Then
     * ringback for an early-media call, unless some call already has incoming media. Otherwise,
     * silence.
     */
    public final void updateTones() {
        ToneGenerator generator = this.toneGenerator;
        if (generator == null) {
            LOG.log(5, "No ToneGenerator.  Tones will not play.");
            return;
        }
        if (getTonegen() != null) {
            PjsTonegen tonegen = this.pjsipTonegen;
            if (tonegen != null) {
                tonegen.stopTone();
            }
        }
        if (this.errorTonePending) {
            if (((PhoneCallHelper) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null)).isIdle()) {
                LOG.log(4, "Play error tone");
                this.ringbackActive = true;
                ToneGenerator errorGenerator = this.toneGenerator;
                if (errorGenerator != null) {
                    errorGenerator.startTone(33);
                }
            }
            this.errorTonePending = false;
            return;
        }
        for (TrackedCall trackedCall : getCallList()) {
            if (!trackedCall.isRinging()) {
                continue;
            }
            io.sentry.android.core.r0.i("Call with ID ", trackedCall.callId, " currently is ringing", LOG, 4);
            LOG.log(4, "A call is ringing - don't play tone");
            this.ringbackActive = false;
            ToneGenerator ringingGenerator = this.toneGenerator;
            if (ringingGenerator != null) {
                ringingGenerator.stopTone();
            }
            return;
        }
        boolean callWaiting = false;
        for (TrackedCall trackedCall : getCallList()) {
            if (trackedCall.waiting) {
                io.sentry.android.core.r0.i("Call with ID ", trackedCall.callId, " currently waiting", LOG, 4);
                callWaiting = true;
                break;
            }
        }
        // Example: one active call with meetingWaiting true and no waiting call fails this test,
        // so the waiting tone plays. The same call without a meeting goes on to the ringback
        // check.
        if (!callWaiting && (!hasActiveCalls() || !this.meetingWaiting)) {
            outgoing:
            for (TrackedCall trackedCall : getCallList()) {
                if (trackedCall.earlyMedia) {
                    io.sentry.android.core.r0.i("Call with ID ", trackedCall.callId, " currently outgoing unanswered", LOG,
                            4);
                    for (TrackedCall other : getCallList()) {
                        // If any call already has incoming media, the loop is left and the code
                        // after it stops tones instead of playing ringback.
                        if (other.hasIncomingMedia) {
                            io.sentry.android.core.r0.i("Call with ID ", other.callId, " currently has incoming media", LOG,
                                    4);
                            break outgoing;
                        }
                    }
                    LOG.log(4, "Play ringing ringback tone");
                    // The native generator, created with the region's country code, is preferred.
                    // ToneGenerator is the fallback only when native creation failed, and only
                    // that path sets ringbackActive.
                    if (getTonegen() != null) {
                        PjsTonegen tonegen = this.pjsipTonegen;
                        if (tonegen != null) {
                            PjsTonegen.Companion.startTone(tonegen.getSlot(), tonegen.getSessionHandle(), tonegen.getNativeHandle());
                            tonegen.setToneActive(true);
                        }
                        return;
                    }
                    LOG.log(5, "No PJSIP tonegen object - default to Android US ringback");
                    this.ringbackActive = true;
                    ToneGenerator ringbackGenerator = this.toneGenerator;
                    if (ringbackGenerator != null) {
                        ringbackGenerator.startTone(35);
                    }
                    return;
                }
            }
            if (this.ringbackActive) {
                LOG.log(4, "Stop any ringback tone");
            }
            this.ringbackActive = false;
            ToneGenerator stopGenerator = this.toneGenerator;
            if (stopGenerator != null) {
                stopGenerator.stopTone();
            }
            return;
        }
        LOG.log(4, "Play waiting ringback tone");
        this.ringbackActive = true;
        ToneGenerator waitingGenerator = this.toneGenerator;
        if (waitingGenerator != null) {
            waitingGenerator.startTone(22);
        }
    }

    /**
     * Sends a 180 response for a new incoming call. It marks the call waiting when another call is
     * tracked and this one is still an unanswered incoming call. It then feeds state 2 with status
     * 180 through onCallState, so the UI, tones and notification update as for any other state
     * report.
     */
    public final void ringIncomingCall(TrackedCall call) {
        int callId = call.callId;
        PJSUA pjsua = this.appServices.getPjsua();
        if (pjsua != null) {
            pjsua.answerCallWrapper(callId, 180, null);
        }
        int size = this.calls.size();
        if (size > 1) {
            LOG.log(4, "More than one call - set new call as waiting");
            call.waiting = call.incoming && call.isUnanswered();
        }
        onCallState(callId, 2, 180, -1, null);
    }

    /**
     * Brings one in-progress call to the front; ids that are not tracked or not in progress are
     * ignored. Other calls are hung up when dropOthers is set. Otherwise, unanswered ones are left
     * alone and the rest are moved to background UI states (4 to 5, anything else to 3). The
     * chosen call is answered if unanswered, or else restored from 5 to 4 or from 3 to 1.
     */
    public final void switchToCall(int callId, boolean dropOthers, boolean forceStartActivity) {
        io.sentry.android.core.s0.f("Switch to call ", callId, LOG, 4);
        TrackedCall call = getCall(callId);
        if (call != null) {
            int id = call.callId;
            if (call.isInProgress()) {
                for (TrackedCall other : getCallList()) {
                    if (other == call) {
                        continue;
                    }
                    if (dropOthers) {
                        PJSUA pjsua = this.appServices.getPjsua();
                        if (pjsua != null) {
                            pjsua.hangupCall(other.callId);
                        }
                        continue;
                    }
                    if (other.isUnanswered()) {
                        io.sentry.android.core.r0.i("Call ", other.callId, " is unanswered, so not putting it on hold", LOG,
                                4);
                        continue;
                    }
                    if (other.isInUiState(4)) {
                        other.setUiState(5);
                        continue;
                    }
                    other.setUiState(3);
                }
                if (call.isUnanswered()) {
                    LOG.log(4, "Answer switched call: " + id + ". Force start activity? " + forceStartActivity);
                    Bundle bundle = new Bundle();
                    // Without microphone permission the call is not answered here. The bundle,
                    // carrying ANSWER_ON_PERMISSION_GRANTED, is passed to updateCurrentCall and
                    // merged into the screen intent.
                    if (((PermissionRequestManager) ((Lazy) this.permissionHolder).getValue()).requestPermission(PermissionType.MICROPHONE)) {
                        call.sip.answerCall(id, null);
                    } else {
                        io.sentry.android.core.r0.i("Not answering ", id, " as we don't have microphone permission",
                                LOG, 4);
                        bundle.putBoolean("com.cysadex.cp.DTAC_16383.ANSWER_ON_PERMISSION_GRANTED", true);
                    }
                    // Cleared whether or not the answer request was sent.
                    call.waiting = false;
                    CallController.DefaultImpls.updateCurrentCall(this, false, forceStartActivity, 0, 0, 0, bundle, 59);
                    return;
                }
                if (call.isInUiState(5)) {
                    call.setUiState(4);
                    CallController.DefaultImpls.updateCurrentCall(this, false, forceStartActivity, 0, 0, 0, null, 123);
                    return;
                }
                if (call.isInUiState(3)) {
                    call.setUiState(1);
                    CallController.DefaultImpls.updateCurrentCall(this, false, forceStartActivity, 0, 0, 0, null, 123);
                }
            }
        }
    }

    /**
     * Receives the meeting-waiting broadcast and acts only when the flag actually changes. When
     * the meeting stops waiting, every queued call is rung in queue order, tones are re-evaluated
     * and the call screen is refreshed. When it starts waiting, only tones are re-evaluated.
     */
    public final class MeetingReceiver extends ActionBroadcastReceiver {
        public MeetingReceiver(String action) {
            super(action);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean waiting = intent.getBooleanExtra("meeting is waiting", false);
            CallManager manager = CallManager.this;
            LOG.log(4, "Meeting waiting, new flag " + waiting + " old flag " + manager.meetingWaiting);
            if (waiting != manager.meetingWaiting) {
                manager.meetingWaiting = waiting;
                if (!waiting) {
                    while (true) {
                        // poll removes each call before it is rung, so the loop ends once the
                        // queue is empty.
                        TrackedCall waitingCall = manager.waitingCalls.poll();
                        if (waitingCall == null) {
                            break;
                        }
                        manager.ringIncomingCall(waitingCall);
                    }
                }
                manager.updateTones();
                if (!waiting) {
                    CallController.DefaultImpls.updateCurrentCall(manager, false, false, 0, 0, 0, null, 127);
                }
            }
        }
    }

    /**
     * Listens for video_enabled broadcasts and only logs the change for calls that are still
     * tracked; unknown ids and other actions are ignored.
     */
    public final class VideoEnabledReceiver extends ActionBroadcastReceiver {
        public VideoEnabledReceiver() {
            super("video_enabled");
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intrinsics.areEqual(action, intent.getAction())) {
                int callId = intent.getIntExtra("CALL_ID", -1);
                if (CallManager.this.getCall(callId) != null) {
                    boolean videoEnabled = intent.getBooleanExtra("is_video_enabled", false);
                    CallManager.LOG.log(4,
                            "Received broadcast that local video have been " + (videoEnabled ? "started " : "stopped ")
                            + "on call with ID " + callId);
                }
            }
        }
    }
}

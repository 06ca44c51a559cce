/*
 * Tracks one SIP call and turns the SIP stack's status reports into connection timing, hold and
 * merge state, post-dial digit sending, missed-call records, call-log rows and analytics events.
 * The constructor normalizes the number with SipUriParser, installs a first display name and
 * starts an asynchronous contact lookup; setContact later replaces the name under a shared lock.
 * onCallStatus is the central entry point: the first move into state 5 starts timing, a quality
 * monitor and connected analytics, while any state outside 1..5 runs the end-of-call work that
 * picks a rating or quality screen, saves the call log and logs failed or ended analytics. Hold
 * changes go through setHoldStatus, which asks the SIP stack and then recomputes onHold in
 * updateHoldState.
 */
package max;

import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;

import com.cysadex.call.frontend.CallRatingSettingsController;
import com.cysadex.call.frontend.CallQualityActivity;
import com.cysadex.call.frontend.CallRatingActivity;
import com.cysadex.call.frontend.PostDialDialogActivity;
import com.cysadex.pjsip.CallMediaStats;
import com.cysadex.pjsip.PJSUA;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.reflect.KClass;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Every dependency lookup in this class chooses a scope with an instanceof check: the component's
 * own scope if it is a KoinScopeComponent, otherwise the root scope of the global Koin context.
 * PpsStore, PhoneFormatter, MissedCallNotifier, KeyguardManager and the emergency Analytics
 * instances are fetched this way at each use instead of through a Lazy field.
 */
public final class TrackedCall implements KoinComponent {
    /**
     * Last SIP call state passed to onCallStatus. Values 1 to 5 count as active, 5 as connected,
     * and 6 or 100 as ended; 0 is neither active nor ended, and any state outside 1..5 makes
     * onCallStatus run its end-of-call work.
     */
    public int state;
    /**
     * Set only when the call ends: 1 for an incoming call that connected or completed elsewhere, 2
     * for any outgoing call, 3 for a missed incoming call. It stays 0 before that and is written
     * to the call log and the rating screen intent.
     */
    public int callType;
    /**
     * Guarded by lock together with contactInfo and logPending; null makes getDisplayName fall
     * back to the formatted number.
     */
    public String contactName;
    /**
     * Derived in setContact from contactInfo; false when there is no contact.
     */
    public boolean hasPhoneNumber;
    public DisplayableContact contactInfo;
    /**
     * Set when a missed call is recorded; from then on each setContact records the missed call
     * again with the new name.
     */
    public boolean logPending;
    public boolean pendingFlag;
    /**
     * Created on the first move into state 5 and removed from the handler when the call ends; its
     * stats object supplies the codec for the connected analytics.
     */
    public CallQualityMonitor statsPoller;
    /**
     * Post-dial text with a read cursor (position) and digits waiting to go out (pendingDigits);
     * handlePostDialString advances both.
     */
    public DialString dialString;
    /**
     * The other call in a merge. The links run both ways: unmerge clears the partner's back link,
     * and describe avoids following them in a loop.
     */
    public TrackedCall mergedCall;
    public boolean connected;
    /**
     * Set once status 180 is seen and never cleared here; a later 408 then counts as a normal end
     * rather than a failed call.
     */
    public boolean ringing;
    public long spareTimestamp;
    /**
     * Value 1 makes an active call start the video RTP logger; any change to it makes onCallStatus
     * report a change.
     */
    public int mediaType;
    /**
     * Read by canBeMerged and describe; a waiting call cannot be merged.
     */
    public boolean waiting;
    /**
     * Recomputed on every status report: true only for an outgoing call whose last status lies in
     * 180..189.
     */
    public boolean alerting;
    public boolean earlyMedia;
    /**
     * Set by rejectCall; a missed call with this flag set is not recorded.
     */
    public boolean localReject;
    public boolean spareFlag;
    /**
     * Written only by updateHoldState, which reads the previous value to detect a resume before
     * overwriting it.
     */
    public boolean onHold;
    /**
     * Wall-clock time the call last became active: set on connect and again when updateHoldState
     * sees a resume.
     */
    public long lastActiveMillis;
    /**
     * When true, the end of the call shows no rating or quality screen and logs the
     * another-call-or-meeting outcome instead.
     */
    public boolean upliftedToMeeting;
    /**
     * Audio route recorded when the call goes to hold status 2; restoreAudioRoute applies it once
     * and clears it.
     */
    public AudioRoute savedAudioRoute;
    public final Context context;
    public final CallController callController;
    public final PJSUA sip;
    public final Handler handler;
    public final int callId;
    public final boolean incoming;
    public final String sipCallId;
    public String displayName;
    public final boolean isEmergency;
    public final boolean locationSent;
    public final Logger3 logger;
    /**
     * Each Object field from here through dispatchers holds a kotlin Lazy built in the
     * constructor. Code casts it to Lazy and calls getValue, so the Koin lookup runs on first use
     * and its result is reused afterwards.
     */
    public final Object callAnalytics;
    public final Object analytics;
    public final Object eventAnalytics;
    public final Object audioRouteManager;
    public final Object contactMatcher;
    public final Object brandConfig;
    public final Object contactsRepository;
    public final Object callLogStore;
    public final Object callFeatureSettings;
    public final Object screenStateChecker;
    public final Object emergencySettings;
    public final Object appLog;
    public final Object emptyHolder;
    public final Object foregroundObserver;
    public final Object ratingNotifier;
    public final Object secureRandom;
    public final Object selectionListener;
    public final Object dispatchers;
    /**
     * Wall-clock creation time, used as the call log datetime and as the missed-call time.
     */
    public final long timestampMillis;
    /**
     * SystemClock.elapsedRealtime at connection and -1 before it; getDuration reads it only after
     * connected is true.
     */
    public long connectElapsedMillis;
    public int lastStatus;
    /**
     * Number as normalized by SipUriParser; it may be null or empty, and in that case no contact
     * lookup is started.
     */
    public final String number;
    /**
     * Monitor guarding contactInfo, contactName and logPending, so that readers see a name and
     * contact that were set together.
     */
    public final Object lock;
    /**
     * Own account username, read once at construction; in the connected analytics it fills the
     * party field opposite to number.
     */
    public final String username;
    /**
     * Sources of quality problems seen during the call. At the end, if the call had no audio, the
     * first QualityProblemKind whose source is in this set chooses the quality screen.
     */
    public final HashSet<ProblemSource> qualityProblems;
    /**
     * Starts true, and while it stays true no quality problem is reported at the end of the call.
     */
    public boolean hadAudio;
    /**
     * Starts at 1 and changes only when the SIP stack accepts a setHoldStatus request.
     */
    public int holdStatus;
    /**
     * Passed to both the connected and the ended analytics events so they share one context.
     */
    public final AnalyticsTrail eventContext;
    /**
     * Posted by handlePostDialString after a pause (3000 ms) or after sending digits (200 ms per
     * digit), and removed from the handler when the call ends.
     */
    public final io.sentry.android.core.e postDialRunnable;
    /** Extra identity information from the far end, shown on the call screen. */
    public String contactName2;
    /** The civic address an emergency call was placed with, if any. */
    public String locationInfo;
    public boolean hasIncomingMedia;
    /** Set once the network-outage tone has sounded for this call. */
    public boolean errorTonePlayed;
    /** Call duration (ms) at the last network outage; events soon after it can be dropped. */
    public long lastEventTime;
    public final HashSet<CallEvent> events = new HashSet<>();

    /**
     * The assignments run in an order later steps rely on: lock exists before setContact
     * synchronizes on it, and dispatchers exists before the lookup coroutine reads it.
     * SipUriParser turns the raw number into the stored number and a first display name, which
     * setContact installs with no contact; because logPending is still false this records nothing
     * but does post a ResultRunnable. The contact lookup then runs asynchronously, so the
     * constructor returns while contactName still holds the parsed name.
     */
    public TrackedCall(Context context, CallController callController, PJSUA sip, MeetingInviteService meetingInviteService, Handler handler, int callId, String number, boolean incoming, String sipCallId, String displayName, boolean isEmergency, boolean locationSent) {
        this.context = context;
        this.callController = callController;
        this.sip = sip;
        this.handler = handler;
        this.callId = callId;
        this.incoming = incoming;
        this.sipCallId = sipCallId;
        this.displayName = displayName;
        this.isEmergency = isEmergency;
        this.locationSent = locationSent;
        this.logger = new Logger3(TrackedCall.class, String.valueOf(callId));
        // SYNCHRONIZED makes each lookup run at most once, even if several threads reach the field
        // first.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.callAnalytics = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class), null, null));
        this.analytics = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
        this.eventAnalytics = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHolder.class), null, null));
        this.audioRouteManager = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AudioManagerWrapper.class), null, null));
        this.contactMatcher = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ContactMatcher2.class), null, null));
        this.brandConfig = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null));
        this.contactsRepository = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null));
        this.callLogStore = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CallHistoryStore.class), null, null));
        this.callFeatureSettings = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CallRatingSettingsController.class), null, null));
        this.screenStateChecker = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScreenStateChecker.class), null, null));
        this.emergencySettings = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(EmergencyCallSettings.class), null, null));
        this.appLog = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null));
        this.emptyHolder = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(EmptyHolder2.class), null, null));
        this.foregroundObserver = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppForegroundObserver.class), null, null));
        this.ratingNotifier = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(RatingNotifier.class), null, null));
        this.secureRandom = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SecureRandom.class), null, null));
        this.selectionListener = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SelectionListener.class), null, null));
        this.dispatchers = LazyKt.lazy(mode, () -> ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null));
        this.timestampMillis = System.currentTimeMillis();
        // Both -1 values mean not set yet.
        this.connectElapsedMillis = -1L;
        this.lastStatus = -1;
        // SipUriParser receives the context and the raw number; only its number and displayName
        // are kept.
        SipUriParser ht = new SipUriParser(context, number);
        this.number = ht.number;
        this.lock = new Object();
        // Looked up directly rather than lazily, so a missing PpsStore binding makes Koin throw
        // during construction.
        this.username = ((PpsStore) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null)).getUsername();
        this.qualityProblems = new HashSet<>();
        this.hadAudio = true;
        this.holdStatus = 1;
        this.eventContext = new AnalyticsTrail(0);
        this.postDialRunnable = new io.sentry.android.core.e(this, 11);
        setContact(null, ht.displayName);
        // With no number there is nothing to look up, so no coroutine starts and the parsed name
        // stays until setContact is called.
        if ((this.number == null) || (this.number.length() == 0)) {
            LogRedactor.redact(this.number);
        }
        else {
            // Started with CoroutineStart.DEFAULT on the AppScope dispatcher. The returned
            // Deferred is not kept, so nothing here waits for the lookup or cancels it.
            BuildersKt.async(CoroutineScopeKt.CoroutineScope(((AppScope) ((Lazy) this.dispatchers).getValue()).dispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LookupContactInfoCoroutine(this, null));
        }
    }

    /**
     * Under lock it picks the contact name; failing that, the number formatted by PhoneFormatter;
     * failing both, the unknown_contact string. With no name and number +15551234567, for example,
     * the formatter's output is returned. setContact calls this while it already holds lock, which
     * works because Java monitors are reentrant.
     */
    public final String getDisplayName() {
        String name;
        synchronized (this.lock) {
            name = this.contactName;
            if (name == null && this.number != null) {
                Scope scope;
                KClass key;
                if ((Object) this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                    key = Reflection.getOrCreateKotlinClass(PhoneFormatter.class);
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    key = Reflection.getOrCreateKotlinClass(PhoneFormatter.class);
                }
                PhoneFormatter formatter = (PhoneFormatter) scope.get(key, null, null);
                name = formatter.format(this.number);
            }

            if (name == null) {
                name = this.context.getString(com.cysadex.cp.DTAC_16383.R.string.unknown_contact);
            }
        }
        return name;
    }

    /**
     * The first call runs the Koin lookup for DiagnosticsCollector; later calls return the same
     * instance.
     */
    public final DiagnosticsCollector getCallAnalytics() {
        return (DiagnosticsCollector) ((Lazy) this.callAnalytics).getValue();
    }

    /**
     * Milliseconds since the call connected, on the elapsedRealtime clock: connected at 10000 and
     * now at 75000 gives 65000. Before connection the result is 0. connected is never cleared in
     * this class, so after the end the value keeps rising with the clock; onCallStatus reads it
     * during its end-of-call work.
     */
    public final long getDuration() {
        long duration = 0L;
        if (this.connected) {
            duration = SystemClock.elapsedRealtime() - this.connectElapsedMillis;
        }

        return duration;
    }

    public final AnalyticsHolder getEventAnalytics() {
        return (AnalyticsHolder) ((Lazy) this.eventAnalytics).getValue();
    }

    /**
     * Decodes contactInfo.photoBytes again on every call, under lock so the contact cannot change
     * during the read. Returns null when there is no contact, no bytes, or bytes BitmapFactory
     * cannot decode.
     */
    public final Bitmap getPhoto() {
        Bitmap bitmap3 = null;
        synchronized (this.lock) {
            if (this.contactInfo != null) {
                byte[] bytes2 = this.contactInfo.photoBytes;
                if (bytes2 != null) {
                    ((EmptyHolder2) ((Lazy) this.emptyHolder).getValue()).getClass();
                    bitmap3 = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
                }
            }
        }
        return bitmap3;
    }

    /**
     * The call's state as CallManager moves it (1 active, 3 held for another call, 4 held by the user,
     * 5 that hold in the background, 6 three-way) is its hold status (v0.k names them).
     */
    public final boolean isInUiState(int uiState) {
        return this.holdStatus == uiState;
    }

    /** Holds or resumes the call in the SIP stack as well. */
    public final void setUiState(int uiState) {
        setHoldStatus(uiState);
    }

    /** An incoming call not connected yet and not ended (guess: an outgoing call shows the in-call screen while it rings). */
    public final boolean isUnanswered() {
        return this.incoming && !this.connected && this.state < 5;
    }

    /** Not ended: every state but 6 (disconnected) and 100. */
    public final boolean isInProgress() {
        return this.state != 6 && this.state != 100;
    }

    /** An outgoing call the far end is alerting (18x). */
    public final boolean isRinging() {
        return this.alerting;
    }

    public final boolean isHoldStatus(int i) {
        return this.holdStatus == i;
    }

    /**
     * True for states 1 through 5; 0 and the ended states 6 and 100 are not active. onCallStatus
     * uses this test to choose between its running path and its end-of-call path.
     */
    public final boolean isCallActive() {
        int id = this.state;
        return id > 0 && id < 6;
    }

    @Override
    public final Koin getKoin() {
        // Always the global Koin context, whichever scope the lookups in this class use.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Only an incoming call in states 0 to 3 that is not marked waiting qualifies; an outgoing
     * call never does.
     */
    public final boolean canBeMerged() {
        if (!this.incoming || !isCallPending() || this.waiting) {
            return false;
        }

        return true;
    }

    /**
     * True only for incoming calls in states 0, 1, 2 or 3; an outgoing call returns false whatever
     * its state.
     */
    public final boolean isCallPending() {
        if (this.incoming) {
            final int id = this.state;
            if (id == 0 || id == 2 || id == 1 || id == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads dialString from position onward and takes one step per call. It collects dialable
     * characters until a post-dial stop character or the end, skips other characters, then sends
     * the collected digits as DTMF, waits a fixed pause, asks the user through
     * PostDialDialogActivity, or stops at the end. A send or a pause reposts postDialRunnable, so
     * the string is worked through over several calls. Example with ",12;3" from position 0: first
     * a 3000 ms pause, then "12" is sent with a 400 ms delay, then the dialog receives "3".
     */
    public final void handlePostDialString() {
        // With no dial string there is nothing to do and nothing is posted.
        DialString dialString = this.dialString;
        if (dialString == null) {
            return;
        }

        // DIAL stays the result whenever the loop stops with collected digits; WAIT, PAUSE and END
        // replace it only when nothing was collected.
        DialString.PostDialAction action = DialString.PostDialAction.DIAL;
        StringBuffer buffer = null;
        scan:
        while (true) {
            char digit;
            try {
                // The post-increment runs before charAt can fail, so at the end position moves one
                // past the text length; later calls simply reach the end again.
                digit = dialString.text.charAt(dialString.position++);
            } catch (IndexOutOfBoundsException e) {
                // End of the dial string: any collected digits still need sending
                if (buffer != null) {
                    dialString.pendingDigits = buffer.toString();
                } else {
                    action = DialString.PostDialAction.END;
                }
                break;
            }

            // Among the characters PhoneNumberUtils treats as starting post-dial, ';', 'W' and 'w'
            // become WAIT and all others become PAUSE. Characters that are neither dialable nor
            // post-dial are skipped.
            DialString.PostDialAction digitAction = PhoneNumberUtils.isReallyDialable(digit) ? DialString.PostDialAction.DIAL
                    : PhoneNumberUtils.isStartsPostDial(digit)
                    ? digit != ';' && digit != 'W' && digit != 'w' ? DialString.PostDialAction.PAUSE : DialString.PostDialAction.WAIT
                    : DialString.PostDialAction.SKIP;
            // The cases follow the enum ordinals: cases 0 and 1 stop on a wait or pause character,
            // case 2 appends the character to the buffer, and cases 3 and 4 skip it.
            switch (digitAction.ordinal()) {
                case 0:
                    if (buffer != null) {
                        // Send the collected digits first and come back to this character
                        dialString.position--;
                        dialString.pendingDigits = buffer.toString();
                        break scan;
                    }
                    action = DialString.PostDialAction.WAIT;
                    break scan;
                case 1:
                    // Same as the wait branch: pending digits go out first and the pause character
                    // is read again on the next pass.
                    if (buffer != null) {
                        dialString.position--;
                        dialString.pendingDigits = buffer.toString();
                        break scan;
                    }
                    action = DialString.PostDialAction.PAUSE;
                    break scan;
                case 2:
                    if (buffer == null) {
                        buffer = new StringBuffer();
                    }
                    buffer.append(digit);
                    continue;
                case 3:
                case 4:
                    continue;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Case 0 (WAIT) hands the rest of the string to a dialog, case 1 (PAUSE) retries after 3
        // s, and case 2 (DIAL) sends pendingDigits; anything else, including END, stops without
        // reposting.
        switch (action.ordinal()) {
            case 0:
                Intent intent = new Intent(this.context, PostDialDialogActivity.class);
                DialString current = this.dialString;
                // position already points past the wait character, so the dialog receives only
                // what follows it.
                intent.putExtra("dial string", current.text.substring(current.position));
                intent.putExtra("CALL_ID", this.callId);
                intent.addFlags(268435456);
                this.context.startActivity(intent);
                return;
            case 1:
                this.handler.postDelayed(this.postDialRunnable, 3000L);
                return;
            case 2:
                DialString pending = this.dialString;
                // pendingDigits is cleared before sending, so a later pass cannot send the same
                // digits again.
                String digits = pending.pendingDigits;
                pending.pendingDigits = null;
                io.sentry.util.o.j(LogRedactor.Companion, digits, this.logger);
                this.sip.sendDTMF(this.callId, digits);
                // The next step waits 200 ms for each digit sent before reading on, e.g. 1000 ms
                // after five digits.
                this.handler.postDelayed(this.postDialRunnable, digits.length() * 200L);
                return;
            default:
                return;
        }
    }

    /**
     * The flag must be set before the SIP request, because the disconnect that follows reads it to
     * decide whether to record a missed call.
     */
    public final void rejectCall() {
        this.localReject = true;
        this.sip.rejectCallNotBusy(this.callId);
    }

    /**
     * Does nothing without a saved route. The route is copied to a local and the field cleared
     * before the 1000 ms delayed post, so a second call inside that window does nothing while the
     * lambda still applies the captured route.
     */
    public final void restoreAudioRoute() {
        AudioRoute savedAudioRoute = this.savedAudioRoute;
        if (savedAudioRoute != null) {
            String message = "Restore audio route " + savedAudioRoute + " after interruption by cell call";
            this.logger.log(4, message);
            AudioRoute route = this.savedAudioRoute;
            this.savedAudioRoute = null;
            this.handler.postDelayed(() -> ((AudioManagerWrapper) ((Lazy) this.audioRouteManager).getValue()).setAudioRoute(route), 1000L);
        }
    }

    /**
     * Applies one status report from the SIP stack and returns true when the state, status code or
     * media type differs from the previous report. The first move into state 5 starts timing and
     * connection analytics; any state outside 1..5 runs the end-of-call work. isOnlyCall controls
     * the RTP loggers and whether a rating or quality screen may appear.
     */
    public final boolean onCallStatus(int status, int statusCode, int mediaType, Bundle extras, boolean isOnlyCall) {

        boolean changed = false;

        // Compared before the fields are overwritten below.
        if (this.mediaType != mediaType || this.state != status || this.lastStatus != statusCode) {
            changed = true;
        }

        this.mediaType = mediaType;
        // Only the move into 5 counts, so repeated status-5 reports do not restart the clock or
        // create a second quality monitor.
        if (status == 5 && this.state != 5) {
            this.connectElapsedMillis = SystemClock.elapsedRealtime();
            this.connected = true;
            ((AppLog) ((Lazy) this.appLog).getValue()).getClass();
            this.lastActiveMillis = System.currentTimeMillis();
            ((RatingNotifier) ((Lazy) this.ratingNotifier).getValue()).trackUseAndMaybeNotify(2);
            // The monitor is built with this call and the shared handler; its stats object is read
            // just below for the codec.
            this.statsPoller = new CallQualityMonitor((SelectionListener) ((Lazy) this.selectionListener).getValue(), this.sip, this.handler, this);
            String username = this.username;
            String number = this.number;
            JsonMap dump = this.getCallAnalytics().buildReport();
            CallMediaStats callStats = this.statsPoller.stats;
            this.getCallAnalytics().getClass();
            DiagnosticsCollector.addCodec(dump, callStats);
            // The analytics name both parties by direction: for an incoming call the remote number
            // is the calling DN and the username the called DN, and the reverse for an outgoing
            // call. A null number is left out, while the username is always put.
            if (this.incoming) {
                if (number != null) {
                    dump.put("Calling DN", number);
                }

                dump.put("Called DN", username);
            } else {
                if (number != null) {
                    dump.put("Called DN", number);
                }

                dump.put("Calling DN", username);
            }

            dump.put("cid", this.sipCallId);
            ((Analytics) ((Lazy) this.analytics).getValue()).logEvent("Call connected", dump, this.eventContext, false);
            AnalyticsTracker tracker = this.getEventAnalytics().tracker;
            ConnectionInfo cnxInfo = this.getCallAnalytics().getNetworkDetails();
            this.getCallAnalytics().getClass();
            String codecName = callStats.getCodecName();
            // Clock rate in Hz becomes whole kHz by integer division, e.g. 16000 gives 16 and
            // 44100 gives 44.
            int clockKhz = callStats.getClockRate() / 1000;
            String networkInfo = cnxInfo.toString();
            Pair networkPair = new Pair<>("nwi", networkInfo);
            String codecText = codecName == null ? "" : codecName;
            Pair[] pairs = new Pair[2];
            pairs[0] = networkPair;
            Pair[] codecPairs = new Pair[2];
            codecPairs[0] = new Pair<>("n", codecText);
            codecPairs[1] = new Pair<>("khz", String.valueOf(clockKhz));
            // The codec name and rate are sent as the string form of a map, nested under the cdc
            // key.
            String codecMap = MapsKt.mapOf(codecPairs).toString();
            pairs[1] = new Pair<>("cdc", codecMap);
            tracker.logEvent("Call - Connected", MapsKt.mapOf(pairs));
            // Balanced by releaseRef at the end, which runs only when connected is true, and
            // connected was set in this same step.
            this.callController.acquireRef();
            // RTP loggers start only when this is the only call; the end-of-call path destroys
            // them under the same condition.
            if (isOnlyCall) {
                this.sip.startAudioRtpLogger();
            }
        }

        this.state = status;
        this.lastStatus = statusCode;
        io.sentry.android.core.s0.f("LastStatus ", statusCode, this.logger, 4);

        // Recomputed on every report: an outgoing call with 183 is alerting, a later 200 turns
        // that off, and an incoming call never is.
        this.alerting = 180 <= statusCode && statusCode < 190 && !this.incoming;
        if (statusCode == 180) {
            this.ringing = true;
        }

        // An active video call (mediaType 1) also starts the video RTP logger on each report;
        // other active calls just return changed.
        if (this.isCallActive()) {
            if (mediaType == 1) {
                this.sip.startVideoRtpLogger();
                return changed;
            }
        }
        else {
            // End of call. The order matters: the merge partner is unmerged, the reference taken
            // at connect is released, callType is fixed, pending handler work is removed, a screen
            // or outcome is chosen, the call log is saved with the final callType, and failure or
            // ended analytics are logged.
            this.logger.log(4, "Call state disconnected - last status: " + statusCode + " is only call " + isOnlyCall + " for tracked call " + this);
            // dump collects the reason no rating screen was shown and is merged into the ended
            // analytics.
            JsonMap dump = new JsonMap();
            TrackedCall mergedCall = this.mergedCall;
            // The partner's unmerge resumes both calls and clears both links before this call's
            // own link is cleared.
            if (mergedCall != null) {
                mergedCall.unmerge();
            }

            CallStats snapshot = null;
            this.mergedCall = null;
            if (this.connected) {
                this.callController.releaseRef();
            }

            // A call finished on another device carries this extra, which keeps an unanswered
            // incoming call from being counted as missed.
            boolean completedElsewhere = extras != null && extras.getBoolean("EXTRA_CALL_COMPLETED_ELSEWHERE", false);

            if (this.incoming) {
                // Example: incoming, never connected and no extra gives 3 (missed); the same call
                // with EXTRA_CALL_COMPLETED_ELSEWHERE true gives 1.
                this.callType = !this.connected && !completedElsewhere ? 3 : 1;
            }
            else {
                this.callType = 2;
            }

            CallQualityMonitor statsPoller = this.statsPoller;
            if (statsPoller != null) {
                // Removing both callbacks keeps the quality monitor and any pending post-dial step
                // from running after the end.
                this.handler.removeCallbacks(statsPoller);
                this.statsPoller = null;
            }

            this.handler.removeCallbacks(this.postDialRunnable);
            // A missed call that was rejected locally is not recorded.
            if (this.callType == 3) {
                io.sentry.android.core.a.j("Missed call - send notification localReject=", this.localReject, this.logger, 4);
                if (!this.localReject) {
                    // logPending is set under lock before recording, so a contact found later
                    // makes setContact record the call again with the better name.
                    synchronized (this.lock) {
                        this.logPending = true;
                        Scope scope;
                        KClass key;
                        if ((Object) this instanceof KoinScopeComponent) {
                            scope = ((KoinScopeComponent) (Object) this).getScope();
                            key = Reflection.getOrCreateKotlinClass(MissedCallNotifier.class);
                        } else {
                            scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                            key = Reflection.getOrCreateKotlinClass(MissedCallNotifier.class);
                        }
                        ((MissedCallNotifier) scope.get(key, null, null)).recordMissedCall(this.sipCallId, this.getDisplayName(), this.timestampMillis, false);
                    }
                }
            }
            else if (!this.sip.isTransferringCall(this.callId) && isOnlyCall && !this.upliftedToMeeting) {
                ((BrandConfig) ((Lazy) this.brandConfig).getValue()).getClass();
                // A rating or quality screen is considered only when the call is not being
                // transferred, is the only call and was not uplifted to a meeting; otherwise the
                // another-call-or-meeting outcome is logged.
                Pair qualityResult;
                // A quality problem is looked for only when the call had no audio; with audio the
                // result is always no problem.
                if (!this.hadAudio) {
                    HashSet<ProblemSource> qualityProblems = this.qualityProblems;
                    QualityProblemKind[] kinds = QualityProblemKind.values();
                    QualityProblemKind detected = null;
                    if (!qualityProblems.isEmpty()) {
                        // Kinds are ordered by importance; take the first one seen during the call
                        for (int i = 0; detected == null && i < kinds.length; i++) {
                            QualityProblemKind kind = kinds[i];
                            if (qualityProblems.contains(kind.source)) {
                                detected = kind;
                            }
                        }
                    }

                    if (detected == null) {
                        CallQualityActivity.LOG.log(4, "No quality problems detected during call");
                    } else {
                        CallQualityActivity.LOG.log(4, "Highest importance quality problem detected was " + detected);
                    }
                    // The pair holds whether a problem was found and which one; detected stays
                    // null when the set is empty or no kind's source matches.
                    qualityResult = new Pair<>(detected != null, detected);
                }
                else {
                    qualityResult = new Pair<>(Boolean.FALSE, null);
                }

                boolean hasQualityProblem = (Boolean) qualityResult.getFirst();
                QualityProblemKind qualityProblem = (QualityProblemKind) qualityResult.getSecond();
                KeyguardManager keyguardManager = (KeyguardManager) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(KeyguardManager.class), null, null);
                boolean keyguardLocked = keyguardManager.isKeyguardLocked();
                Pair outcome;
                // The first matching condition names why no rating screen is shown, and only when
                // none matches is the outcome null, which lets the rating screen open. The order
                // is rating disabled, quality problem, under one whole second (999 ms gives 0 and
                // counts as too short), random draw, locked screen, app in background. A quality
                // problem also produces a reason, but its own screen is started below.
                if (!((CallRatingSettingsController) ((Lazy) this.callFeatureSettings).getValue()).getBoolean("callRatingEnabled", true)) {
                    outcome = new Pair<>("Call rating disabled", CallRatingOutcome.CALL_RATING_DISABLED);
                }
                else if (hasQualityProblem) {
                    outcome = new Pair<>("Call quality screen displayed", CallRatingOutcome.QUALITY_PROBLEM);
                }
                else if (this.getDuration() / 1000L <= 0L) {
                    outcome = new Pair<>("Call too short", CallRatingOutcome.CALL_TOO_SHORT);
                }
                else if (((SecureRandom) ((Lazy) this.secureRandom).getValue()).nextDouble() > 1.0) {
                    outcome = new Pair<>("Probability too low", CallRatingOutcome.RANDOM_CHANCE);
                }
                else if (keyguardLocked) {
                    outcome = new Pair<>("Screen locked", CallRatingOutcome.SCREEN_LOCKED);
                }
                else if (!((AppForegroundObserver) ((Lazy) this.foregroundObserver).getValue()).inForeground) {
                    outcome = new Pair<>("App in background", CallRatingOutcome.APP_IN_BACKGROUND);
                } else {
                    outcome = new Pair<>(null, null);
                }

                String reason = (String) outcome.getFirst();
                JsonMap reasonProps;
                if (reason != null) {
                    reasonProps = new JsonMap();
                    reasonProps.putRounded(reason, "No call rating displayed reason");
                } else {
                    reasonProps = null;
                }

                // The rating screen shows only when there is no reason at all; a quality problem
                // always sets a reason, so the two screens never both start.
                boolean showRatingScreen = reasonProps == null;
                CallRatingOutcome rating = (CallRatingOutcome) outcome.getSecond();
                if (reasonProps != null) {
                    dump.putAll(reasonProps);
                }

                if (hasQualityProblem) {
                    this.logger.log(4, "Call being ended reported bad quality");
                    // The quality kind's code is logged with the outcome, while the other branch
                    // without a screen logs 0.
                    CallRatingEvents.logCallEnd(this.getEventAnalytics().tracker, rating, qualityProblem != null ? qualityProblem.code : 0);
                    Intent some = new Intent(this.context, CallQualityActivity.class);
                    some.putExtra("QualityProblem", (Parcelable) qualityProblem);
                    some.putExtra("HadAudio", this.hadAudio);
                    some.putExtra("RemoteNumber", this.number);
                    this.logger.log(4, "Start end of call activity with intent " + some);
                    this.context.startActivity(some.setFlags(268435456));
                }
                else if (showRatingScreen) {
                    this.logger.log(4, "Call ratings screen will launch");
                    Intent some = new Intent(this.context, CallRatingActivity.class);
                    // Call stats from the extras are passed on when present; the duration is sent
                    // as int milliseconds.
                    if (extras != null) {
                        Parcelable statsParcelable = extras.getParcelable("CALL_STATS");
                        statsParcelable = statsParcelable == null ? null : statsParcelable;
                        some.putExtra("CALL_STATS", statsParcelable);
                    }

                    some.putExtra("CallType", this.callType);
                    some.putExtra("CALL_DURATION", (int) this.getDuration());

                    this.logger.log(4, "Start Call rating activity with intent " + some);

                    this.context.startActivity(some.setFlags(268435456));
                }
                else {
                    CallRatingEvents.logCallEnd(this.getEventAnalytics().tracker, rating, 0);
                }
            }
            else {
                // This branch also records its reason in dump, so the ended analytics carry it.
                dump.putRounded("Another call or meeting in progress", "No call rating displayed reason");
                CallRatingEvents.logCallEnd(this.getEventAnalytics().tracker, CallRatingOutcome.ANOTHER_CALL_OR_MEETING, 0);
            }

            // Transfer state is cleared and the call log saved whichever branch ran above, after
            // callType has been set.
            this.sip.clearTransferringState(this.callId);
            this.saveCallLog();

            // A SIP status of 300 or above counts as a failed call, except 486, 487 and a 408
            // after the call rang; a call without sipCallId never counts. Example: an outgoing 404
            // logs a failure, while 486 falls through to the ended-analytics check below. An
            // incoming failure logs nothing here and also skips the ended analytics.
            if (statusCode >= 300 && (statusCode != 408 || !this.ringing) && statusCode != 486 && statusCode != 487 && this.sipCallId != null) {
                if (!this.incoming) {
                    this.logger.log(4, "Make call failed analytic");
                    // The entry is the abbreviated call id followed by a space and the status
                    // code.
                    String failure = CallHistory.Abbreviator.abbreviate(this.sipCallId) + " " + statusCode;
                    CallHistory.FAILED_CALLS.add(failure);
                    JsonMap failedProps = this.getCallAnalytics().buildReport();
                    failedProps.put("cid", this.sipCallId);
                    failedProps.put("err", "SIP");
                    failedProps.put("sip", statusCode);
                    failedProps.put("dir", "out");
                    Analytics.logEventWithDefaults((Analytics) ((Lazy) this.analytics).getValue(), "Call failed", failedProps);
                    AnalyticsTracker failedTracker = this.getEventAnalytics().tracker;
                    Pair[] failedPairs = new Pair[2];
                    ConnectionInfo failedInfo = this.getCallAnalytics().getNetworkDetails();
                    String result = "Failure - SIP " + statusCode;
                    String networkInfo = failedInfo.toString();
                    failedPairs[0] = new Pair<>("nwi", networkInfo);
                    failedPairs[1] = new Pair<>("Result", result);
                    failedTracker.logEvent("Call - Outgoing call failed", MapsKt.mapOf(failedPairs));
                }
            }
            else if (extras != null && this.getDuration() != 0L && this.connected) {
                CallMediaStats callStats = (CallMediaStats) extras.getParcelable("CALL_STATS");
                int duration = (int) this.getDuration();
                // buildCallReport receives callType, the duration in ms, the stats from the extras
                // (possibly null) and hadAudio.
                JsonMap endedProps = this.getCallAnalytics().buildCallReport(this.callType, duration, callStats, this.hadAudio);
                if (!dump.isEmpty()) {
                    endedProps.putAll(dump);
                }

                ((Analytics) ((Lazy) this.analytics).getValue()).logEvent("Call ended", endedProps, this.eventContext, false);
                AnalyticsTracker callEndedTracker = this.getEventAnalytics().tracker;
                DiagnosticsCollector callAnalytics = this.getCallAnalytics();
                int type = this.callType;
                boolean hadAudio = this.hadAudio;
                // Without stats, only the network info goes into the tracker event.
                if (callStats != null) {
                    CodecInfo codec = new CodecInfo(callStats.getCodecName(), callStats.getClockRate() / 1000);
                    DirectionRx rx = new DirectionRx(DiagnosticsCollector.toStreamStats(callStats.getRx(), 0), DiagnosticsCollector.toXrStats(callStats.getRx()));
                    DirectionTx tx = new DirectionTx(DiagnosticsCollector.toStreamStats(callStats.getTx(), 1), DiagnosticsCollector.toXrStats(callStats.getTx()),
                            callStats.getTx().getUpdateRtcp() != 0L ? callStats.getRtt_calculated_via_RR_lastseqno() : 0);
                    // callType 1 maps to direction 1 (In), 2 to 2 (Out), and anything else to 3
                    // (Missed).
                    int direction = type != 1 ? type != 2 ? 3 : 2 : 1;
                    snapshot = new CallStats(codec, duration, rx, tx, direction, hadAudio);
                }

                Pair[] networkPairs = new Pair[1];
                String networkInfo = callAnalytics.getNetworkDetails().toString();
                networkPairs[0] = new Pair<>("nwi", networkInfo);
                Map map = MapsKt.mutableMapOf(networkPairs);
                if (snapshot != null) {
                    DirectionRx rx = snapshot.directionRx;
                    DirectionTx tx = snapshot.directionTx;
                    String txXrText = "";
                    String codecText = snapshot.codecInfo.toString();
                    Pair codecPair = new Pair<>("cdc", codecText == null ? "" : codecText);
                    Pair lengthPair = new Pair<>("len", String.valueOf(snapshot.callDuration));
                    RtcpStreamStats rxRr = rx.primaryDirection;
                    String rxRrText;
                    // Each RTCP part falls back to an empty string when it is missing.
                    if (rxRr == null || (rxRrText = rxRr.toString()) == null) {
                        rxRrText = "";
                    }
                    Pair rxRrPair = new Pair<>("nwr_rr", rxRrText);
                    RtcpXrStats rxXr = rx.secondaryDirection;
                    String rxXrText;
                    if (rxXr == null || (rxXrText = rxXr.toString()) == null) {
                        rxXrText = "";
                    }
                    Pair rxXrPair = new Pair<>("nwr_xr", rxXrText);
                    RtcpStreamStats txRr = tx.source;
                    String txRrText;
                    if (txRr == null || (txRrText = txRr.toString()) == null) {
                        txRrText = "";
                    }
                    Pair txRrPair = new Pair<>("nwt_rr", txRrText);
                    RtcpXrStats txXr = tx.target;
                    if (txXr != null) {
                        String text = txXr.toString();
                        if (text != null) {
                            txXrText = text;
                        }
                    }
                    Pair txXrPair = new Pair<>("nwt_xr", txXrText);
                    Pair rttPair = new Pair<>("nwt_rtprtt", String.valueOf(tx.rate));
                    int direction = snapshot.direction;
                    String directionText;
                    if (direction != 1) {
                        if (direction != 2) {
                            if (direction != 3) {
                                throw null;
                            }
                            directionText = "Missed";
                        } else {
                            directionText = "Out";
                        }
                    } else {
                        directionText = "In";
                    }
                    Pair[] snapshotPairs = new Pair[8];
                    Pair directionPair = new Pair<>("dir", directionText);
                    snapshotPairs[0] = codecPair;
                    snapshotPairs[1] = lengthPair;
                    snapshotPairs[2] = rxRrPair;
                    snapshotPairs[3] = rxXrPair;
                    snapshotPairs[4] = txRrPair;
                    snapshotPairs[5] = txXrPair;
                    snapshotPairs[6] = rttPair;
                    snapshotPairs[7] = directionPair;
                    Map snapshotMap = MapsKt.mutableMapOf(snapshotPairs);
                    // ml=1 is added only when the call had no audio.
                    if (!snapshot.hasAudio) {
                        snapshotMap.put("ml", "1");
                    }
                    map.putAll(snapshotMap);
                }
                callEndedTracker.logEvent("Call - Ended", map);
            }
            else {
                this.logger.log(4, "Not logging any end of call analytics");
            }

            boolean locationSent = this.locationSent;
            // Emergency calls log to both the event tracker and Analytics, whatever the status; a
            // null bgLineState is reported as NOT_SPECIFIED.
            if (this.isEmergency) {
                AnalyticsTracker emergencyTracker = this.getEventAnalytics().tracker;
                ScreenName source = ((EmergencyCallSettings) ((Lazy) this.emergencySettings).getValue()).bgLineState;
                Pair resultPair = new Pair<>("Result", String.valueOf(statusCode));
                Pair locationPair = new Pair<>("Location sent", DiagnosticUtils.yesNo(locationSent));
                ScreenName dest = source == null ? ScreenName.NOT_SPECIFIED : source;
                Pair[] data = new Pair[3];
                data[0] = resultPair;
                data[1] = locationPair;
                data[2] = new Pair<>("From", dest.title);
                emergencyTracker.logEvent("Emergency call - Handled by client", MapsKt.mapOf(data));
                boolean scoped = (Object) this instanceof KoinScopeComponent;
                Scope scope;
                KClass key;
                if (scoped) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                    key = Reflection.getOrCreateKotlinClass(Analytics.class);
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    key = Reflection.getOrCreateKotlinClass(Analytics.class);
                }
                Analytics emergencyAnalytics = (Analytics) scope.get(key, null, null);
                JsonMap emergencyProps = new JsonMap();
                emergencyProps.putRounded(statusCode, "Result");
                emergencyProps.putRounded(((EmergencyCallSettings) ((Lazy) this.emergencySettings).getValue()).pendingKey, "App location");
                emergencyProps.putRounded(locationSent, "Location sent");
                emergencyAnalytics.logEvent("Feature - Emergency call handled by app", emergencyProps, null, false);

                // When pendingCode is set, a retry event pairing it with the current status is
                // logged to both sinks as well.
                Integer firstAttempt = ((EmergencyCallSettings) ((Lazy) this.emergencySettings).getValue()).pendingCode;
                if (firstAttempt != null) {
                    AnalyticsTracker retryTracker = this.getEventAnalytics().tracker;
                    Pair[] retryPairs = new Pair[2];
                    retryPairs[0] = new Pair<>("First attempt result", String.valueOf(firstAttempt.intValue()));
                    retryPairs[1] = new Pair<>("Result", String.valueOf(statusCode));
                    retryTracker.logEvent("Emergency call - Retry", MapsKt.mapOf(retryPairs));
                    Scope retryScope;
                    KClass retryKey;
                    if (scoped) {
                        retryScope = ((KoinScopeComponent) (Object) this).getScope();
                        retryKey = Reflection.getOrCreateKotlinClass(Analytics.class);
                    } else {
                        retryScope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                        retryKey = Reflection.getOrCreateKotlinClass(Analytics.class);
                    }
                    Analytics retryAnalytics = (Analytics) retryScope.get(retryKey, null, null);
                    JsonMap retryProps = new JsonMap();
                    retryProps.putRounded(firstAttempt, "First attempt result");
                    retryProps.putRounded(statusCode, "Result");
                    retryAnalytics.logEvent("Event - Emergency call retry", retryProps, null, false);
                }
            }

            // Destroys the RTP loggers only under the same condition that started them.
            if (isOnlyCall) {
                this.sip.destroyRtpLoggers();
            }
        }

        return changed;
    }

    /**
     * Accepts statuses 1 to 6; any other value throws a NullPointerException. holdStatus and
     * onHold change only when the SIP stack accepts the hold request, while the current-call
     * update runs either way. Status 2 first records the audio route so that restoreAudioRoute can
     * put it back later.
     */
    public final void setHoldStatus(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Logger3 logger = this.logger;
                // The first recorded route is kept: another status 2 while one is saved does not
                // overwrite it.
                if (status == 2 && this.savedAudioRoute == null) {
                    logger.log(4, "Call held due to cell call but we have not recorded audio route, so record now");
                    this.savedAudioRoute = ((AudioManagerWrapper) ((Lazy) this.audioRouteManager).getValue()).currentRoute;
                    logger.log(4, "Call interrupted by cell call, record last audio route as " + this.savedAudioRoute);
                }

                // The SIP hold flag is the negation of v0.c for the status, the same test
                // updateHoldState applies.
                boolean peerHold = !io.sentry.android.core.v0.c(status);
                if (this.sip.setHold(this.callId, peerHold)) {
                    this.holdStatus = status;
                    this.updateHoldState();
                }

                CallController.DefaultImpls.updateCurrentCall(this.callController, false, false, 0, 0, 0, null, 127);
                return;
            default:
                throw null;
        }
    }

    /**
     * Builds a log description. With recursive true the merge partner is described with recursive
     * false, which shows only the partner's sipCallId, so two merged calls do not recurse into
     * each other endlessly. This call's own sipCallId goes through LogRedactor; HasConnected is
     * the lasting connected flag, while IsConnected means state 5 right now.
     */
    public final String describe(boolean recursive) {
        TrackedCall mergedCall = this.mergedCall;
        String mergedCallStr = null;
        if (mergedCall != null) {
            if (recursive) {
                mergedCallStr = mergedCall.describe(false);
            }
            else {
                mergedCallStr = mergedCall.sipCallId;
            }
        }

        int hashCode = this.hashCode();
        int holdStatus = this.holdStatus;
        String sanitizedSipCallId = LogRedactor.redact(this.sipCallId);

        boolean upliftedToMeeting = this.upliftedToMeeting;

        boolean connected = this.connected;
        boolean isConnected = this.state == 5;

        long connectTime = this.connectElapsedMillis;
        int callType = this.callType;
        boolean localReject = this.localReject;
        boolean waiting = this.waiting;
        // Queries the SIP stack, so every description performs a mute lookup.
        boolean muted = this.sip.isMuted(this.callId);

        StringBuilder builder = io.sentry.android.core.w0.g(hashCode, "<TrackedCall@", "[HoldStatus:");
        builder.append(io.sentry.android.core.v0.k(holdStatus));
        builder.append(",SipCallId:");
        builder.append(sanitizedSipCallId);
        builder.append(",MergedCall:");
        builder.append(mergedCallStr);
        builder.append(",UpliftedToMeeting:");
        builder.append(upliftedToMeeting);
        builder.append(",Incoming:");
        io.sentry.util.o.i(builder, this.incoming, ",HasConnected:", connected, ",IsConnected:");
        return builder.append(isConnected)
            .append(",ConnectTime:")
            .append(connectTime)
            .append(",Type:")
            .append(callType)
            .append(",LocalReject:")
            .append(localReject)
            .append(",Id:")
            .append(this.callId)
            .append(",Waiting:")
            .append(waiting)
            .append(",IsMuted:")
            .append(muted)
            .append("]>").toString();
    }

    /**
     * Resumes both calls to status 1, clears the partner's link and then this call's own, and
     * always asks SIP to unmerge this call id, even without a partner. The log message uses
     * toString, so it describes the partner too.
     */
    public final void unmerge() {
        String message = "Unmerge call: " + this;
        this.logger.log(4, message);
        if (this.mergedCall != null) {
            this.setHoldStatus(1);
            this.mergedCall.setHoldStatus(1);
            this.mergedCall.mergedCall = null;
        }

        this.mergedCall = null;
        this.sip.unmergeCall(this.callId);
    }

    /**
     * Replaces contactInfo and contactName together under lock and derives hasPhoneNumber, which
     * is false with no contact. If a missed call was already recorded, it is recorded again with
     * the new name and true as the last argument. The ResultRunnable is posted after the lock is
     * released, with showIncoming true only for an incoming call when no full-screen notification
     * should be shown.
     */
    public final void setContact(DisplayableContact contactInfo, String name) {
        synchronized (this.lock) {
            this.contactInfo = contactInfo;
            this.contactName = name;
            this.hasPhoneNumber = contactInfo != null ? contactInfo.hasPhoneNumber() : false;

            if (this.logPending) {
                Scope scope;
                KClass key;
                if ((Object) this instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) this).getScope();
                    key = Reflection.getOrCreateKotlinClass(MissedCallNotifier.class);
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                    key = Reflection.getOrCreateKotlinClass(MissedCallNotifier.class);
                }
                ((MissedCallNotifier) scope.get(key, null, null))
                    .recordMissedCall(this.sipCallId, this.getDisplayName(), this.timestampMillis, true);
            }
        }

        boolean showIncoming = this.incoming && !((ScreenStateChecker) ((Lazy) this.screenStateChecker)
            .getValue()).shouldShowFullScreenNotification();

        this.handler.post(new ResultRunnable(this, showIncoming));
    }

    /**
     * onHold becomes true when SIP reports the call held or when v0.c rejects holdStatus. If the
     * call was on hold and neither condition now holds, lastActiveMillis is reset first, marking
     * the moment of resume; the order matters because that check reads the old onHold.
     */
    public final void updateHoldState() {
        boolean held = this.sip.isHeld(this.callId);
        if (!held && io.sentry.android.core.v0.c(this.holdStatus) && this.onHold) {
            ((AppLog) ((Lazy) this.appLog).getValue()).getClass();
            this.lastActiveMillis = System.currentTimeMillis();
        }

        this.onHold = held || !io.sentry.android.core.v0.c(this.holdStatus);
    }

    /**
     * Writes one row of seven values to CallHistoryStore: number, contact name, creation time,
     * duration in ms from getDuration, and callType, with mailbox_id and is_server fixed at 0. It
     * is called at the end of a call after callType is set; an earlier call would store type 0.
     */
    public final void saveCallLog() {
        CallHistoryStore store = (CallHistoryStore) ((Lazy) this.callLogStore).getValue();
        ContentValues callLog = new ContentValues(7);
        callLog.put("mailbox_id", 0L);
        callLog.put("dn_dial", number);
        callLog.put("cp_name", contactName);
        callLog.put("datetime", timestampMillis);
        callLog.put("duration", getDuration());
        callLog.put("type", callType);
        callLog.put("is_server", 0);
        store.insert(callLog);
    }

    /** The Mobility Client call ID. */
    public final int getId() {
        return this.callId;
    }

    /** What a contact lookup for this call needs: the remote number. */
    public final String getDetails() {
        return this.number;
    }

    /** When the call first connected, on the SystemClock.elapsedRealtime() clock. */
    public final long getStartTime() {
        return this.connectElapsedMillis;
    }

    public final boolean isMuted() {
        return this.sip.isMuted(this.callId);
    }

    public final void setMuted(boolean mute) {
        this.sip.setMute(this.callId, mute);
    }

    /**
     * Sends all digits at once, without the per-digit delay that handlePostDialString uses.
     */
    public final void sendDtmf(String digits) {
        this.sip.sendDTMF(this.callId, digits);
    }

    /** Turns this call's video on or off; with notifyRemote the other party is offered the change. */
    public final void setVideoEnabled(boolean enabled, boolean notifyRemote) {
        if (notifyRemote) {
            this.sip.setVideoAllowed(this.callId, enabled);
        }
        this.sip.setCallVideoEnabled(this.callId, enabled);
    }

    /**
     * Used in log messages; it also describes the merge partner, one level deep.
     */
    @Override
    public final String toString() {
        return this.describe(true);
    }
}

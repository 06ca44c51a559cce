/*
 * Builds the Android notification for a call and remembers which incoming call it last announced.
 * buildNotification takes one of two paths. A call that is not pending gets an ongoing-call
 * builder. A pending call is first checked by shouldShowIncoming, which compares its id with
 * activeCallId and checks the app's foreground state; if shown, it gets answer and reject actions
 * and its id is stored in activeCallId. cancelNotifications resets activeCallId to -1 and cancels
 * notifications 101 and 102, so the next incoming call counts as new. Dependencies such as the
 * number formatter, diversion source and persistent notification controller are resolved from the
 * Koin container.
 */
package max;

import android.app.Notification;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cysadex.engine.AppService;

import java.util.ArrayList;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.text.StringsKt;

/** Builds and clears the notifications that show a call to the user. */
public final class CallNotifier implements KoinComponent {

    public static final Logger3 logger = new Logger3(CallNotifier.class);
    public final ChannelHelper channelHelper;
    public final Context context;
    public final NotificationManager notificationManager;

    /** Id of the call whose incoming notification was last shown, or -1 once the notifications are cleared */
    public int activeCallId;
    public int notificationId;
    public Notification notification;
    /**
     * Holds a lazy value that resolves the ContactFieldDecoder from Koin on first getValue, under
     * synchronized lazy mode; buildNotification uses it to format the caller's number.
     */
    public final Object nameFormatter;

    /**
     * Only null or zero-length names fall back to the number, so a name of spaces is returned as
     * it stands.
     */
    public static String getDisplayName(TrackedCall trackedCall) {
        if (trackedCall.contactName != null && trackedCall.contactName.length() != 0) {
            return trackedCall.contactName;
        } else {
            return trackedCall.number;
        }
    }

    /** Picks the pending call of the first two calls, the lower ordered one if both are pending. */
    public static TrackedCall selectPendingCall(ArrayList list) {
        // The list must hold at least two calls or get(1) throws IndexOutOfBoundsException; calls
        // after index 1 are never looked at.
        TrackedCall first = (TrackedCall)list.get(0);
        TrackedCall second = (TrackedCall)list.get(1);
        boolean firstPending = first.isCallPending();
        boolean secondPending = second.isCallPending();
        Logger3 logger3 = logger;
        if (firstPending && secondPending) {
            TrackedCall chosen;
            // The earlier timestamp wins, with ties going to the second call: 1000 vs 2000 picks
            // first, 2000 vs 2000 picks second.
            if (second.timestampMillis > first.timestampMillis)
            {
                chosen = first;
            } else
            {
                chosen = second;
            }
            logger3.getClass();
            return chosen;
        }
        if (firstPending) {
            logger3.getClass();
            return first;
        } else if (secondPending) {
            logger3.getClass();
            return second;
        } else
        {
            logger3.getClass();
            // Null when neither of the two calls is pending.
            return null;
        }
    }

    /**
     * Builds the notification for an ongoing call, or for an incoming call with answer and reject actions.
     * Returns null if the incoming call is not to be shown.
     */
    public final NotificationCompat.Builder buildNotification(boolean isHeadsUp, Intent intent, TrackedCall trackedCall, int currentCallId) {
        Logger3 logger3 = logger;
        logger3.getClass();
        String contactName = trackedCall.contactName;
        int callId = trackedCall.callId;
        // The formatted number is the default title name; a non-empty contact name replaces it.
        String displayName = ((ContactFieldDecoder)((ValueHolder2)nameFormatter).getValue()).format(trackedCall.number);
        if (contactName != null && contactName.length() != 0)
        {
            displayName = contactName;
        }
        Bitmap photo = trackedCall.getPhoto();
        Context context = this.context;
        // The avatar is always built, but it is attached only when the contact name is not blank.
        ContactAvatar avatarBuilder = new ContactAvatar(context, photo, contactName);
        boolean pending = trackedCall.isCallPending();
        Bitmap avatar = avatarBuilder.bitmap;
        // A call that is not pending takes the ongoing-call path, with no actions and no check
        // against activeCallId.
        if (!pending)
        {
            NotificationCompat.Builder builder = this.createNotificationBuilder(isHeadsUp, false, false);
            String title = context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_title, displayName);
            LogRedactor.INSTANCE.getClass();
            // A second copy of the title is built with the name redacted, so the log line never
            // carries the raw name while the user still sees it.
            String toLog = context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_call_title, LogRedactor.redactValue(displayName));
            builder.setContentTitle(title);
            builder.setContentText(context.getString(com.cysadex.cp.DTAC_16383.R.string.notification_call_return_to_call));
            if (contactName != null && !StringsKt.isBlank(contactName))
                builder.setLargeIcon(avatar);
            if (trackedCall.state == 5)
            {
                // The when time is set to now minus the call duration, both in milliseconds, so
                // the chronometer counts up from the call's start: a 30000 ms call at time T shows
                // T - 30000.
                long l = System.currentTimeMillis() - trackedCall.getDuration();
                builder.setWhen(l);
                builder.setUsesChronometer(true);
            }
            logger3.logIntent(intent, null, toLog);
            return builder;
        }
        // When the incoming call should not be shown, null is returned before anything is built,
        // and activeCallId is left unchanged.
        if (!shouldShowIncoming(callId, currentCallId))
            return null;
        // A mediaType of 1 passes hasVideo, which only affects how the incoming channel is created
        // when heads-up is requested.
        NotificationCompat.Builder builder1 = this.createNotificationBuilder(isHeadsUp, false, trackedCall.mediaType == 1);
        // The clone keeps the caller's intent free of the answer action and extra.
        Intent answerIntent = (Intent)intent.clone();
        answerIntent.setAction("com.cysadex.cp.DTAC_16383.call.ANSWER_CALL");
        answerIntent.putExtra("EXTRA_ANSWER_CALL_ID", callId);
        PendingIntent answerPendingIntent = PendingIntent.getActivity(context, 0, answerIntent, 201326592);
        String title = context.getString(com.cysadex.cp.DTAC_16383.R.string.call_status_incoming_from, displayName);
        LogRedactor.INSTANCE.getClass();
        String toLog = context.getString(com.cysadex.cp.DTAC_16383.R.string.call_status_incoming_from, LogRedactor.redactValue(displayName));
        builder1.setContentTitle(title);
        String rejectLabel = context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_incoming_call_reject_button);
        // Reject is delivered to AppService as a service start, while answer reopens an activity
        // through the cloned intent.
        Intent rejectIntent = new Intent(context, AppService.class);
        rejectIntent.setAction("com.cysadex.cp.DTAC_16383.call.REJECT_CALL");
        rejectIntent.putExtra("CALL_ID", callId);
        // Reject is added before answer, so the actions appear in that order.
        builder1.addAction(com.cysadex.cp.DTAC_16383.R.drawable.meeting_cancel_small, rejectLabel,
                PendingIntent.getService(context, 0, rejectIntent, 201326592));
        builder1.addAction(com.cysadex.cp.DTAC_16383.R.drawable.meeting_confirm_small,
                context.getString(com.cysadex.cp.DTAC_16383.R.string.notify_incoming_call_answer_button), answerPendingIntent);
        if (contactName != null && !StringsKt.isBlank(contactName))
            builder1.setLargeIcon(avatar);
        // The diversion of the ringing call, as the incoming-call overlay shows it. When diversion
        // text exists it becomes the content text; otherwise the incoming notification has none.
        IncomingCall incoming = ((IncomingCallDiversion)((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent)(Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(IncomingCallDiversion.class), null, null)).infoFlow.getValue();
        // Diversion text is used only when isDiversion is exactly Boolean.TRUE; a null or false
        // flag, or no incoming info, gives null.
        String diversionInfo = incoming != null && Boolean.TRUE.equals(incoming.isDiversion) ? incoming.incomingCallText : null;
        if (diversionInfo != null)
        {
            logger3.log(4, "We have diversion information so add it to the notification");
            builder1.setContentText(context.getString(com.cysadex.cp.DTAC_16383.R.string.incoming_call_notification_via_text, diversionInfo));
        }
        // Recording the id means a later rebuild for the same call is suppressed unless it is the
        // current call.
        activeCallId = callId;
        logger3.logIntent(intent, null, toLog);
        return builder1;
    }

    public CallNotifier(Context context, NotificationManager notificationManager, ChannelHelper channelHelper)
    {
        this.context = context;
        this.notificationManager = notificationManager;
        this.channelHelper = channelHelper;
        // Starting at -1 makes the first incoming call count as new in shouldShowIncoming.
        activeCallId = -1;
        // Resolution is deferred until first use, taking the component's own scope if it has one
        // and Koin's global root scope otherwise.
        nameFormatter = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke()
            {
                CallNotifier notifier = CallNotifier.this;
                return ((Object) notifier instanceof KoinScopeComponent ? ((KoinScopeComponent)(Object) notifier).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null);
            }
        });
    }

    public final NotificationCompat.Builder createNotificationBuilder(boolean forHeadsUp, boolean waitingCall, boolean hasVideo) {
        // Without heads-up the builder always uses call_channel; with heads-up the waiting or
        // incoming channel is created first, so it exists before the builder names it.
        String channelId = "call_channel";
        if (forHeadsUp)
        {
            ChannelHelper channelHelper = this.channelHelper;
            if (waitingCall)
            {
                channelHelper.settings.createWaitingCallChannel();
                channelId = ChannelHelper.waitingCallChannelId;
            } else
            {
                channelHelper.settings.createIncomingCallChannel(hasVideo);
                channelId = ChannelHelper.incomingCallChannelId;
            }
        }
        logger.log(4,
                "Return NotificationCompat.Builder using channelId " + channelId + ", isHeadsUp=" + forHeadsUp +
                        ", isWaitingCall=" + waitingCall);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, channelId);
        nb.setGroup("call_group");
        // Ongoing keeps the call notification from being swiped away, and all call notifications
        // share call_group.
        nb.setOngoing(true);
        nb.setSmallIcon(com.cysadex.cp.DTAC_16383.R.drawable.notify_icon_in_call_network_ok);

        return nb;
    }

    public final void updateCallQuality(RegistrationState callQuality) {
        boolean scoped = (Object) this instanceof KoinScopeComponent;
        PersistentNotificationController.NotificationState notificationState = null;
        // The controller comes from Koin, and the method locks on it so that reading its pending
        // state and posting a new one happen together.
        PersistentNotificationController persistentNotificationController = (PersistentNotificationController)(scoped ? ((KoinScopeComponent)(Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(
                PersistentNotificationController.class), null, null);
        synchronized (persistentNotificationController) {
            Logger3 log = PersistentNotificationController.log;
            // A null callQuality throws NullPointerException here, before anything is changed.
            callQuality.toString();
            log.getClass();
            NotificationHelper.NotificationSpec content = persistentNotificationController.pending;
            // The pending state is reused when it is a NotificationState; otherwise a fresh one is
            // created on the controller.
            if (content instanceof PersistentNotificationController.NotificationState)
            {
                notificationState = (PersistentNotificationController.NotificationState)content;
            }
            if (notificationState == null)
            {
                notificationState = persistentNotificationController.new NotificationState();
            }
            // Nothing is posted when the state is unchanged, which avoids redundant updates.
            if (callQuality != notificationState.getState())
            {
                synchronized (notificationState)
                {
                    notificationState.state = callQuality;
                    PersistentNotificationController.NotificationState notificationState2 = notificationState;
                }
                // Any state other than ACTIVE clears the active flag before posting.
                if (callQuality != RegistrationState.ACTIVE)
                    notificationState.active = false;
                persistentNotificationController.post(notificationState);
            }
        }
    }

    /**
     * Shows when the call is the current call or differs from activeCallId, and only if the app is
     * in the background. With activeCallId 7: callId 7 and currentCallId 3 gives false; callId 7
     * and currentCallId 7 gives true; callId 8 gives true.
     */
    public final boolean shouldShowIncoming(int callId, int currentCallId) {
        boolean isCurrentCall;
        boolean isNewCall;
        if (callId == currentCallId)
        {
            isCurrentCall = true;
        } else
        {
            isCurrentCall = false;
        }
        if (callId != activeCallId)
        {
            isNewCall = true;
        } else
        {
            isNewCall = false;
        }
        // A non-short-circuit OR is used here, since both flags are already computed.
        boolean show = isNewCall | isCurrentCall;
        logger.getClass();
        return show && !AppForegroundChecker.INSTANCE.isInForeground();
    }

    /**
     * Clears the notifications displayed for calls
     */
    public final void cancelNotifications() {
        logger.getClass();
        // The reset lets the next incoming call show again, even one with the same id.
        activeCallId = -1;
        NotificationManager notificationManager1 = notificationManager;
        notificationManager1.cancel(101);
        notificationManager1.cancel(102);
    }

    @Override
    public final Koin getKoin() {
        // Gives Koin's global instance; the lookups in this class fall back to its root scope,
        // since the class is not a scope component.
        return GlobalContext.INSTANCE.get();
    }
}

/*
 * Shows or hides one call-pull notification, always posted and cancelled under id 5, whose tap
 * opens CallPullActivity with the current CallStatus. updateNotification is the single decision
 * point: it shows the notification only while a call state is set, the account is registered, no
 * call is in progress, no rejection was signalled, sync errors are not exhausted and the password
 * has not expired. A broadcast receiver registered in the constructor re-runs that decision on
 * each matching broadcast, and reset tears everything down. Writes to the flags it reads are made
 * while holding the lock on this instance.
 */
package max;

import android.app.Notification;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cysadex.calljump.frontend.CallPullActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.pjsip.PJSUA;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class CallStateNotifier implements KoinComponent {
    public static final Logger2 LOG = new Logger2(CallStateNotifier.class);

    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Queried on every updateNotification; an expired password hides the notification.
     */
    public final PasswordExpiryChecker meetingState;

    public boolean registered;
    /**
     * Null means there is no call state to offer, and updateNotification then hides the
     * notification; reset sets it back to null.
     */
    public CallStatus callState;

    /**
     * Set when a rejecting broadcast arrives; while it is true, updateNotification hides the
     * notification.
     */
    public boolean callRejected;
    /**
     * Created on the first rejecting broadcast and kept, so a non-null value marks that the 10
     * second timer was already started.
     */
    public Handler longstopHandler;
    /**
     * reset drops every callback and message queued on this handler.
     */
    public Handler pendingHandler;

    /**
     * Set to null by reset after unregistering, so a second reset skips the unregister call.
     */
    public ActionBroadcastReceiver callStateReceiver;

    /**
     * Registers the receiver at once, so broadcasts can arrive as soon as construction ends; reset
     * is what unregisters it.
     */
    public CallStateNotifier(Context contextRes, NotificationManager notificationManagerRes) {
        this.context = contextRes;
        this.notificationManager = notificationManagerRes;
        this.meetingState = new PasswordExpiryChecker(contextRes);

        this.callStateReceiver = new ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress") {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores intents whose action differs from the one given to the receiver.
                if (Intrinsics.areEqual(this.action, intent.getAction())) {
                    boolean rejecting = intent.getBooleanExtra("Rejecting", false);
                    CallStateNotifier.LOG.log(4, "Received no calls in progress broadcast".concat(rejecting ? " signalling rejected" : ""));
                    if (rejecting) {
                        CallStateNotifier callStateNotifier = CallStateNotifier.this;
                        // Written under the same lock that the synchronized updateNotification
                        // holds while reading it.
                        synchronized (callStateNotifier) {
                            callStateNotifier.callRejected = true;
                        }
                        // Only the first rejecting broadcast starts the timer; later ones find the
                        // handler already set and skip this block.
                        if (callStateNotifier.longstopHandler == null) {
                            CallStateNotifier.LOG.log(4, "Start longstop timer");
                            // A Handler built without a Looper attaches to the current thread's
                            // Looper, so the delayed task runs on the thread that handled this
                            // broadcast.
                            callStateNotifier.longstopHandler = new Handler();
                            // Runs the task with this notifier after 10000 ms, that is 10 seconds.
                            callStateNotifier.longstopHandler.postDelayed(new io.sentry.android.replay.l(callStateNotifier, 2), 10000L);
                        }
                    }
                    // Re-evaluates on every matching broadcast, whether it signals rejection or
                    // not.
                    CallStateNotifier.this.updateNotification();
                }
            }
        };
        this.callStateReceiver.register();
    }

    /**
     * Looks up ErrorReporter from this object's Koin scope if it is a KoinScopeComponent,
     * otherwise from the global root scope. Returns true only when its pending state is an
     * ErrorState whose easError reports exhausted; any other pending value, including null, gives
     * false.
     */
    public final boolean hasSyncErrors() {
        boolean isScoped = (Object) this instanceof KoinScopeComponent;
        ErrorReporter.ErrorState errorState = null;
        NotificationHelper.NotificationSpec state = ((ErrorReporter) (isScoped
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null)).pending;
        if (state instanceof ErrorReporter.ErrorState) {
            errorState = (ErrorReporter.ErrorState) state;
        }

        return errorState != null && errorState.easError.isExhausted();
    }

    /**
     * Example: with a call state set, registered true and nothing else blocking, the else branch
     * posts the notification; if PJSUA later reports a call in progress, the next call cancels id
     * 5. Synchronized, so the locked writers cannot change the flags in the middle of the check.
     */
    public final synchronized void updateNotification() {
        if (callState == null || PJSUA.hasCallsInProgress() || callRejected || !registered || hasSyncErrors() || meetingState.isPasswordExpired()) {
            LOG.log(4, "Hide NotificationType.CALL_STATE notification. No call state " + (callState == null) + ", in call " + PJSUA.hasCallsInProgress() + ", in call with voicemail " + callRejected + ", in meeting false, not registered " + !registered + ", EAS errors " + hasSyncErrors());
            this.notificationManager.cancel(5);
        } else {
            LOG.log(4, "Have single call state, show NotificationType.CALL_STATE notification");
            showNotification(callState);
        }
    }

    /**
     * Rebuilds the notification on each call; notify with id 5 replaces any notification already
     * shown under that id.
     */
    public final void showNotification(final CallStatus callStatus) {
        Context context = this.context;
        String string = context.getString(R.string.dialer_call_jump);
        String string2 = context.getString(R.string.BRAND_NAME);
        Intent intent = new Intent(context, CallPullActivity.class);
        intent.putExtra("CallStatus", callStatus);
        intent.addFlags(0);
        // Request code 0 is used on every call, so every show shares one PendingIntent identity
        // for this activity intent.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
        // On Android 8 and later the notification appears only if a channel with the id
        // call_channel exists.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "call_channel");
        notificationBuilder.setContentIntent(activity);
        notificationBuilder.setSmallIcon(R.drawable.notify_icon_call_to_pull);
        // The ticker and the body share the call-jump string; the title is the brand name.
        notificationBuilder.setTicker(string);
        notificationBuilder.setContentTitle(string2);
        notificationBuilder.setContentText(string);
        Notification built = notificationBuilder.build();
        this.notificationManager.notify(5, built);
    }

    /**
     * Cancels the notification and clears registered and callState, so any later
     * updateNotification keeps it hidden.
     */
    public final void reset() {
        this.notificationManager.cancel(5);
        synchronized (this) {
            this.registered = false;
            this.callState = null;
        }
        Handler handler = this.pendingHandler;
        if (handler != null) {
            // Passing null removes every pending callback and message on that handler.
            handler.removeCallbacksAndMessages(null);
        }
        this.pendingHandler = null;
        ActionBroadcastReceiver actionBroadcastReceiver = this.callStateReceiver;
        if (actionBroadcastReceiver != null) {
            actionBroadcastReceiver.unregister();
        }
        this.callStateReceiver = null;
    }

    @Override
    public final Koin getKoin() {
        // Always the global Koin instance.
        return GlobalContext.INSTANCE.get();
    }
}

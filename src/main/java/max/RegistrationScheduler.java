/*
 * Schedules and retries registration by sending one REGISTER action intent to AppService, both
 * through AlarmManager and as a delayed message on the shared App handler. retryRegistration keeps
 * a failure count: a first-time network attempt resets it and schedules at the given interval, the
 * first failure retries at once, and later failures back off linearly up to half the maximum
 * interval. cancelScheduled removes both the alarm and the handler message.
 */
package max;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.cysadex.engine.AppService;
import com.cysadex.global.App;

public final class RegistrationScheduler {
    public final AlarmManager alarmManager;
    public final Context context;
    public int failureCount;
    public PendingIntent pendingIntent;
    public final Intent registerIntent;
    public static final Logger3 LOG = new Logger3(RegistrationScheduler.class);
    /**
     * One request code for every PendingIntent built here, so each refers to the same service
     * intent.
     */
    private static final int REGISTER_REQUEST_CODE = 2586;

    public RegistrationScheduler(Context context, AlarmManager alarmManager, AppLog appLog) {
        this.context = context;
        this.alarmManager = alarmManager;
        Intent intent = new Intent(context, AppService.class);
        intent.setAction("com.cysadex.cp.DTAC_16383.call.REGISTER");
        this.registerIntent = intent;
        this.pendingIntent = PendingIntent.getService(context, REGISTER_REQUEST_CODE, intent, 67108864);
    }

    /**
     * Arms two paths for the same intent, an alarm at the delay and a handler message 500 ms after
     * it, setting registration_log before each to label which path fired.
     */
    public final void scheduleRegistration(int timeFromNowInSeconds) {
        Intent intent = this.registerIntent;
        intent.putExtra("registration_log", "Alarm Manager Callback");
        PendingIntent service = PendingIntent.getService(this.context, REGISTER_REQUEST_CODE, intent, 201326592);
        this.pendingIntent = service;
        Logger3 appLog = AppLog.LOG;
        long seconds = timeFromNowInSeconds;
        // For example, a 30 s delay with elapsedRealtime at 100000 ms sets the alarm for 130000
        // ms, and the handler message follows 30500 ms from now.
        long triggerAtMillis = SystemClock.elapsedRealtime() + 1000L * seconds;
        if (service != null) {
            this.alarmManager.setAndAllowWhileIdle(2, triggerAtMillis, service);
        } else {
            AppLog.LOG.log(5, "Requested operation is null");
        }
        long delayMillis = seconds * 1000L;
        intent.putExtra("registration_log", "Delayed Start Command");
        Handler handler = App.handler;
        long totalDelay = delayMillis + 500;
        App.LOG.log(4, "onDelayedStartCommand with intent: " + intent.getAction() + " withDelay: " + totalDelay);
        Message message = handler.obtainMessage();
        message.obj = intent;
        message.what = 1;
        // When the message cannot be queued the failure is only reported to Sentry, not retried.
        if (!handler.sendMessageDelayed(message, totalDelay)) {
            io.sentry.Sentry.captureMessage("Unable to send message to handler thread");
        }
    }

    public final void cancelScheduled() {
        this.alarmManager.cancel(this.pendingIntent);
        Logger3 appLogger = App.LOG;
        // Removal matches what 1 and the registerIntent object, the same object posted as
        // message.obj in scheduleRegistration.
        App.handler.removeMessages(1, this.registerIntent);
        LOG.log(4, "Cancelled scheduled registration attempts");
    }

    public final void retryRegistration(int maxRetryInterval, boolean isFirstTimeOnNetwork) {
        Intent intent = this.registerIntent;
        if (isFirstTimeOnNetwork) {
            LOG.log(4, "Reset registration failure count");
            this.failureCount = 0;
            scheduleRegistration(maxRetryInterval);
            LOG.log(4, "Scheduled normal registration in " + maxRetryInterval + " s");
            return;
        }
        int previousFailures = this.failureCount;
        // Incremented before the check, so only the first consecutive failure takes the immediate
        // path.
        int i = previousFailures + 1;
        this.failureCount = i;
        if (i <= 1) {
            io.sentry.android.core.r0.i("Registration failure number ", i, "; retrying immediately", LOG, 4);
            try {
                intent.putExtra("registration_log", "Immediate retry");
                PendingIntent pendingIntent = PendingIntent.getService(this.context, REGISTER_REQUEST_CODE, intent, 201326592);
                this.pendingIntent = pendingIntent;
                pendingIntent.send();
                return;
            } catch (PendingIntent.CanceledException e) {
                // If the PendingIntent was cancelled, falls back to scheduling with no delay.
                scheduleRegistration(0);
                LOG.error("SIP Registration intent has been cancelled", e);
                return;
            }
        }
        // Delay grows 30 s per earlier failure, capped at half the maximum: with maxRetryInterval
        // 600 the second failure waits 30 s, the third 60 s, and the eleventh onward 300 s.
        int retryDelay = Math.min(previousFailures * 30, maxRetryInterval / 2);
        scheduleRegistration(retryDelay);
        LOG.log(4, "Registration failure number " + this.failureCount + "; scheduled retry for " + retryDelay + " s");
    }
}

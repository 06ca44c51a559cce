package max;

import android.app.Notification;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.rating.RatingBroadcastReceiver;
import com.cysadex.rating.frontend.RatingActivity;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.context.GlobalContext;
import kotlin.reflect.KClass;

/**
 * Decides when to raise the rating notification, based on the number of distinct days the app
 * was used and on the time since the last notification was raised.
 */
public final class RatingNotifier {

    public static final Logger3 LOG = new Logger3(RatingNotifier.class);

    /**
     * Day counts between notifications. The longer one applies after the user interacted with the
     * previous notification.
     */
    public static final long baseIntervalDays = 10;
    public static final long interactedIntervalDays = 120;
    /**
     * Number of distinct days of use needed before a notification is considered.
     */
    public static final int minUseCount = 5;

    public static final long MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1);

    public final AppContext hostContext;
    public final RatingNotificationsChannel preferences;

    public RatingNotifier(AppContext hostContext, RatingNotificationsChannel preferences) {
        this.hostContext = hostContext;
        this.preferences = preferences;
    }

    /**
     * @return the time that was 0am today as of the point this function is called
     */
    public static long startOfDayMillis() {
        // Midnight in the device's current time zone, so day boundaries follow that zone.
        Time t = new Time();
        t.setToNow();
        t.hour = 0;
        t.minute = 0;
        t.second = 0;
        return t.toMillis(false);
    }

    /**
     * @return whether rating notifications are allowed: they are not prevented and analytics
     *         are enabled.
     */
    public final boolean isRatingAllowed() {
        boolean preventRatingNotifications =
                preferences.getBoolean("preventRatingNotifications", false);

        LOG.getClass();

        // Analytics counts as enabled when the preference was never set.
        return !preventRatingNotifications
                && AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true);
    }

    public void trackUseAndMaybeNotify(int reason) {
        // Only reasons 1 to 4 are accepted; any other value throws.
        switch (reason) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                throw new NullPointerException();
        }

        // Are we allowed to track this info?
        LOG.getClass();
        if (!isRatingAllowed()) {
            // Prevent tracking if we're not allowed to track stats
            preferences.putInt(0, "useCount");
            return;
        }

        // We have permission. Check whether we are still waiting for the long interval to elapse
        long startOfToday = startOfDayMillis();
        long timeLastNotificationRaised = preferences.getLong("timeLastNotificationRaised", 0);
        boolean wasNotificationInteractedWith =
                preferences.getBoolean("wasNotificationInteractedWith", false);
        // With no notification ever raised the stored time is 0, so the interval has always
        // passed.
        long resendInterval = wasNotificationInteractedWith ? interactedIntervalDays : baseIntervalDays;
        long intervalStart = timeLastNotificationRaised + MILLIS_PER_DAY * resendInterval;
        // The long wait blocks both counting and notifying, but only after an interaction. For
        // example, an interaction with a notification raised on day D means nothing is counted
        // before day D+120.
        if (startOfToday < intervalStart && resendInterval == interactedIntervalDays) {
            LOG.log(4, "Notify not allowed when waiting for long time period to elapse");
            preferences.getInt("useCount", 0);
            return;
        }
        long timeLastUse = preferences.getLong("timeOfLastUse", 0);
        // timeOfLastUse holds a start of day, so later calls on the same day compare equal. A day
        // is therefore counted at most once.
        if (startOfDayMillis() > timeLastUse) {
            // A new day of use -> increment the count
            int value = preferences.getInt("useCount", 0);
            preferences.putInt(value + 1, "useCount");
            preferences.putLong("timeOfLastUse", startOfDayMillis());
            io.sentry.android.core.s0.f("Use counted towards tracking feedback. We now have: ", value, LOG, 4);
        }
        // Do we want to check if we should raise a notification at this point?
        boolean shouldRaiseNotification;
        // Reasons 1 and 4 may raise a notification; reasons 2 and 3 only count the use.
        switch (reason) {
            case 1:
                shouldRaiseNotification = true;
                break;
            case 2:
            case 3:
                shouldRaiseNotification = false;
                break;
            case 4:
                shouldRaiseNotification = true;
                break;
            default:
                throw new NullPointerException();
        }
        if (shouldRaiseNotification) {
            // Are we allowed to show a notification?
            if (!isRatingAllowed()) {
                // We're not allowed to raise a notification, so don't check if we need to
                LOG.log(4, "Feedback not allowed when checking for notification");
                return;
            }
            // Nothing more to do until the app was used on enough distinct days
            int value = preferences.getInt("useCount", 0);
            // With minUseCount 5, a notification is first considered on the fifth counted day.
            if (value < minUseCount) {
                return;
            }
            // Are we blocking feedback notifications based on when they were last shown?
            long daysToWaitBetweenNotifications;
            boolean wasNotificationInteractedWith2 =
                    preferences.getBoolean("wasNotificationInteractedWith", false);
            daysToWaitBetweenNotifications = wasNotificationInteractedWith2 ? interactedIntervalDays : baseIntervalDays;
            long timeLastNotificationRaised2 = preferences.getLong("timeLastNotificationRaised", 0);
            long curTime = startOfDayMillis();
            // For example, a notification raised at the start of day D with no interaction allows
            // the next one from the start of day D+10.
            if (curTime < timeLastNotificationRaised2 + MILLIS_PER_DAY * daysToWaitBetweenNotifications) {
                // We have not waited long enough to send a new feedback notification
                long daysSinceLastNotification = (curTime - timeLastNotificationRaised2) / MILLIS_PER_DAY;
                return;
            }
            // We are allowed to send a feedback notification
            AppContext.LOG.log(4, "Raise notification");
            String brandName = hostContext.context.getString(R.string.BRAND_NAME);
            Intent actionIntent = new Intent(hostContext.context, MainActivity.class);
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            actionIntent.putExtra("from notification", true);
            actionIntent.putExtra("start dialog", "start_fragment");
            PendingIntent ratingPendingIntent = PendingIntent.getActivity(hostContext.context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE);
            // This intent is set to be triggered when the member clicks the "yes" button
            Intent feedbackIntent = new Intent(hostContext.context, RatingActivity.class);
            PendingIntent feedbackPendingIntent = PendingIntent.getActivity(hostContext.context, 0, feedbackIntent, PendingIntent.FLAG_IMMUTABLE);
            // This intent is set to be triggered when the member clicks the "no" button
            Intent buttonIntent = new Intent(hostContext.context, RatingBroadcastReceiver.class);
            // Both broadcasts use request code 0, so their distinct actions are what keep the two
            // pending intents separate.
            buttonIntent.setAction("com.cysadex.cp.DTAC_16383.rating.RESPOND_WITH_NO");
            buttonIntent.putExtra("notification action", "no");
            PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(hostContext.context, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
            // This intent is set to be triggered when the member clicks the "Don't ask again" button
            Intent neverAgainIntent = new Intent(hostContext.context.getApplicationContext(), RatingBroadcastReceiver.class);
            neverAgainIntent.setAction("com.cysadex.cp.DTAC_16383.rating.RESPOND_WITH_NEVER_AGAIN");
            neverAgainIntent.putExtra("notification action", "never_again");
            PendingIntent neverAgainPendingIntent =
                    PendingIntent.getBroadcast(hostContext.context, 0, neverAgainIntent, PendingIntent.FLAG_IMMUTABLE);
            Bitmap largeIcon = BitmapFactory.decodeResource(hostContext.context.getResources(), R.drawable.icon_rating);
            NotificationCompat.Builder feedbackNotification = new NotificationCompat.Builder(hostContext.context, "rating_channel");
            feedbackNotification.setSmallIcon(R.drawable.in_app_logo);
            feedbackNotification.setLargeIcon(largeIcon);
            feedbackNotification.setContentTitle(String.format(hostContext.context.getString(R.string.notification_title_rating), brandName));
            feedbackNotification.setContentText(String.format(hostContext.context.getString(R.string.notification_body_rating), brandName));
            // 2 is Notification.PRIORITY_MAX.
            feedbackNotification.setPriority(2);
            // Vibrate with no delay for 100 ms.
            feedbackNotification.setVibrate(new long[]{0, 100});
            feedbackNotification.setContentIntent(ratingPendingIntent);
            feedbackNotification.addAction(
                    0,
                    hostContext.context.getString(R.string.notification_action_rating_yes),
                    feedbackPendingIntent
            );
            feedbackNotification.addAction(
                    0,
                    hostContext.context.getString(R.string.notification_action_rating_no),
                    buttonPendingIntent
            );
            feedbackNotification.addAction(
                    0,
                    hostContext.context.getString(R.string.notification_action_rating_dont_ask_again),
                    neverAgainPendingIntent
            );
            // 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
            feedbackNotification.setAutoCancel(true);
            Object feedbackNotificationService = null;
            // The service comes from the context's own scope when it has one, and from the root
            // scope otherwise.
            if ((Object) hostContext instanceof KoinScopeComponent) {
                Scope scope = ((KoinScopeComponent) (Object) hostContext).getScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(NotificationManagerCompat.class);
                ParametersHolder parameters = ParametersHolderKt.parametersOf(hostContext.context);
                feedbackNotificationService = scope.get(clazz, null, () -> parameters);

            } else {
                Scope scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass clazz = Reflection.getOrCreateKotlinClass(NotificationManagerCompat.class);
                ParametersHolder parameters = ParametersHolderKt.parametersOf(hostContext.context);
                feedbackNotificationService = scope.get(clazz, null, () -> parameters);
            }
            ((NotificationManagerCompat) feedbackNotificationService).notify(401, feedbackNotification.build());
            LOG.log(4, "Set the last raised time of the notification");
            // Stored as a start of day, so intervals count whole days. Clearing the interaction
            // flag returns to the short interval.
            preferences.putLong("timeLastNotificationRaised", startOfDayMillis());
            preferences.putBoolean("wasNotificationInteractedWith", false);
            preferences.putBoolean("wasFeedbackSent", false);
            return;
        }
    }

    public void markNotificationInteracted() {
        LOG.log(4, "Mark that the notification was interacted with");
        // Resets the use count and switches later checks to the long interval.
        preferences.putInt(0, "useCount");
        preferences.putBoolean("wasNotificationInteractedWith", true);
    }
}

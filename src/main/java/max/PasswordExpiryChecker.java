/*
 * Works out whether the password has expired or will expire soon, from a stored max age in days
 * and a stored change date, and reacts in the UI. refreshExpiryState runs from the constructor and
 * sets expired, passwordDaysLeft and expiryDate; isPasswordExpired recomputes only expired.
 * checkPasswordExpiry then uses those fields to redirect to the change-password screen or to show
 * a warning dialog at most once per calendar day. updateExpiredNotification shows or cancels an
 * ongoing notification. A last login through OpenId makes expired false and passwordDaysLeft
 * Integer.MAX_VALUE.
 */
package max;

import android.app.Notification;
import androidx.core.app.NotificationCompat;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.cysadex.call.frontend.AddCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import androidx.appcompat.app.AlertDialog;

public final class PasswordExpiryChecker implements KoinComponent {

    public static final Logger LOG = new Logger(PasswordExpiryChecker.class);

    public final OpenIdProviderSettings openIdProviderSettings;

    /**
     * True only when the password has aged and the last login was not through OpenId. It has aged
     * when the aged preference is set, or when an expiry date is known and has passed.
     */
    public boolean expired;

    /**
     * Integer.MAX_VALUE when no limit is known or after an OpenId login, so the expiring-soon
     * check cannot fire. It goes to zero or below once the max age is reached.
     */
    public int passwordDaysLeft;

    /**
     * The formatted expiry date, or null when no change date or max age is stored.
     */
    public String expiryDate;

    public final Context context;

    public final PreferenceStore settings;

    public final PasswordExpiryNotifier notifier;

    public final PasswordDateParser dateParser;

    public PasswordExpiryChecker(Context context) {
        PreferenceStore preferenceStore = new PreferenceStore();
        PasswordExpiryNotifier passwordExpiryNotifier = new PasswordExpiryNotifier(context);
        PasswordDateParser passwordDateParser = new PasswordDateParser();
        OpenIdProviderSettings openIdProviderSettings = new OpenIdProviderSettings();
        this.context = context;
        this.settings = preferenceStore;
        this.notifier = passwordExpiryNotifier;
        this.dateParser = passwordDateParser;
        this.openIdProviderSettings = openIdProviderSettings;
        // State is computed once here, so later preference changes are seen only after another
        // refreshExpiryState or isPasswordExpired call.
        refreshExpiryState();
    }

    public final void updateExpiredNotification() {
        LOG.log(4, "Should show password expired notification? " + this.expired);
        PasswordExpiryNotifier passwordExpiryNotifier = this.notifier;
        // When expired, the notification is shown; otherwise any earlier one is cancelled, so
        // repeated calls keep it in step with expired.
        if (this.expired) {
            passwordExpiryNotifier.getClass();
            Intent[] intentArr = new Intent[1];
            Intent intent = new Intent();
            intentArr[0] = intent;
            Context notifierContext = passwordExpiryNotifier.context;
            intent.setClass(notifierContext, ChangeExpiredPasswordActivity.class);
            NotificationCompat.Builder notificationBuilder = passwordExpiryNotifier.buildExpiryNotification(intentArr);
            notificationBuilder.setContentTitle(notifierContext.getString(R.string.password_expired_notify_title));
            notificationBuilder.setContentText(notifierContext.getString(R.string.password_expired_notify_body));
            // Ongoing, so the user cannot swipe it away while the password stays expired.
            notificationBuilder.setOngoing(true);
            Notification notificationBuild = notificationBuilder.build();
            PasswordExpiryNotifier.LOGGER.log(4, "Show password expired notification " + intent);
            ((NotificationManager) ((kotlin.Lazy) passwordExpiryNotifier.notificationManager).getValue()).notify(12124, notificationBuild);
            return;
        }
        passwordExpiryNotifier.cancelExpiryNotification();
    }

    public final void refreshExpiryState() {
        Date date;
        boolean z = false;
        BaseSettingsController baseSettingsController = this.settings;
        // A max age of 0, which is also the default when unset, means there is no expiry limit.
        int i = baseSettingsController.getInt("PREFERENCE_MAX_AGE", 0);
        String preferenceString = baseSettingsController.getPreferences(false).getString("PREFERENCE_PASSWORD_CHANGE_DATE", "");
        if (preferenceString == null) {
            preferenceString = "";
        }
        PasswordDateParser passwordDateParser = this.dateParser;
        Date changeDate = passwordDateParser.parse(preferenceString);
        OpenIdProviderSettings openIdProviderSettings = this.openIdProviderSettings;
        if (changeDate == null || i == 0) {
            openIdProviderSettings.isLastLoginWithOpenId();
            this.passwordDaysLeft = Integer.MAX_VALUE;
            date = null;
            this.expiryDate = null;
        } else {
            long nowMillis = PasswordDateParser.toMillis(new Date());
            long changeMillis = PasswordDateParser.toMillis(changeDate);
            // Whole days since the change are subtracted from the max age. For example, a max age
            // of 90 and a change 87.5 days ago gives 90 - 87 = 3 days left, because toDays
            // truncates.
            int daysLeft = i - (int) TimeUnit.MILLISECONDS.toDays(nowMillis - changeMillis);
            this.passwordDaysLeft = !openIdProviderSettings.isLastLoginWithOpenId() ? daysLeft : Integer.MAX_VALUE;
            // Max age is in days; 86400000 ms per day.
            date = new Date(i * 86400000L + changeDate.getTime());
            this.expiryDate = new StringBuilder(passwordDateParser.dateFormat.format(date)).insert(26, ':').toString();
        }
        boolean z2 = true;
        // A stored aged flag counts as aged whatever the dates say. Without it, the password has
        // aged only when an expiry date is known and now is past it.
        if (!baseSettingsController.getBoolean("PREFERENCE_PASSWORD_AGED", false)) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (date == null || jCurrentTimeMillis <= date.getTime()) {
                this.expired = z;
                return;
            }
        }
        // After an OpenId login, even an aged password or a past expiry date does not count as
        // expired.
        if (openIdProviderSettings.isLastLoginWithOpenId()) {
            z2 = false;
        }
        z = z2;
        this.expired = z;
    }

    public final void checkPasswordExpiry(boolean z) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        BaseSettingsController baseSettingsController = this.settings;
        cal2.setTimeInMillis(baseSettingsController.getLong("PREFERENCE_PASSWORD_DIALOG_SHOWN", 0L));
        this.dateParser.getClass();
        // Compares the YEAR, MONTH and DAY_OF_MONTH fields (1, 2, 5) of now and the last dialog
        // time. With no stored time, 0L falls on a 1970 day, so the dialog is not blocked.
        boolean z2 = cal1.get(1) == cal2.get(1) && cal1.get(2) == cal2.get(2) && cal1.get(5) == cal2.get(5);
        Context context = this.context;
        // Neither the redirect nor the dialog is allowed while the context is an in-call or
        // add-call activity.
        boolean z3 = !((context instanceof InCallActivity) || (context instanceof AddCallActivity));
        LOG.log(4, "Check password expired redirect. Expired: " + this.expired + " passwordDaysLeft: " + this.passwordDaysLeft + " dialogWasShown: " + z2 + " dialogAllowed: " + z3);
        // Expiry takes precedence: the user is sent to the change screen, the notification is
        // refreshed, and no dialog is shown.
        if (this.expired && z3) {
            LOG.log(4, "Redirect user to change password screen as user password has expired");
            Intent intent = new Intent();
            intent.setClass(context, ChangeExpiredPasswordActivity.class);
            context.startActivity(intent);
            updateExpiredNotification();
            return;
        }
        // The warning needs 5 or fewer days left, no dialog shown yet today, an allowed context
        // and z false. A negative count also passes, and a count of 0 or less picks the
        // expires-today title.
        if (this.passwordDaysLeft <= 5 && !z2 && z3 && !z) {
            LOG.log(4, "Show password will expire dialog as user password will expire soon");
            AlertDialog.Builder aVar = new AlertDialog.Builder(context);
            int i = this.passwordDaysLeft;
            String string = i > 0 ? context.getResources().getQuantityString(R.plurals.password_expiration_dialog_title, i, Integer.valueOf(i)) : context.getResources().getString(R.string.password_expiration_today_dialog_title);
            aVar.setTitle(string);
            aVar.setMessage(context.getResources().getString(R.string.password_expiration_dialog_message));
            aVar.setNegativeButton(R.string.password_expiration_change_later, new DismissAction(2));
            aVar.setPositiveButton(R.string.password_expiration_change_now, new DialogClickHandler5(this, 2));
            aVar.show();
            // Storing the show time makes the same-day check above hold the dialog back until the
            // next calendar day.
            baseSettingsController.putLong("PREFERENCE_PASSWORD_DIALOG_SHOWN", new Date().getTime());
        }
    }

    /**
     * Recomputes only expired from the current preferences, by the same rules as
     * refreshExpiryState, and returns it. passwordDaysLeft and expiryDate are left as they were.
     */
    public final boolean isPasswordExpired() {
        Date date;
        boolean z;
        BaseSettingsController baseSettingsController = this.settings;
        int i = baseSettingsController.getInt("PREFERENCE_MAX_AGE", 0);
        String preferenceString = baseSettingsController.getPreferences(false).getString("PREFERENCE_PASSWORD_CHANGE_DATE", "");
        if (preferenceString == null) {
            preferenceString = "";
        }
        Date changeDate = this.dateParser.parse(preferenceString);
        boolean z2 = true;
        if (changeDate == null || i == 0) {
            date = null;
        } else {
            date = new Date(i * 86400000L + changeDate.getTime());
        }
        if (!baseSettingsController.getBoolean("PREFERENCE_PASSWORD_AGED", false)) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (date == null || jCurrentTimeMillis <= date.getTime()) {
                z = false;
                this.expired = z;
                return z;
            }
        }
        if (this.openIdProviderSettings.isLastLoginWithOpenId()) {
            z2 = false;
        }
        z = z2;
        this.expired = z;
        return z;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}

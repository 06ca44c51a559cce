/*
 * Posts a password-expiry notification through the NotificationHelper base, reusing the one held
 * in the inherited pending field when present. It also persists, under the user_driven_logout
 * preference, whether the logout was user driven. sendPasswordExpiryIntent posts a new
 * notification when none is pending, or reposts the pending one once a call marks it user driven.
 * clearPending and reset drop the preference after the base class runs. These methods and the
 * notification's buildNotification all synchronize on the notifier instance, so flag changes and
 * notification building do not interleave.
 */
package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.v0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class PasswordExpiryNotifier2
extends NotificationHelper {
    public static final Logger3 LOG = new Logger3(PasswordExpiryNotifier2.class);

    @Override
    public final synchronized void clearPending() {
        super.clearPending();
        AppPrefs.remove("user_driven_logout");
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        AppPrefs.remove("user_driven_logout");
    }

    public final synchronized void sendPasswordExpiryIntent(String message, int reason, boolean userDriven) {
        LOG.log(4, "Send password expiry intent with reason ".concat(v0.l(reason)));
        Object current = this.pending;
        // A pending notification of any other type is treated as none, so a new password-expiry
        // notification is created.
        PasswordExpiryNotification passwordExpiryNotification = current instanceof PasswordExpiryNotification ? (PasswordExpiryNotification)current : null;
        if (passwordExpiryNotification == null) {
            if (!userDriven) {
                // A false argument falls back to the flag stored by an earlier call, so a
                // user-driven state lasts until clearPending or reset removes it.
                userDriven = AppPrefs.prefs.getBoolean("user_driven_logout", false);
            }
            passwordExpiryNotification = new PasswordExpiryNotification(message, userDriven, reason);
            this.post((NotificationSpec)passwordExpiryNotification);
        } else if (!passwordExpiryNotification.userDriven && userDriven) {
            // clearPending also removes the stored flag; the flag is written back just below,
            // because userDriven is now true.
            this.clearPending();
            passwordExpiryNotification.userDriven = true;
            this.post((NotificationSpec)passwordExpiryNotification);
        }
        if (passwordExpiryNotification.userDriven) {
            AppPrefs.INSTANCE.putBoolean("user_driven_logout", true);
        }
    }

    public final class PasswordExpiryNotification
    extends NotificationSpec {
        /**
         * When true, buildNotification uses the account-blocked text instead of the login text.
         */
        public boolean accountBlocked;
        public final String message;
        public boolean userDriven;
        public final int reason;

        public PasswordExpiryNotification(String message, boolean userDriven, int reason) {
            this.message = message;
            this.userDriven = userDriven;
            this.reason = reason;
        }

        public final Notification buildLoginNotification(Context context, Intent intent) {
            // A stored preference chooses between the PIN wording and the password wording; both
            // format message into the text.
            String string = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", false) ? context.getString(R.string.notification_pin_login, this.message) : context.getString(R.string.notification_pw_login, this.message);
            String title = context.getString(R.string.notification_login_title);
            // ContactFieldDecoder is resolved from the factory's own Koin scope when it has one,
            // otherwise from the global root scope, and is given the body text.
            NotificationFactory factory = NotificationSpec.FACTORY;
            ((ContactFieldDecoder)((Object) factory instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) factory).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ContactFieldDecoder.class), null, null)).record(string);
            return NotificationFactory.createNotification(context, string, title, string, R.drawable.notify_icon_error, false, intent, "error_channel", null, null, null, false, 3840);
        }

        @Override
        public final Intent buildIntent() {
            return new Intent("com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST");
        }

        @Override
        public final Notification buildNotification(Context context) {
            Notification notification;
            synchronized (PasswordExpiryNotifier2.this) {
                Logger3 logger = LOG;
                boolean userDriven = this.userDriven;
                notification = null;
                // A user-driven notification builds nothing, so null is returned; otherwise the
                // account-blocked text takes precedence over the login text.
                if (!userDriven) {
                    logger.log(4, "Password required. Reason = ".concat(v0.l(this.reason)));
                    Intent intent = NotificationFactory.createLaunchIntent(context, "com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST", null, 12);
                    if (this.accountBlocked) {
                        String title = context.getString(R.string.notification_title_account_blocked, context.getString(R.string.BRAND_NAME));
                        String body = context.getString(R.string.notification_body_account_blocked);
                        notification = NotificationFactory.createNotification(context, body, title, body, R.drawable.notify_icon_error, false, intent, "error_channel", null, null, null, false, 3840);
                    } else {
                        notification = this.buildLoginNotification(context, intent);
                    }
                }
            }
            return notification;
        }

        @Override
        public final String toString() {
            return super.toString() + " User driven " + this.userDriven;
        }
    }

}

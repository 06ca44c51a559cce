package max;

import android.app.Activity;
import android.content.Intent;

import com.cysadex.login.frontend.LoginActivity;

/**
 * Leaves the screen in front once the pending password-expiry notification says the login no
 * longer holds (ForcedLogoutHandler): the login screen asks for the mailbox's password again.
 */
public final class LogoutAction {
    public final PasswordExpiryNotifier2.PasswordExpiryNotification details;

    public LogoutAction(PasswordExpiryNotifier2.PasswordExpiryNotification details) {
        this.details = details;
    }

    public final void execute(Activity activity) {
        // Guess: the login intent for the notification's number, as AccountAuthenticator builds it
        // (the engine's logout or the lost token has already ended the session).
        Intent intent = LoginActivity.IntentFactory.createIntent(activity, null);
        intent.putExtra("mailboxNumber", details.message);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        // The screen in front closes behind the login screen.
        activity.finish();
    }
}

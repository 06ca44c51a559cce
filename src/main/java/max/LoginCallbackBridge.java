package max;

import com.cysadex.engine.LoginController;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;

/**
 * Passes the outcome of a ManualLoginThread on to the LoginController callback of the attempt that
 * MailboxManager.logIn started.
 */
public final class LoginCallbackBridge implements LoginListener {
    public final MailboxManager manager;
    public final LoginController.LoginCallback callback;

    public LoginCallbackBridge(MailboxManager manager, LoginController.LoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(Mailbox mailbox, String token) {
        callback.onLoginSuccess(mailbox, token);
    }

    @Override
    public void onLoginFailure(LoginFailure reason) {
        callback.onLoginFailure(reason);
    }
}

package max;

import com.cysadex.engine.Mailbox;

/**
 * Told the outcome of a login attempt: the logged-in mailbox with the token the server gave for
 * it (null when it gave none), or why the attempt failed.
 */
public interface LoginListener {
    void onLoginSuccess(Mailbox mailbox, String token);

    void onLoginFailure(LoginFailure reason);
}

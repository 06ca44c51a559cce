package max;

import android.content.DialogInterface;

import com.cysadex.engine.Mailbox;

/**
 * Holds a login attempt's outcome for the login screen. The engine reports to it from any thread;
 * the outcome goes on to the listener while enabled, else waits for the next dispatch. result is
 * the failure the error dialog shows; dismissing the dialog discards it.
 */
public final class LoginStateMachine implements LoginListener, DialogInterface.OnDismissListener {
    public boolean enabled;
    public LoginListener listener;
    public LoginFailure result;
    public LoginState state = LoginState.INIT;
    public int failureShownCount;
    private Mailbox pendingMailbox;
    private String pendingToken;
    private LoginFailure pendingFailure;

    @Override
    public void onLoginSuccess(Mailbox mailbox, String token) {
        synchronized (this) {
            pendingMailbox = mailbox;
            pendingToken = token;
            pendingFailure = null;
        }
        dispatch();
    }

    @Override
    public void onLoginFailure(LoginFailure reason) {
        fail(reason);
    }

    public void fail(LoginFailure failure) {
        synchronized (this) {
            result = failure;
            pendingFailure = failure;
            pendingMailbox = null;
        }
        dispatch();
    }

    /** Hands a waiting outcome to the listener, once, and ends the attempt. */
    public void dispatch() {
        LoginListener target;
        Mailbox mailbox;
        String token;
        LoginFailure failure;
        synchronized (this) {
            target = listener;
            if (!enabled || target == null || (pendingMailbox == null && pendingFailure == null)) {
                return;
            }
            mailbox = pendingMailbox;
            token = pendingToken;
            failure = pendingFailure;
            pendingMailbox = null;
            pendingToken = null;
            pendingFailure = null;
            state = LoginState.INIT;
        }
        if (mailbox != null) {
            target.onLoginSuccess(mailbox, token);
        } else {
            target.onLoginFailure(failure);
        }
    }

    @Override
    public synchronized void onDismiss(DialogInterface dialog) {
        result = null;
    }
}

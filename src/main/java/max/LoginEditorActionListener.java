/*
 * Handles the keyboard action on a login field. It starts authentication when the done action
 * fires, the password field holds text and all permissions are granted.
 */
package max;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.cysadex.login.frontend.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFieldsBinder $loginView;
    public final LoginActivity this$0;

    public LoginEditorActionListener(LoginActivity loginActivity, LoginFieldsBinder loginFieldsBinder) {
        this.$loginView = loginFieldsBinder;
        this.this$0 = loginActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        LoginFieldsBinder loginFieldsBinder = this.$loginView;
        Logger2 logger2 = LoginActivity.log;
        // 6 is the IME "done" action
        if (actionId != 6) {
            // Returning false for other actions leaves them unconsumed, so the system handles them
            // as usual.
            return false;
        }
        EditText editText = loginFieldsBinder.passwordLayout.getEditText();
        if (editText != null) {
            CharSequence text = editText.getText();
            // An empty or absent password is ignored and the event is not consumed.
            if (text != null && text.length() > 0) {
                LoginActivity.log.info("Clicked the Done button - logging in");
                LoginActivity loginActivity = this.this$0;
                // Without every permission, no login starts and the key press is left unconsumed,
                // though the click has already been logged.
                if (!loginActivity.permissionHelper.areAllPermissionsGranted()) {
                    return false;
                }
                loginActivity.getViewModel().authenticateAndRetrieveSettings();
                return true;
            }
            return false;
        }
        return false;
    }
}

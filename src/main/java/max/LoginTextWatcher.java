/*
 * Copies the login field's text into the LoginViewModel's inputMailboxNumber after each edit. The
 * two other TextWatcher callbacks do nothing.
 */
package max;

import android.text.Editable;
import android.text.TextWatcher;

import com.cysadex.login.frontend.LoginActivity;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable is skipped, so the stored value keeps its last text.
        if (editable != null) {
            LoginViewModel loginViewModel = this.activity.getViewModel();
            String string = editable.toString();
            loginViewModel.inputMailboxNumber.setValue(string);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

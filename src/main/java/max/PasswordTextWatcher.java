/*
 * Copies the password field's text into the login activity's view model after every edit; the
 * before-change and on-change callbacks do nothing.
 */
package max;

import android.text.Editable;
import android.text.TextWatcher;

import com.cysadex.login.frontend.LoginActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PasswordTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable is ignored, leaving the view model's previous password in place.
        if (editable != null) {
            this.activity.getViewModel().setPassword(editable.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

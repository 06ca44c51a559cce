/*
 * Key listener for the password change screen that calls setNewPassword on the activity when Enter
 * is pressed. It inspects only confirmPasswordEntryBox from the binding, whichever view the event
 * came from.
 */
package max;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;

/**
 * Submits the password when Enter is pressed in the focused, non-empty password field.
 */
public final class PasswordEnterKeyListener implements View.OnKeyListener {

    public final ChangeExpiredPasswordActivity activity;
    public final ChangePasswordActivityBinding binding;

    public PasswordEnterKeyListener(ChangePasswordActivityBinding bnd,
                                    ChangeExpiredPasswordActivity act) {
        super();
        activity = act;
        binding = bnd;
    }

    @Override
    public boolean onKey(View v, int code, KeyEvent ev) {
        boolean ret = false;
        TextInputEditText textInput = binding.confirmPasswordEntryBox;

        // Only ACTION_DOWN is checked, so the matching key-up of the same press does not submit a
        // second time.
        if ((ev.getAction() == KeyEvent.ACTION_DOWN) &&
                (code == KeyEvent.KEYCODE_ENTER)) {
            if (textInput.isFocused()) {
                Editable txt = textInput.getText();
                if ((txt != null) && (txt.length() > 0)) {
                    activity.setNewPassword();
                    ret = true;
                }
            }
        }
        // True only when the password was submitted; otherwise the key goes on to default
        // handling, including Enter in an empty field.
        return ret;
    }
}

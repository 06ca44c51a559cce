/*
 * Submits a security-email change when the keyboard's Enter key is pressed in
 * ChangeSecurityEmailDialog. It reads the new email and password from the dialog's binding and
 * lets the fragment decide how to submit.
 */
package max;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class DoneKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Action 0 is KeyEvent.ACTION_DOWN and key code 66 is KEYCODE_ENTER, so only the press of
        // Enter is handled and the release is not.
        if (keyEvent.getAction() == 0 && keyCode == 66) {
            ChangeSecurityEmailDialog fragment = this.fragment;

            ChangeSecurityEmailDialog.LOGGER.info("Clicked on Done button on the keyboard");
            SecurityEmailBinding binding = fragment.getBinding();
            EditText newEmailEditText = binding.securityEmailEntryBox.getEditText();
            final String newEmail = String.valueOf(newEmailEditText != null ? newEmailEditText.getText() : null);

            EditText passwordFieldEditText = binding.passwordEntryBox.getEditText();
            final String password = String.valueOf(passwordFieldEditText != null ? passwordFieldEditText.getText() : null);

            final boolean hasNewEmail = newEmail.length() > 0;
            final boolean hasPassword = password.length() > 0;

            // Submits when an email is entered and either email login is unsupported or a password
            // is also entered; for example, "a@b" with an empty password and email login supported
            // does nothing.
            if (hasNewEmail && !fragment.supportsEmailLogin() || hasNewEmail && hasPassword) {
                fragment.submitEmailChange();
            }

            // Returning true consumes Enter even when nothing is submitted, so the field does not
            // receive it; other keys return false and pass through.
            return true;
        }

        return false;
    }

    public DoneKeyListener(ChangeSecurityEmailDialog fragment) {
        super();
        this.fragment = fragment;
    }

    public final ChangeSecurityEmailDialog fragment;
}

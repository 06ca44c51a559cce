/*
 * Turns the keyboard's done action in a login field into a sign-in on the fragment it was built
 * with.
 */
package max;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginScreenFragment loginFragment;

    public SignInEditorActionListener(LoginScreenFragment fragment) {
        this.loginFragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the "done" IME action
        if (actionId != 6) {
            // Returning false leaves other actions to the TextView's default handling, while
            // returning true marks done as consumed.
            return false;
        }
        this.loginFragment.signIn("Clicked Done, Sign In");
        return true;
    }
}

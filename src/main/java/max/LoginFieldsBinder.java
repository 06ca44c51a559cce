package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.LoginPasswordTextInputLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the login_screen layout (number and password login). getRoot returns the
 * LinearLayout root; header binds the included logo header.
 */
public final class LoginFieldsBinder implements ViewBinding {
    public final LinearLayout root;
    public final MaxToolbar toolbar;
    public final Header header;
    public final TextView phoneNumberHint;
    public final TextInputLayout usernameLayout;
    public final EditText usernameInput;
    public final LoginPasswordTextInputLayout passwordLayout;
    public final CheckBox rememberPasswordCheckbox;
    public final Button loginButton;
    public final Button modeSwitchButton;
    public final MaterialButton openIdButton;
    public final MaterialButton secondarySignInButton;
    public final MaterialButton resetPasswordButton;
    public final Button linkButton;
    public final TextView helpdeskText;
    public final Button helpdeskCallButton;
    /** The SSO and Microsoft login containers and the version label (DispatchingLambda kind 7; no caller builds this kind). */
    public android.view.View ssoContainer;
    public android.view.View microsoftContainer;
    public TextView versionLabel;

    public LoginFieldsBinder(LinearLayout rootView, MaxToolbar toolbar, Header header, TextView phoneNumberHint,
                             TextInputLayout usernameLayout, EditText usernameInput, LoginPasswordTextInputLayout passwordLayout,
                             CheckBox rememberPasswordCheckbox, Button loginButton, Button modeSwitchButton, MaterialButton openIdButton,
                             MaterialButton secondarySignInButton, MaterialButton resetPasswordButton, Button linkButton, TextView helpdeskText,
                             Button helpdeskCallButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.header = header;
        this.phoneNumberHint = phoneNumberHint;
        this.usernameLayout = usernameLayout;
        this.usernameInput = usernameInput;
        this.passwordLayout = passwordLayout;
        this.rememberPasswordCheckbox = rememberPasswordCheckbox;
        this.loginButton = loginButton;
        this.modeSwitchButton = modeSwitchButton;
        this.openIdButton = openIdButton;
        this.secondarySignInButton = secondarySignInButton;
        this.resetPasswordButton = resetPasswordButton;
        this.linkButton = linkButton;
        this.helpdeskText = helpdeskText;
        this.helpdeskCallButton = helpdeskCallButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LoginFieldsBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFieldsBinder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginFieldsBinder bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.header, R.id.logo, R.id.phoneNumberHint, R.id.usernameLayout, R.id.usernameInput,
                R.id.passwordLayout, R.id.rememberPasswordCheckbox, R.id.loginButton, R.id.modeSwitchButton, R.id.openIdButton,
                R.id.secondarySignInButton, R.id.resetPasswordButton, R.id.linkButton, R.id.helpdeskText, R.id.helpdeskCallButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new LoginFieldsBinder((LinearLayout) rootView, (MaxToolbar) views[0], new Header((LinearLayout) views[1], views[2]),
                (TextView) views[3], (TextInputLayout) views[4], (EditText) views[5], (LoginPasswordTextInputLayout) views[6],
                (CheckBox) views[7], (Button) views[8], (Button) views[9], (MaterialButton) views[10], (MaterialButton) views[11],
                (MaterialButton) views[12], (Button) views[13], (TextView) views[14], (Button) views[15]);
    }

    /** The header at the top of the login screen: the service provider's logo. */
    public static final class Header implements ViewBinding {
        public final LinearLayout root;
        public final View logo;

        public Header(LinearLayout root, View logo) {
            this.root = root;
            this.logo = logo;
        }

        @Override
        public final View getRoot() {
            return this.root;
        }
    }
}

package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class LoginServiceBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton loginButton;
    public final ImageView serviceProviderLogo;

    public LoginServiceBinding(LinearLayout linearLayout, MaterialButton materialButton, ImageView imageView) {
        this.root = linearLayout;
        this.loginButton = materialButton;
        this.serviceProviderLogo = imageView;
    }

    @Override
    public final View getRoot() {
        // The root is the LinearLayout holding the login button and logo.
        return this.root;
    }
}

package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * Holds the views of one inflated login layout. Every field is final and set once in the
 * constructor, so a binding always refers to the same views and is never pointed at a second
 * inflation.
 */
public final class LoginBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final BackgroundBinding background;

    public final TextInputEditText logincontent;

    public final TextInputLayout logoContainer;

    public final TextView numberEntryBox;

    public final MaterialButton numberEntryBoxLayout;

    public final MaxToolbar placeholder;

    public LoginBinding(RelativeLayout rootView, BackgroundBinding background, TextInputEditText logincontent,
                        TextInputLayout logoContainer, TextView numberEntryBox, MaterialButton numberEntryBoxLayout,
                        MaxToolbar placeholder) {
        this.rootView = rootView;
        this.background = background;
        this.logincontent = logincontent;
        this.logoContainer = logoContainer;
        this.numberEntryBox = numberEntryBox;
        this.numberEntryBoxLayout = numberEntryBoxLayout;
        this.placeholder = placeholder;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            BackgroundBinding background = BackgroundBinding.bind(backgroundView);
            id = R.id.logincontent;
            TextInputEditText logincontent = ViewBindings.findChildViewById(rootView, id);
            if (logincontent == null) {
                break missingId;
            }
            id = R.id.logoContainer;
            TextInputLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }
            id = R.id.numberEntryBox;
            TextView numberEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (numberEntryBox == null) {
                break missingId;
            }
            id = R.id.numberEntryBoxLayout;
            MaterialButton numberEntryBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberEntryBoxLayout == null) {
                break missingId;
            }
            id = R.id.placeholder;
            MaxToolbar placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            return new LoginBinding((RelativeLayout) rootView, background, logincontent, logoContainer, numberEntryBox, numberEntryBoxLayout, placeholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

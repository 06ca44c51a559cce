package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SecurityEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CheckBox checkboxEmailLogin;
    public final TextInputLayout passwordEntryBox;
    public final TextView securityEmailDescription;
    public final TextInputLayout securityEmailEntryBox;
    public final View textEmailLogin;

    public SecurityEmailBinding(LinearLayout rootView, CheckBox checkboxEmailLogin, TextInputLayout passwordEntryBox, TextView securityEmailDescription, TextInputLayout securityEmailEntryBox, View textEmailLogin) {
        this.rootView = rootView;
        this.checkboxEmailLogin = checkboxEmailLogin;
        this.passwordEntryBox = passwordEntryBox;
        this.securityEmailDescription = securityEmailDescription;
        this.securityEmailEntryBox = securityEmailEntryBox;
        this.textEmailLogin = textEmailLogin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SecurityEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecurityEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.security_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecurityEmailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.checkbox_email_login;
            CheckBox checkboxEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (checkboxEmailLogin == null) {
                break missingId;
            }
            id = R.id.password_entry_box;
            TextInputLayout passwordEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (passwordEntryBox == null) {
                break missingId;
            }
            id = R.id.security_email_description;
            TextView securityEmailDescription = ViewBindings.findChildViewById(rootView, id);
            if (securityEmailDescription == null) {
                break missingId;
            }
            id = R.id.security_email_entry_box;
            TextInputLayout securityEmailEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (securityEmailEntryBox == null) {
                break missingId;
            }
            id = R.id.text_email_login;
            View textEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (textEmailLogin == null) {
                break missingId;
            }
            return new SecurityEmailBinding((LinearLayout) rootView, checkboxEmailLogin, passwordEntryBox, securityEmailDescription, securityEmailEntryBox, textEmailLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

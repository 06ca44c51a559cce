package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ChangePasswordActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton changePasswordButton;
    public final TextInputEditText confirmPasswordEntryBox;
    public final MaterialButton forgottenDetailsButton;
    public final TextView forgottenDetailsText;
    public final TextInputEditText newPasswordEntryBox;
    public final TextInputEditText oldPasswordEntryBox;
    public final MaterialButton resetAccountButton;
    public final MaterialButton resetAnotherDeviceButton;
    public final MaxToolbar toolbar;

    public ChangePasswordActivityBinding(ConstraintLayout rootView, MaterialButton changePasswordButton, TextInputEditText confirmPasswordEntryBox, MaterialButton forgottenDetailsButton, TextView forgottenDetailsText, TextInputEditText newPasswordEntryBox, TextInputEditText oldPasswordEntryBox, MaterialButton resetAccountButton, MaterialButton resetAnotherDeviceButton, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.confirmPasswordEntryBox = confirmPasswordEntryBox;
        this.forgottenDetailsButton = forgottenDetailsButton;
        this.forgottenDetailsText = forgottenDetailsText;
        this.newPasswordEntryBox = newPasswordEntryBox;
        this.oldPasswordEntryBox = oldPasswordEntryBox;
        this.resetAccountButton = resetAccountButton;
        this.resetAnotherDeviceButton = resetAnotherDeviceButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChangePasswordActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangePasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_password_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangePasswordActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.changePasswordButton;
            MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordButton == null) {
                break missingId;
            }
            id = R.id.confirmPasswordEntryBox;
            TextInputEditText confirmPasswordEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEntryBox == null) {
                break missingId;
            }
            id = R.id.forgottenDetailsButton;
            MaterialButton forgottenDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (forgottenDetailsButton == null) {
                break missingId;
            }
            id = R.id.forgottenDetailsText;
            TextView forgottenDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (forgottenDetailsText == null) {
                break missingId;
            }
            id = R.id.newPasswordEntryBox;
            TextInputEditText newPasswordEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordEntryBox == null) {
                break missingId;
            }
            id = R.id.oldPasswordEntryBox;
            TextInputEditText oldPasswordEntryBox = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordEntryBox == null) {
                break missingId;
            }
            id = R.id.resetAccountButton;
            MaterialButton resetAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (resetAccountButton == null) {
                break missingId;
            }
            id = R.id.resetAnotherDeviceButton;
            MaterialButton resetAnotherDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (resetAnotherDeviceButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ChangePasswordActivityBinding((ConstraintLayout) rootView, changePasswordButton, confirmPasswordEntryBox, forgottenDetailsButton, forgottenDetailsText, newPasswordEntryBox, oldPasswordEntryBox, resetAccountButton, resetAnotherDeviceButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

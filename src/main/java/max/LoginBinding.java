/*
 * Binds the password reset layout's views into typed fields. inflate builds the view tree, and
 * bind looks up by id the logo container, the number entry box and its layout, the reset hint, the
 * reset button and the toolbar. The lookups run in a fixed order and stop at the first view not
 * found, which is named in a NullPointerException.
 */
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

public final class LoginBinding implements ViewBinding {
    /**
     * Also returned by getRoot. bind casts the given root to RelativeLayout, so a layout with
     * another root type fails with ClassCastException.
     */
    public final RelativeLayout rootView;

    /**
     * A nested binding over the logo container's own children, built by LogoBinding.bind.
     */
    public final LogoBinding logoContainer;

    public final TextInputEditText numberEntry;

    public final TextInputLayout numberEntryLayout;

    public final TextView resetHint;

    public final MaterialButton resetButton;

    public final MaxToolbar toolbar;

    public LoginBinding(RelativeLayout rootView, LogoBinding logoContainer, TextInputEditText numberEntry,
                        TextInputLayout numberEntryLayout, TextView resetHint, MaterialButton resetButton,
                        MaxToolbar toolbar) {
        this.rootView = rootView;
        this.logoContainer = logoContainer;
        this.numberEntry = numberEntry;
        this.numberEntryLayout = numberEntryLayout;
        this.resetHint = resetHint;
        this.resetButton = resetButton;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // Inflates a detached view tree, which the caller must add to a parent or set as content
        // itself.
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added by hand afterwards, so parent must
        // not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.password_reset_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginBinding bind(View rootView) {
        int id;
        // Each step stores the id before its lookup. When a lookup fails and breaks out of this
        // block, id still names the missing view for the message below.
        missingId: {
            id = R.id.logoContainer;
            View logoContainerView = ViewBindings.findChildViewById(rootView, id);
            if (logoContainerView == null) {
                break missingId;
            }
            // The nested bind can throw on its own if one of the logo container's children is
            // missing.
            LogoBinding logoContainer = LogoBinding.bind(logoContainerView);
            id = R.id.numberEntryBox;
            TextInputEditText numberEntry = ViewBindings.findChildViewById(rootView, id);
            if (numberEntry == null) {
                break missingId;
            }
            id = R.id.numberEntryBoxLayout;
            TextInputLayout numberEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberEntryLayout == null) {
                break missingId;
            }
            id = R.id.resetHint;
            TextView resetHint = ViewBindings.findChildViewById(rootView, id);
            if (resetHint == null) {
                break missingId;
            }
            id = R.id.resetPasswordButton;
            MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new LoginBinding((RelativeLayout) rootView, logoContainer, numberEntry, numberEntryLayout, resetHint, resetButton, toolbar);
        }
        // getResourceName turns the id into its package:type/name form for the message. This
        // lookup runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the change-password dialog layout to typed fields: inflate loads the layout and hands its
 * root to bind, which looks up three TextInputEditText children by id and throws an error naming
 * the first id it cannot find. The root view must be a ScrollView, since bind casts it. The first
 * child found is stored in two fields.
 */
package max;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ChangePasswordDialogBinding implements ViewBinding {
    public final TextInputEditText changePasswordDialogContainer;
    /** The old password field (the container's id names it). */
    public final TextInputEditText oldPasswordEntryBox;
    public final TextInputEditText confirmNewPasswordEntryBox;
    public final TextInputEditText newPasswordEntryBox;
    public final ScrollView rootView;

    public ChangePasswordDialogBinding(ScrollView scrollView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3) {
        this.rootView = scrollView;
        this.changePasswordDialogContainer = textInputEditText;
        this.oldPasswordEntryBox = textInputEditText;
        this.confirmNewPasswordEntryBox = textInputEditText2;
        this.newPasswordEntryBox = textInputEditText3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ChangePasswordDialogBinding inflate(LayoutInflater inflater) {
        // Shortcut that inflates the layout detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static ChangePasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root can be added to parent explicitly; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.change_password_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangePasswordDialogBinding bind(View rootView) {
        int id;
        // id always holds the id currently being looked up, so when any lookup breaks out of this
        // block the error message names exactly that missing view.
        missingId: {
            id = R.id.change_password_dialog_container;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText == null) {
                break missingId;
            }
            id = R.id.confirm_new_password_entry_box;
            TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText2 == null) {
                break missingId;
            }
            id = R.id.newPasswordEntryBox;
            TextInputEditText textInputEditText3 = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditText3 == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is any view type other than
            // ScrollView.
            return new ChangePasswordDialogBinding((ScrollView) rootView, textInputEditText, textInputEditText2, textInputEditText3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

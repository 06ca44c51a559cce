/*
 * Binds the scroll_dialog layout to typed references for its root ScrollView and its two text
 * input fields. inflate creates the view tree, optionally attaches it, then hands it to bind. bind
 * looks up each field by ID and fails at once if any is absent.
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

public final class ScrollDialogBinding implements ViewBinding {

    public final ScrollView rootView;

    public final TextInputEditText changePasswordField;

    public final TextInputEditText phoneNameField;

    public ScrollDialogBinding(ScrollView rootView,
                               TextInputEditText changePasswordField,
                               TextInputEditText phoneNameField) {
        this.rootView = rootView;
        this.changePasswordField = changePasswordField;
        this.phoneNameField = phoneNameField;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ScrollDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.scroll_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScrollDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.change_password_field;
            TextInputEditText changePasswordField = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordField == null) {
                // id still holds the ID that was not found, so the error below names the first
                // missing view.
                break missingId;
            }
            id = R.id.phone_name_field;
            TextInputEditText phoneNameField = ViewBindings.findChildViewById(rootView, id);
            if (phoneNameField == null) {
                break missingId;
            }
            // The root must itself be a ScrollView, or this cast throws ClassCastException.
            return new ScrollDialogBinding((ScrollView) rootView, changePasswordField, phoneNameField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

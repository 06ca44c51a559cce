/*
 * View binding for a contact edit row: a RelativeLayout root holding a remove button, a text field
 * and a spinner. bind looks up the required children one at a time, including two wrapper layouts
 * that are checked but not kept, and throws NullPointerException naming the first one missing. The
 * inflate methods inflate the row layout, add it to the parent when asked, and then bind it.
 */
package max;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ContactEditRow2Binding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageView removeButton;
    public final EditText textField;
    public final AppCompatSpinner spinner;

    public ContactEditRow2Binding(RelativeLayout rootView, AppCompatImageView removeButton,
            EditText textField, AppCompatSpinner spinner) {
        this.root = rootView;
        this.removeButton = removeButton;
        this.textField = textField;
        this.spinner = spinner;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ContactEditRow2Binding bind(View rootView) {
        // id always names the view being looked up, so when a check fails the code falls through
        // to the error with that view's id.
        int id = R.id.contact_edit_row_button_remove;
        AppCompatImageView removeButton = (AppCompatImageView) ViewBindings.findChildViewById(
                rootView, R.id.contact_edit_row_button_remove);
        if (removeButton != null) {
            id = R.id.contact_edit_row_button_remove_wrapper;
            LinearLayout removeButtonWrapper = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, R.id.contact_edit_row_button_remove_wrapper);
            if (removeButtonWrapper != null) {
                id = R.id.contact_edit_row_text;
                EditText textField = (EditText) ViewBindings.findChildViewById(
                        rootView, R.id.contact_edit_row_text);
                if (textField != null) {
                    id = R.id.contact_edit_spinner;
                    AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(
                            rootView, R.id.contact_edit_spinner);
                    if (spinner != null) {
                        id = R.id.contact_edit_spinner_wrapper;
                        LinearLayout spinnerWrapper = (LinearLayout) ViewBindings.findChildViewById(
                                rootView, R.id.contact_edit_spinner_wrapper);
                        if (spinnerWrapper != null) {
                            // The root must itself be a RelativeLayout, or the cast throws
                            // ClassCastException.
                            return new ContactEditRow2Binding((RelativeLayout) rootView, removeButton,
                                    textField, spinner);
                        }
                    }
                }
            }
        }
        // Example: with the button and its wrapper present but no text field, id is
        // contact_edit_row_text and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ContactEditRow2Binding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ContactEditRow2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation, and addView is done here instead;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.contact_edit_row2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * View binding for the contact edit row layout. bind checks that five required children exist,
 * keeps the remove button, text field and spinner, and fails on the first one missing. The inflate
 * variants inflate the row and hand it to bind.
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

public final class ContactEditRowBinding implements ViewBinding {
    public final AppCompatImageView removeButton;
    public final RelativeLayout root;
    public final AppCompatSpinner spinner;
    public final EditText text;

    public ContactEditRowBinding(RelativeLayout rootView, AppCompatImageView contactEditRowButtonRemove, EditText contactEditRowText, AppCompatSpinner contactEditSpinner) {
        this.root = rootView;
        this.removeButton = contactEditRowButtonRemove;
        this.text = contactEditRowText;
        this.spinner = contactEditSpinner;
    }

    public static ContactEditRowBinding bind(View rootView) {
        // i always holds the ID being checked, so after a failed lookup it names the missing view
        // in the exception.
        int i = R.id.contact_edit_row_button_remove;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.contact_edit_row_button_remove);
        if (appCompatImageView != null) {
            i = R.id.contact_edit_row_button_remove_wrapper;
            // The two wrapper layouts are only checked for presence and are not stored.
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contact_edit_row_button_remove_wrapper)) != null) {
                i = R.id.contact_edit_row_text;
                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.contact_edit_row_text);
                if (editText != null) {
                    i = R.id.contact_edit_spinner;
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.contact_edit_spinner);
                    if (appCompatSpinner != null) {
                        i = R.id.contact_edit_spinner_wrapper;
                        if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.contact_edit_spinner_wrapper)) != null) {
                            // The root view must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            return new ContactEditRowBinding((RelativeLayout) rootView, appCompatImageView, editText, appCompatSpinner);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, and a NullPointerException is thrown rather
        // than returning null.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ContactEditRowBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and does not attach the row.
        return inflate(inflater, null, false);
    }

    public static ContactEditRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, so bind
        // receives the row. attachToParent true then requires a non-null parent.
        View root = inflater.inflate(R.layout.contact_edit_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

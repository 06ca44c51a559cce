package max;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.cysadex.cp.DTAC_16383.R;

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

    /**
     * Looks up each required view in order. The first missing one throws, and i holds its ID so
     * the message names that view.
     */
    public static ContactEditRowBinding bind(View rootView) {
        int i = R.id.contact_edit_row_button_remove;
        AppCompatImageView appCompatImageView = (AppCompatImageView) CommonUtils.findViewInTree(rootView, R.id.contact_edit_row_button_remove);
        if (appCompatImageView != null) {
            i = R.id.contact_edit_row_button_remove_wrapper;
            // Wrapper layouts are only checked for presence, not kept.
            if (((LinearLayout) CommonUtils.findViewInTree(rootView, R.id.contact_edit_row_button_remove_wrapper)) != null) {
                i = R.id.contact_edit_row_text;
                EditText editText = (EditText) CommonUtils.findViewInTree(rootView, R.id.contact_edit_row_text);
                if (editText != null) {
                    i = R.id.contact_edit_spinner;
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) CommonUtils.findViewInTree(rootView, R.id.contact_edit_spinner);
                    if (appCompatSpinner != null) {
                        i = R.id.contact_edit_spinner_wrapper;
                        if (((LinearLayout) CommonUtils.findViewInTree(rootView, R.id.contact_edit_spinner_wrapper)) != null) {
                            // The root view must be a RelativeLayout, or this cast throws.
                            return new ContactEditRowBinding((RelativeLayout) rootView, appCompatImageView, editText, appCompatSpinner);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

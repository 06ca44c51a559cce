/*
 * Binds the custom_dialog layout. It inflates the layout, finds the required child views by ID,
 * wraps the text field and the title in their own bindings and keeps the two buttons. A missing
 * required view stops binding with a NullPointerException naming its resource ID.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CustomDialogViews implements ViewBinding {
    public final EditTextBinding editTextBinding;
    public final TitleBinding titleBinding;
    /**
     * bind casts the layout root to LinearLayout, so the layout must keep that root type.
     */
    public final LinearLayout rootView;
    public final TextView positiveButton;
    public final TextView negativeButton;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The input dialog's views: the text field (customDialogEditText, inside customDialogScroll),
     * the title (customDialogTitle) and the two buttons.
     */
    public CustomDialogViews(LinearLayout rootView, EditTextBinding editTextBinding, TitleBinding titleBinding, TextView negativeButton, TextView positiveButton) {
        this.rootView = rootView;
        this.editTextBinding = editTextBinding;
        this.titleBinding = titleBinding;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    public static CustomDialogViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root itself when attachToParent is true; in that
     * case parent must not be null.
     */
    public static CustomDialogViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before checking, and a failed lookup leaves the labelled
     * block, so the exception after the block names the first missing view. customDialogScroll is
     * only checked for presence and is not kept.
     */
    public static CustomDialogViews bind(View rootView) {
        int id;
        missingId: {
            id = R.id.customDialogEditText;
            View editTextView = ViewBindings.findChildViewById(rootView, id);
            if (editTextView == null) {
                break missingId;
            }
            EditTextBinding editTextBinding = EditTextBinding.bind(editTextView);
            id = R.id.customDialogScroll;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.customDialogTitle;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            TitleBinding titleBinding = TitleBinding.bind(titleView);
            id = R.id.negativeButton;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            id = R.id.positiveButton;
            TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            return new CustomDialogViews((LinearLayout) rootView, editTextBinding, titleBinding, negativeButton, positiveButton);
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the call-forward dialog layout. It inflates the layout, looks up its required text-input
 * child, and wraps that child together with the root, which is cast to LinearLayout. If the child
 * is missing, binding fails with a NullPointerException that names the missing resource.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ForwardEditHolder implements ViewBinding {
    public final LinearLayout rootView;
    
    public final TextInputLayout editLayout;

    public ForwardEditHolder(LinearLayout rootView, TextInputLayout editLayout) {
        this.rootView = rootView;
        this.editLayout = editLayout;
    }

    @Override // max.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ForwardEditHolder inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    public static ForwardEditHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, with the parent used only for layout parameters; attaching is
        // done explicitly below so that it happens at most once.
        View root = inflater.inflate(R.layout.call_manager_forward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForwardEditHolder bind(View rootView) {
        int id;
        // A null lookup breaks out of this labelled block, skipping the return and falling through
        // to the error path.
        missingId: {
            id = R.id.edit_layout;
            TextInputLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }
            return new ForwardEditHolder((LinearLayout) rootView, editLayout);
        }
        // The resource name is used instead of the raw integer id so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

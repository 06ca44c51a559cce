/*
 * Binds the document_view layout. It inflates the layout, finds the icon TextView and the name
 * ConstraintLayout by ID, and exposes them along with the root. Both inflate overloads end in
 * bind, which throws if either child view is missing.
 */
package max;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DocumentViewBinding implements ViewBinding {

    public DocumentViewBinding(ConstraintLayout rootLayout, TextView documentIconView, ConstraintLayout documentNameLayout) {
        this.rootLayout = rootLayout;
        this.documentIconView = documentIconView;
        this.documentNameLayout = documentNameLayout;
    }

    public final ConstraintLayout rootLayout;
    public final TextView documentIconView;
    public final ConstraintLayout documentNameLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static DocumentViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so the parent only supplies layout
        // params. Attaching happens explicitly below, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.document_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentViewBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the ID that
        // was not found.
        missingId: {
            id = R.id.document_icon_view;
            TextView documentIconView = ViewBindings.findChildViewById(rootView, id);
            if (documentIconView == null) {
                break missingId;
            }
            id = R.id.document_name_layout;
            ConstraintLayout documentNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (documentNameLayout == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a ConstraintLayout.
            return new DocumentViewBinding((ConstraintLayout) rootView, documentIconView, documentNameLayout);
        }
        // The missing ID is turned into its resource name so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

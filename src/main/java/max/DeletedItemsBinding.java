/*
 * Binds the deleted-items layout: it inflates the layout, looks up the required toolbar child and
 * keeps it with the root, so callers reach both without further lookups; binding fails loudly when
 * the toolbar is absent.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DeletedItemsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaxToolbar toolbar;

    public DeletedItemsBinding(RelativeLayout rootView, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DeletedItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeletedItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the root is added afterwards only when asked, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.deleted_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeletedItemsBinding bind(View rootView) {
        int id;
        // A found toolbar returns from inside the labelled block; a missing one breaks out to the
        // error path, which reports the resource name of the id that was not found.
        missingId: {
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Assumes the layout's root view is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DeletedItemsBinding((RelativeLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

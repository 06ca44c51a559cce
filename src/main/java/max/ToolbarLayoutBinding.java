/*
 * View binding for the toolbar layout, holding the root RelativeLayout and its toolbar child.
 * inflate builds the layout, and bind looks the toolbar up.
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

public final class ToolbarLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaxToolbar toolbar;

    public ToolbarLayoutBinding(RelativeLayout relativeLayout, MaxToolbar maxToolbar) {
        this.rootView = relativeLayout;
        this.toolbar = maxToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only after inflation, and only when asked, so parent must be
     * non-null when attachToParent is true.
     */
    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        int id;
        // The labeled block lets a missing toolbar break out to the shared error path, while a
        // found toolbar returns at once.
        missingId: {
            id = R.id.toolbar;
            MaxToolbar maxToolbar = ViewBindings.findChildViewById(rootView, id);
            if (maxToolbar == null) {
                break missingId;
            }
            return new ToolbarLayoutBinding((RelativeLayout) rootView, maxToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing toolbar raises NullPointerException naming the toolbar resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

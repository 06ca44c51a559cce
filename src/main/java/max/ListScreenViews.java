/*
 * View binding for a screen layout: a RelativeLayout root that holds a ListView and a MaxToolbar.
 * inflate builds the layout and passes its root to bind. bind looks up both children by id and
 * keeps them in final fields. If either child is missing, bind fails and names the missing view's
 * resource id.
 */
package max;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ListScreenViews implements ViewBinding {
    public final RelativeLayout rootView;
    public final ListView list;
    public final MaxToolbar toolbar;

    public ListScreenViews(RelativeLayout relativeLayout, ListView listView, MaxToolbar maxToolbar) {
        this.rootView = relativeLayout;
        this.list = listView;
        this.toolbar = maxToolbar;
    }

    @Override // max.er4
    public final View getRoot() {
        return this.rootView;
    }

    public static ListScreenViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind always receives the
        // layout's own root. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.list_screen_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenViews bind(View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the view that was not
        // found.
        missingId: {
            // The list uses the framework id android.R.id.list, not an app id.
            id = android.R.id.list;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar maxToolbar = ViewBindings.findChildViewById(rootView, id);
            if (maxToolbar == null) {
                break missingId;
            }
            // The root view must be a RelativeLayout, or this cast throws.
            return new ListScreenViews((RelativeLayout) rootView, listView, maxToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * View binding for the call_groups_activity layout: a LinearLayout root holding a RecyclerView and
 * a MaxToolbar. inflate creates the layout and hands it to bind, which looks up both children by
 * id and fails at once if either is absent.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class RecyclerViewHolder implements ViewBinding {

    public final LinearLayout expandedFilterHeader;

    public final MaxToolbar headerToolbar;

    public final RecyclerView descriptionView;

    /**
     * Parameters map to differently named fields: rootView to expandedFilterHeader,
     * callGroupsHeader to headerToolbar, callGroupsDescription to descriptionView.
     */
    public RecyclerViewHolder(LinearLayout rootView, RecyclerView callGroupsDescription,
            MaxToolbar callGroupsHeader) {
        this.expandedFilterHeader = rootView;
        this.headerToolbar = callGroupsHeader;
        this.descriptionView = callGroupsDescription;
    }

    @Override
    public final View getRoot() {
        return this.expandedFilterHeader;
    }

    public static RecyclerViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.call_groups_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerViewHolder bind(View rootView) {
        int id;
        // Breaking out of this block leaves id holding the lookup that failed, so the error names
        // the exact missing view.
        missingId: {
            id = R.id.description_view;
            RecyclerView callGroupsDescription = ViewBindings.findChildViewById(rootView, id);
            if (callGroupsDescription == null) {
                break missingId;
            }
            id = R.id.header_toolbar;
            MaxToolbar callGroupsHeader = ViewBindings.findChildViewById(rootView, id);
            if (callGroupsHeader == null) {
                break missingId;
            }
            // The root view must be a LinearLayout; any other root type fails this cast.
            return new RecyclerViewHolder((LinearLayout) rootView, callGroupsDescription, callGroupsHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

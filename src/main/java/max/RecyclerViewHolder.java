package max;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.common.frontend.MaxToolbar;

public final class RecyclerViewHolder implements ViewBinding {

    public final LinearLayout expandedFilterHeader;

    public final MaxToolbar headerToolbar;

    public final RecyclerView descriptionView;

    public RecyclerViewHolder(LinearLayout rootView, RecyclerView callGroupsDescription,
            MaxToolbar callGroupsHeader) {
        // Parameter order differs from field order: the RecyclerView comes second, the toolbar
        // third.
        this.expandedFilterHeader = rootView;
        this.headerToolbar = callGroupsHeader;
        this.descriptionView = callGroupsDescription;
    }

    @Override
    public final View getRoot() {
        // The root is the same LinearLayout stored as expandedFilterHeader.
        return this.expandedFilterHeader;
    }

}

package max;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds a list screen's views: a RelativeLayout root with a ListView and a MaxToolbar. getRoot
 * returns the layout.
 */
public final class ListScreenViews implements er4 {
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
}

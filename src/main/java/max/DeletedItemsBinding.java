package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Binding for a RelativeLayout root that holds a toolbar.
 */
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
}

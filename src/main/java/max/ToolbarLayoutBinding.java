package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * View binding over a RelativeLayout root that holds a MaxToolbar.
 */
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
}

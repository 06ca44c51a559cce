package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.main.frontend.BrandedBottomNavigation;
import com.cysadex.util.frontend.NoSwipePager;

/**
 * View binding for the main screen. It holds the child views, and getRoot returns the
 * RelativeLayout root.
 */
public final class MainLayoutBinding implements ViewBinding {
    public final BrandedBottomNavigation bottomNav;
    /**
     * A nested binding, separate from the bottomNav view field.
     */
    public final NavigationBinding bottomNavigation;
    public final RelativeLayout root;
    public final ImageView searchButton;
    public final MaxToolbar toolbar;
    public final NoSwipePager pager;

    public MainLayoutBinding(RelativeLayout rootView, BrandedBottomNavigation bottomNav, NavigationBinding bottomNavigation, ImageView searchButton, MaxToolbar toolbar, NoSwipePager pager) {
        this.root = rootView;
        this.bottomNav = bottomNav;
        this.bottomNavigation = bottomNavigation;
        this.searchButton = searchButton;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

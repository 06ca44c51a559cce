/*
 * A view binding for the main layout, whose RelativeLayout root holds two bottom navigation views,
 * a search button, a toolbar, a pager and a search toolbar. inflate inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first missing one. The
 * bottom_navigation child is wrapped in its own nested NavigationBinding, unlike the other direct
 * view references.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.main.frontend.BrandedBottomNavigation;
import com.cysadex.util.frontend.NoSwipePager;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MainLayoutBinding implements ViewBinding {
    public final BrandedBottomNavigation bottomNav;
    /**
     * A nested binding built from the bottom_navigation view, distinct from the bottomNav view
     * above.
     */
    public final NavigationBinding bottomNavigation;
    public final RelativeLayout root;
    public final ImageView searchButton;
    public final MaxToolbar toolbar;
    public final NoSwipePager viewPager;
    public final SearchToolbar searchFromListToolbar;

    public MainLayoutBinding(RelativeLayout rootView, BrandedBottomNavigation bottomNav, NavigationBinding bottomNavigation, ImageView searchButton, MaxToolbar toolbar, NoSwipePager viewPager, SearchToolbar searchFromListToolbar) {
        this.root = rootView;
        this.bottomNav = bottomNav;
        this.bottomNavigation = bottomNavigation;
        this.searchButton = searchButton;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.searchFromListToolbar = searchFromListToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches the root below instead; attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainLayoutBinding bind(View rootView) {
        int id;
        // id always holds the id looked up most recently, so after a break it names the missing
        // view.
        missingId: {
            id = R.id.bottom_nav;
            BrandedBottomNavigation bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }
            id = R.id.bottom_navigation;
            View bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            // Binds the nested layout as soon as its root is found, before the remaining lookups
            // run.
            NavigationBinding bottomNavigation = NavigationBinding.bind(bottomNavigationView);
            id = R.id.search_button;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.viewPager;
            NoSwipePager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.search_from_list_toolbar;
            SearchToolbar searchFromListToolbar = ViewBindings.findChildViewById(rootView, id);
            if (searchFromListToolbar == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so any other root type throws
            // ClassCastException.
            return new MainLayoutBinding((RelativeLayout) rootView, bottomNav, bottomNavigation, searchButton, toolbar, viewPager, searchFromListToolbar);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

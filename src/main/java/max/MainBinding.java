package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.main.frontend.BrandedBottomNavigation;
import com.cysadex.util.frontend.NoSwipePager;

/**
 * Holds the main screen views. getRoot returns the ConstraintLayout.
 */
public final class MainBinding implements ViewBinding {
    public final ImageView contactsSearchButton;
    public final BrandedBottomNavigation bottomNavigationView;
    public final NoSwipePager pager;
    public final FloatingActionButton fab;
    public final MaxToolbar profileImageToolbar;
    public final ImageView toolbar;
    public final ImageView toolbarContainer;
    public final LinearLayout toolbarRating;
    /**
     * bottomNavigation holds a CallViewBinding. The navigation view itself is
     * bottomNavigationView.
     */
    public final CallViewBinding bottomNavigation;
    public final ImageView profileImagePlaceholder;
    public final CallAvailableBarBinding callAvailableBar;
    public final FrameLayout statusIconContainer;
    public final ConstraintLayout rootView;
    public final ImageView profileButton;

    /**
     * Parameter order differs from field order, and contactSearchButton is stored in
     * contactsSearchButton. Callers must follow the parameter order, since several parameters
     * share the ImageView type and a swap would compile.
     */
    public MainBinding(ConstraintLayout rootView, FloatingActionButton fab, NoSwipePager pager, BrandedBottomNavigation bottomNavigationView, CallViewBinding bottomNavigation, CallAvailableBarBinding callAvailableBar, ImageView contactSearchButton, FrameLayout statusIconContainer, ImageView profileButton, ImageView profileImagePlaceholder, MaxToolbar profileImageToolbar, ImageView toolbar, ImageView toolbarContainer, LinearLayout toolbarRating) {
        this.rootView = rootView;
        this.fab = fab;
        this.pager = pager;
        this.bottomNavigationView = bottomNavigationView;
        this.bottomNavigation = bottomNavigation;
        this.callAvailableBar = callAvailableBar;
        this.contactsSearchButton = contactSearchButton;
        this.statusIconContainer = statusIconContainer;
        this.profileButton = profileButton;
        this.profileImagePlaceholder = profileImagePlaceholder;
        this.profileImageToolbar = profileImageToolbar;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarRating = toolbarRating;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

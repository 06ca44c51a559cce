/*
 * Binds the views of the main layout into typed fields. inflate creates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order, wraps two of them in their own bindings, and builds the
 * object only when all are found. The first id it cannot find aborts with a NullPointerException
 * naming that resource.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.main.frontend.BrandedBottomNavigation;
import com.cysadex.util.frontend.NoSwipePager;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * The constructor sets the fields once, and each refers to a view inside rootView.
 */
public final class MainBinding implements ViewBinding {
    public final ImageView contactsSearchButton;
    public final BrandedBottomNavigation bottomNavigationView;
    public final NoSwipePager pager;
    public final FloatingActionButton fab;
    public final ImageView profileImageToolbar;
    public final MaxToolbar toolbar;
    public final View toolbarShadow;
    /**
     * A nested binding over the contacts_search_toolbar view rather than a view itself.
     */
    public final ContactsSearchToolbarBinding contactsSearchToolbar;
    public final ImageView toolbarContainer;
    public final LinearLayout toolbarRating;
    /**
     * A nested binding created from the call_available_bar view.
     */
    public final CallViewBinding callAvailableBar;
    public final ImageView profileImagePlaceholder;
    public final FrameLayout statusIconContainer;
    /**
     * The ConstraintLayout that getRoot returns; bind casts the passed root to this type.
     */
    public final ConstraintLayout rootView;
    public final ImageView profileButton;
    /** Shown over the call history while the dialer is open: the spinner is hidden, the warning shown, the title hidden. */
    public final Spinner toolbarSpinner;
    public final TextView dialpadWarningText;
    public final TextView callHistoryTitle;

    /**
     * Parameters follow the lookup order in bind, not the field order; contactSearchButton lands
     * in contactsSearchButton.
     */
    public MainBinding(ConstraintLayout rootView, FloatingActionButton fab, NoSwipePager pager, BrandedBottomNavigation bottomNavigationView, CallViewBinding callAvailableBar, ImageView contactSearchButton, FrameLayout statusIconContainer, ImageView profileButton, ImageView profileImagePlaceholder, ImageView profileImageToolbar, MaxToolbar toolbar, ImageView toolbarContainer, LinearLayout toolbarRating, View toolbarShadow, ContactsSearchToolbarBinding contactsSearchToolbar, Spinner toolbarSpinner, TextView dialpadWarningText, TextView callHistoryTitle) {
        this.rootView = rootView;
        this.fab = fab;
        this.pager = pager;
        this.bottomNavigationView = bottomNavigationView;
        this.callAvailableBar = callAvailableBar;
        this.contactsSearchButton = contactSearchButton;
        this.statusIconContainer = statusIconContainer;
        this.profileButton = profileButton;
        this.profileImagePlaceholder = profileImagePlaceholder;
        this.profileImageToolbar = profileImageToolbar;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarRating = toolbarRating;
        this.toolbarShadow = toolbarShadow;
        this.contactsSearchToolbar = contactsSearchToolbar;
        this.toolbarSpinner = toolbarSpinner;
        this.dialpadWarningText = dialpadWarningText;
        this.callHistoryTitle = callHistoryTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout parameters and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout
        // parameters, addView below does the attaching, and the inflated root is returned rather
        // than the parent.
        View root = inflater.inflate(R.layout.main, parent, false);
        // attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // id always holds the id just looked up, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order; if several views are absent, only the first in this order
            // is reported.
            id = R.id.fab;
            // findChildViewById returns null when the id is not found, which breaks out of the
            // block.
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.pager;
            NoSwipePager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.bottom_navigation_view;
            BrandedBottomNavigation bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            // Found as a plain View because the binding wraps it next.
            id = R.id.call_available_bar;
            View callAvailableBarView = ViewBindings.findChildViewById(rootView, id);
            if (callAvailableBarView == null) {
                break missingId;
            }
            // Bound as soon as its view is found, before the remaining lookups run.
            CallViewBinding callAvailableBar = CallViewBinding.bind(callAvailableBarView);
            id = R.id.contacts_search_button;
            ImageView contactSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSearchButton == null) {
                break missingId;
            }
            id = R.id.status_icon_container;
            FrameLayout statusIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusIconContainer == null) {
                break missingId;
            }
            id = R.id.profile_button;
            ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
            if (profileButton == null) {
                break missingId;
            }
            id = R.id.profile_image_placeholder;
            ImageView profileImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (profileImagePlaceholder == null) {
                break missingId;
            }
            id = R.id.profile_image_toolbar;
            ImageView profileImageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileImageToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarContainer;
            ImageView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.toolbar_rating;
            LinearLayout toolbarRating = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRating == null) {
                break missingId;
            }
            id = R.id.toolbar_shadow;
            View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
            if (toolbarShadow == null) {
                break missingId;
            }
            id = R.id.contacts_search_toolbar;
            View contactsSearchToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (contactsSearchToolbarView == null) {
                break missingId;
            }
            // Like callAvailableBar, bound right away from its view, before later ids are checked.
            ContactsSearchToolbarBinding contactsSearchToolbar = ContactsSearchToolbarBinding.bind(contactsSearchToolbarView);
            id = R.id.toolbar_spinner;
            Spinner toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSpinner == null) {
                break missingId;
            }
            id = R.id.dialpad_warning_text;
            TextView dialpadWarningText = ViewBindings.findChildViewById(rootView, id);
            if (dialpadWarningText == null) {
                break missingId;
            }
            id = R.id.call_history_title;
            TextView callHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (callHistoryTitle == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new MainBinding((ConstraintLayout) rootView, fab, pager, bottomNavigationView, callAvailableBar, contactSearchButton, statusIconContainer, profileButton, profileImagePlaceholder, profileImageToolbar, toolbar, toolbarContainer, toolbarRating, toolbarShadow, contactsSearchToolbar, toolbarSpinner, dialpadWarningText, callHistoryTitle);
        }
        // getResourceName gives the full package:type/entry form, so the message names exactly
        // which view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

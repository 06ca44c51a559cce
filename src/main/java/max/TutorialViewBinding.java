/*
 * Binds the tutorial_activity layout to typed fields. inflate inflates the layout and calls bind,
 * which looks up each required child by ID and builds the binding only when all five are found.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cysadex.cp.DTAC_16383.R;
import com.google.android.material.button.MaterialButton;
import com.cysadex.common.frontend.CirclePageIndicator;

/**
 * Holds the tutorial screen's views, with the RelativeLayout as the root. The close button is the
 * one the page indicator relabels (skip, then close on the last page).
 */
public final class TutorialViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CirclePageIndicator pageIndicator;
    public final ViewPager navigationPager;
    public final MaterialButton previousButton;
    public final MaterialButton nextButton;
    public final MaterialButton closeButton;
    /**
     * Refers to the same button as closeButton, since the constructor assigns it from that
     * parameter.
     */
    public final MaterialButton circleIndicatorButton;

    public TutorialViewBinding(RelativeLayout rootView, CirclePageIndicator pageIndicator, ViewPager navigationPager,
            MaterialButton previousButton, MaterialButton nextButton, MaterialButton closeButton) {
        this.rootView = rootView;
        this.pageIndicator = pageIndicator;
        this.navigationPager = navigationPager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.circleIndicatorButton = closeButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TutorialViewBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root is inflated standalone.
        return inflate(inflater, null, false);
    }

    public static TutorialViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout params come from parent while the actual
        // adding stays under attachToParent. parent must not be null when that flag is true.
        View root = inflater.inflate(R.layout.tutorial_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TutorialViewBinding bind(View rootView) {
        // id always holds the ID currently being looked up, so the exception names the first
        // missing view. A missing pager reports tutorialNavigationPager even if later views are
        // also missing.
        int id = R.id.tutorialPageIndicator;
        CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = R.id.tutorialNavigationPager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager != null) {
                id = R.id.tutorialPreviousButton;
                MaterialButton previous = ViewBindings.findChildViewById(rootView, id);
                if (previous != null) {
                    id = R.id.tutorialNextButton;
                    MaterialButton next = ViewBindings.findChildViewById(rootView, id);
                    if (next != null) {
                        id = R.id.tutorialCloseButton;
                        MaterialButton close = ViewBindings.findChildViewById(rootView, id);
                        if (close != null) {
                            // rootView must be a RelativeLayout, or the cast throws
                            // ClassCastException.
                            return new TutorialViewBinding((RelativeLayout) rootView, indicator, pager, previous, next, close);
                        }
                    }
                }
            }
        }
        // The message gives the resource name of the missing ID rather than its number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Builds the view binding for the call rating layout. The inflate overloads create the layout from
 * R.layout.call_rating_view, optionally add it to a parent, and hand the root to bind. bind looks
 * up each of the nine required children by id. The first one it cannot find aborts the binding
 * with a NullPointerException that names that view's resource. A successful bind casts the root to
 * ConstraintLayout and stores every reference in public final fields, so callers reach the views
 * without further lookups.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds direct references to the layout root and its nine child views; bind only builds an
 * instance once every child has been found.
 */
public final class CallRatingViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RatingBar callRatingBar;
    public final TextView callRatingsSubtitle;
    public final TextView callRatingsTitle;
    public final MaterialButton closeCallRatingButton;
    public final CheckBox disableCallRatingCheckBox;
    public final TextView itemContainer;
    public final TextView ratingBarTalkBackText;
    public final ScrollView ratingScrollView;
    public final MaterialButton submitCallRatingButton;

    /**
     * Stores the references without checking them; when built through bind, none of them is null.
     */
    public CallRatingViewBinding(ConstraintLayout rootView, RatingBar callRatingBar, TextView callRatingsSubtitle, TextView callRatingsTitle, MaterialButton closeCallRatingButton, CheckBox disableCallRatingCheckBox, TextView itemContainer, TextView ratingBarTalkBackText, ScrollView ratingScrollView, MaterialButton submitCallRatingButton) {
        this.rootView = rootView;
        this.callRatingBar = callRatingBar;
        this.callRatingsSubtitle = callRatingsSubtitle;
        this.callRatingsTitle = callRatingsTitle;
        this.closeCallRatingButton = closeCallRatingButton;
        this.disableCallRatingCheckBox = disableCallRatingCheckBox;
        this.itemContainer = itemContainer;
        this.ratingBarTalkBackText = ratingBarTalkBackText;
        this.ratingScrollView = ratingScrollView;
        this.submitCallRatingButton = submitCallRatingButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and nothing
     * is attached.
     */
    public static CallRatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise parent.addView throws.
     * Inflating with attach false and adding the view by hand keeps root pointing at the inflated
     * layout. With attach true, LayoutInflater.inflate would return the parent instead.
     */
    public static CallRatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_rating_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable always holds the id being looked up. When the labelled block is left early,
     * the error names the first missing view in this lookup order.
     */
    public static CallRatingViewBinding bind(View rootView) {
        int id;
        // Each break leaves the block and jumps to the exception below, skipping the remaining
        // lookups.
        missingId: {
            id = R.id.call_rating_bar;
            RatingBar callRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (callRatingBar == null) {
                break missingId;
            }
            id = R.id.call_ratings_subtitle;
            TextView callRatingsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (callRatingsSubtitle == null) {
                break missingId;
            }
            id = R.id.call_ratings_title;
            TextView callRatingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (callRatingsTitle == null) {
                break missingId;
            }
            id = R.id.close_call_rating_button;
            MaterialButton closeCallRatingButton = ViewBindings.findChildViewById(rootView, id);
            if (closeCallRatingButton == null) {
                break missingId;
            }
            id = R.id.disable_call_rating_check_box;
            CheckBox disableCallRatingCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (disableCallRatingCheckBox == null) {
                break missingId;
            }
            id = R.id.item_container;
            TextView itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }
            id = R.id.rating_bar_talk_back_text;
            TextView ratingBarTalkBackText = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarTalkBackText == null) {
                break missingId;
            }
            id = R.id.rating_scroll_view;
            ScrollView ratingScrollView = ViewBindings.findChildViewById(rootView, id);
            if (ratingScrollView == null) {
                break missingId;
            }
            id = R.id.submit_call_rating_button;
            MaterialButton submitCallRatingButton = ViewBindings.findChildViewById(rootView, id);
            if (submitCallRatingButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child was found.
            return new CallRatingViewBinding((ConstraintLayout) rootView, callRatingBar, callRatingsSubtitle, callRatingsTitle, closeCallRatingButton, disableCallRatingCheckBox, itemContainer, ratingBarTalkBackText, ratingScrollView, submitCallRatingButton);
        }
        // getResourceName turns the numeric id back into its package-qualified name. For example,
        // a missing submit button gives a message ending in "id/submit_call_rating_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

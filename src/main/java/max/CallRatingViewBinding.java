package max;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

/**
 * Holds the views of the call rating layout. Go by each field's type rather than its name:
 * callRatingsTitle is a MaterialButton and itemContainer is a TextView.
 */
public final class CallRatingViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RatingBar callRatingBar;

    public final TextView callRatingsSubtitle;

    public final MaterialButton callRatingsTitle;

    public final CheckBox closeCallRatingButton;

    public final LinearLayout disableCallRatingCheckBox;

    public final TextView itemContainer;

    public final TextView ratingBarTalkBackText;

    public final MaterialButton ratingScrollView;

    /**
     * Every view is stored exactly as passed; none is null-checked here.
     */
    public CallRatingViewBinding(ConstraintLayout rootView, RatingBar callRatingBar, TextView callRatingsSubtitle, MaterialButton callRatingsTitle, CheckBox closeCallRatingButton, LinearLayout disableCallRatingCheckBox, TextView itemContainer, TextView ratingBarTalkBackText, MaterialButton ratingScrollView) {
        this.rootView = rootView;
        this.callRatingBar = callRatingBar;
        this.callRatingsSubtitle = callRatingsSubtitle;
        this.callRatingsTitle = callRatingsTitle;
        this.closeCallRatingButton = closeCallRatingButton;
        this.disableCallRatingCheckBox = disableCallRatingCheckBox;
        this.itemContainer = itemContainer;
        this.ratingBarTalkBackText = ratingBarTalkBackText;
        this.ratingScrollView = ratingScrollView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static CallRatingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallRatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_rating_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallRatingViewBinding bind(View rootView) {
        int id;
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
            MaterialButton callRatingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (callRatingsTitle == null) {
                break missingId;
            }
            id = R.id.close_call_rating_button;
            CheckBox closeCallRatingButton = ViewBindings.findChildViewById(rootView, id);
            if (closeCallRatingButton == null) {
                break missingId;
            }
            id = R.id.disable_call_rating_check_box;
            LinearLayout disableCallRatingCheckBox = ViewBindings.findChildViewById(rootView, id);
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
            MaterialButton ratingScrollView = ViewBindings.findChildViewById(rootView, id);
            if (ratingScrollView == null) {
                break missingId;
            }
            return new CallRatingViewBinding((ConstraintLayout) rootView, callRatingBar, callRatingsSubtitle, callRatingsTitle, closeCallRatingButton, disableCallRatingCheckBox, itemContainer, ratingBarTalkBackText, ratingScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

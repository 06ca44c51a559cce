package max;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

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
}

/*
 * Reacts to a rating bar change in CallRatingActivity by logging the whole-star count, setting the
 * rating text and sending an accessibility event for it. It then shows the scroll view and that
 * star's description, or for a rating outside 1 to the star count restores the title and clears
 * the description.
 */
package max;

import android.widget.RatingBar;
import android.widget.TextView;

import com.cysadex.call.frontend.CallRatingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final CallRatingViewBinding binding;
    public final CallRatingActivity activity;

    public RatingChangeListener(CallRatingViewBinding viewBinding, CallRatingActivity callRatingActivity) {
        this.binding = viewBinding;
        this.activity = callRatingActivity;
    }

    @Override
    // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so a rating of 3.5 counts as 3 stars.
        int stars = (int) rating;

        CallRatingActivity.Companion.getLOG().info("Changed rating to " + stars + " stars");

        CallRatingViewBinding viewBinding = this.binding;
        TextView ratingText = viewBinding.itemContainer;
        int numStars = viewBinding.callRatingBar.getNumStars();
        CallRatingActivity callRatingActivity = this.activity;

        String res = callRatingActivity.getRatingText(stars, numStars);
        ratingText.setText(res);

        ratingText.sendAccessibilityEvent(32768);

        CallRatingViewBinding currentBinding = callRatingActivity.getBinding();
        // Star counts 1 through getNumStars index descriptions at stars - 1, so the array needs at
        // least getNumStars entries. For example, 5 stars reads index 4.
        if (1 <= stars && stars <= currentBinding.callRatingBar.getNumStars()) {
            currentBinding.callRatingsTitle.setVisibility(8);
            currentBinding.ratingScrollView.setVisibility(0);
            TextView talkBackText = currentBinding.ratingBarTalkBackText;
            String[] descriptions = callRatingActivity.ratingDescriptions;
            if (descriptions != null) {
                talkBackText.setText(descriptions[stars - 1]);
                return;
            }
            // Reached when ratingDescriptions was never set. The helper throws, so the following
            // throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("ratingDescriptions");
            throw null;
        }
        currentBinding.callRatingsTitle.setVisibility(0);
        currentBinding.ratingScrollView.setVisibility(8);
        currentBinding.ratingBarTalkBackText.setText(null);

    }
}

/*
 * Dialog button handler on the call-rating screen. It records in analytics that the feedback offer
 * was accepted, then opens the problem-report screen with a launch marker and the chosen rating.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.call.frontend.CallRatingActivity;
import com.cysadex.settings.frontend.ReportAProblemActivity;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final CallRatingActivity activity;
    public final int rating;

    public FeedbackClickListener(CallRatingActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallRatingActivity.LOG2.info("Chose to send additional feedback");
        CallRatingActivity activity2 = activity;
        Analytics.trackEvent(activity2.getAppSettings(), "Call rating feedback", "Accepted", Boolean.TRUE);
        Intent intent = new Intent(activity2, ReportAProblemActivity.class);
        intent.putExtra("LaunchedFromCallRatings", true);
        intent.putExtra("CallRating", rating);
        // 1073741824 is Intent.FLAG_ACTIVITY_NO_HISTORY (0x40000000), so the report screen is not
        // kept in the back stack once the user leaves it.
        intent.setFlags(1073741824);
        activity2.startActivity(intent);
    }
}

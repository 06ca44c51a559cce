/*
 * Handles the "Do not ask again" checkbox on the call rating screen by logging the change and
 * updating the rating setting through the activity's helper.
 */
package max;

import android.widget.CompoundButton;

import com.cysadex.call.frontend.CallRatingActivity;
import com.cysadex.call.frontend.CallRatingSettingsController;

public final class CallRatingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CallRatingActivity activity;

    public CallRatingCheckListener(CallRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CallRatingActivity.Companion.getLOG().debug((isChecked ? "Checked" : "Unchecked") + " 'Do not ask again'");
        CallRatingActivity callRatingActivity = this.activity;
        // The flag is inverted: checking the box passes false and unchecking it passes true.
        callRatingActivity.getCallRatingHelper().applyCallRatingSetting(!isChecked, CallRatingSettingsController.CallRatingOrigin.CALL_RATING_SCREEN);
    }
}

/*
 * Static helpers that set activity transition animations through overrideActivityTransition, plus
 * a factory for a credential request builder. The open kind sets the animation played when the
 * activity is entered. The close kind sets the animation played when it finishes.
 */
package max;

import android.app.Activity;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

import com.cysadex.call.frontend.CallQualityActivity;
import com.cysadex.cp.DTAC_16383.R;

public final class ActivityTransitions {

    /**
     * On opening, the incoming activity slides up from the bottom while the activity beneath it
     * fades out.
     */
    public static void applyBottomSlideTransition(Activity activity) {
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_bottom,
                R.anim.fade_out
        );
    }

    /**
     * On closing, this activity slides down out of view while the activity it returns to fades in.
     */
    public static void applyFadeTransition(CallQualityActivity activity) {
        activity.overrideActivityTransition(
                CallQualityActivity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_in,
                R.anim.slide_out_bottom
        );
    }

    /**
     * Opening transition that fades the new activity in, the API 34 form of
     * overridePendingTransition(android.R.anim.fade_in, 0).
     */
    public static void overrideOpenTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, android.R.anim.fade_in, 0);
    }

    /**
     * The bundle becomes the builder's data, and no other options are set here.
     */
    public static GetCredentialRequest.Builder newCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

}

package max;

import com.cysadex.call.frontend.CallQualityActivity;

/**
 * Simple wrapper class to implement a CallQualityCallback,
 * and to forward the onQualityChanged message to the
 * CallQualityActivity on the UI thread.
 */
public final class CallQualityForwarder implements CallQualityCallback {

    public final CallQualityActivity activity;

    public CallQualityForwarder(CallQualityActivity act) {
        activity = act;
    }

    @Override
    public void onRegistrationStateChanged(RegistrationState quality) {
        // updateForQuality always runs on the activity's UI thread, whichever thread reports the
        // change.
        activity.runOnUiThread(() -> activity.updateForQuality(quality));
    }
}

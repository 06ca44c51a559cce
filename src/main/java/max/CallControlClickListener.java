/*
 * Click handler for the in-call screen whose action code picks the behaviour: code 0 toggles the
 * DTMF keypad and records the choice in analytics and the log, and any other code asks the
 * activity to run a CRM search.
 */
package max;

import android.view.View;

import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;

public final class CallControlClickListener implements View.OnClickListener {

    public final int action;

    public final InAudioCallActivity activity;

    public CallControlClickListener(InAudioCallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        InAudioCallActivity activity = this.activity;
        switch (action) {
            case 0:
                Logger3 logger = InAudioCallActivity.LOG6;
                // The new visibility is the opposite of whether the DTMF window is showing now, so
                // successive clicks alternate between true and false.
                boolean keypadVisible = !activity.getDtmfWindow().isShowing();

                Analytics analytics = activity.getAnalytics();
                analytics.trackButton(
                        "Call keypad",
                        "Button selected", keypadVisible,
                        "Call type", activity.getCallTypeName());

                InCallActivity.LOG5.info("Clicked 'Keypad', showing " + keypadVisible);
                activity.setCallKeypadVisible(keypadVisible, true);
                break;
            default:
                logger = InAudioCallActivity.LOG6;
                activity.searchCrm();
                break;
        }
    }
}

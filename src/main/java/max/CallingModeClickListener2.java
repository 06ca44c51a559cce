/*
 * Handles clicks on two calling-mode settings and picks the behaviour from the action code given
 * at construction. Code 0 opens a dialog for the outgoing caller id, seeded from the current value
 * in the activity's view model. Any other code opens the ringtone picker for internal calls.
 */
package max;

import android.os.Bundle;
import android.view.View;

import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.OutgoingCallerIdDialogFragment;

public final class CallingModeClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 opens the caller id dialog, and anything else opens the
     * ringtone picker.
     */
    public final int action;
    public final CallingModeActivity activity;

    public CallingModeClickListener2(CallingModeActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CallingModeActivity activity = this.activity;
        switch (i) {
            case 0:
                Logger2 logger = CallingModeActivity.LOG;
                logger.logMessage("Clicked on outgoing caller id");
                CallerIdOption outgoingCallerId = activity.getViewModel().networkState.getValue();

                OutgoingCallerIdDialogFragment outgoingCallerIdDialogFragment = new OutgoingCallerIdDialogFragment();
                Bundle bundle = new Bundle(1);
                // The dialog receives the description resource of the current option, not the
                // option itself.
                bundle.putInt("outgoingCallerId", outgoingCallerId.getDescriptionRes());
                outgoingCallerIdDialogFragment.setArguments(bundle);
                outgoingCallerIdDialogFragment.setListener(activity);
                outgoingCallerIdDialogFragment.show(activity.getSupportFragmentManager(), "OutgoingCallerId");
                return;
            default:
                Logger2 logger2 = CallingModeActivity.LOG;
                logger2.logMessage("Clicked on 'Ringtone for internal calls' setting for incoming calls");
                activity.launchRingtonePicker(37, CallerType.INTERNAL);
                return;
        }
    }
}

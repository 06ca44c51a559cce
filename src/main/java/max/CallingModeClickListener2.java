package max;

import android.os.Bundle;
import android.view.View;

import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.OutgoingCallerIdDialogFragment;

public final class CallingModeClickListener2 implements View.OnClickListener {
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
                Logger3 logger = CallingModeActivity.LOG24;
                logger.logMessage("Clicked on outgoing caller id");
                CallerIdOption outgoingCallerId = activity.getViewModel().callerIdState.d();

                OutgoingCallerIdDialogFragment outgoingCallerIdDialogFragment = new OutgoingCallerIdDialogFragment();
                Bundle bundle = new Bundle(1);
                bundle.putInt("outgoingCallerId", outgoingCallerId.getDescriptionRes());
                outgoingCallerIdDialogFragment.setArguments(bundle);
                outgoingCallerIdDialogFragment.listener = activity;
                outgoingCallerIdDialogFragment.y(activity.getSupportFragmentManager(), "OutgoingCallerId");
                return;
            default:
                Logger3 logger2 = CallingModeActivity.LOG24;
                logger2.logMessage("Clicked on 'Ringtone for internal calls' setting for incoming calls");
                activity.launchRingtonePicker(37, RingtoneCategory.INTERNAL);
                return;
        }
    }
}

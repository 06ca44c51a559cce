/*
 * One click listener serves three controls of CallingModeActivity, chosen by the buttonId given at
 * construction. Id 0 opens the advanced-options screen. Id 1 acts as back navigation through the
 * back-pressed dispatcher. Any other id handles the distinctive-ringtone switch.
 */
package max;

import android.content.Intent;
import android.view.View;

import com.cysadex.settings.frontend.CallingModeActivity;
import com.cysadex.settings.frontend.CallingModeAdvancedOptionsActivity;

public final class CallingModeClickListener implements View.OnClickListener {
    public final /* synthetic */ CallingModeActivity activity;
    /**
     * Selects the branch in onClick, and every id other than 0 and 1 falls to the ringtone-switch
     * branch.
     */
    public final /* synthetic */ int buttonId;

    public /* synthetic */ CallingModeClickListener(CallingModeActivity callingModeActivity, int i) {
        this.buttonId = i;
        this.activity = callingModeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.buttonId;
        CallingModeActivity callingModeActivity = this.activity;
        switch (i) {
            case 0:
                Logger3 logger3 = CallingModeActivity.LOG;
                // Calling getClass on the activity throws NullPointerException here if it is null.
                callingModeActivity.getClass();
                CallingModeActivity.LOG.info("Clicked 'Advanced Options'");
                callingModeActivity.startActivity(new Intent(callingModeActivity, CallingModeAdvancedOptionsActivity.class));
                return;
            case 1:
                Logger3 logger32 = CallingModeActivity.LOG;
                callingModeActivity.getOnBackPressedDispatcher().c();
                return;
            default:
                Logger3 logger33 = CallingModeActivity.LOG;
                // The switch has already toggled when the click arrives, so c is the new state; it
                // is logged, the title is refreshed and the value is stored.
                boolean c = callingModeActivity.getBinding().useDistinctiveRingtones.isChecked();
                CallingModeActivity.LOG.info("Clicked 'Use distinctive ringtones', now " + c);
                callingModeActivity.updateRingtoneTitle();
                CallSettingsViewModel viewModel = callingModeActivity.getViewModel();
                viewModel.settingsStore.putBoolean("use_distinctive_ringing", c);
                // voipEnabled takes the value read back from the store after the write rather than
                // c itself.
                viewModel.voipEnabled.setValue(viewModel.settingsStore.useDistinctiveRinging());
                SettingsAnalytics.logSettingToggle(callingModeActivity.getAnalyticsHelper().tracker, 23, ConnectionFailureReason.SuccessResult.INSTANCE, c);
                return;
        }
    }
}

/*
 * One click-listener class serves three settings rows and picks its behavior from the action code
 * fixed at construction. Code 0 applies the analytics switch, 1 opens the About screen, and any
 * other value handles the IM address row. Every branch logs the click and works through the
 * fragment it holds.
 */
package max;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cysadex.settings.frontend.AboutActivity;
import max.ConnectionFailureReason.SuccessResult;

/**
 * The listener keeps no state of its own beyond the two final fields, so one instance can be
 * reused for every click on its row.
 */
public final class SettingsClickListener3 implements View.OnClickListener {
	public final int action;
	public final PasswordChanger settingsFragment;
	
	public SettingsClickListener3(PasswordChanger settingsFragment, int i) {
		this.action = i;
		this.settingsFragment = settingsFragment;
	}
	
	@Override
	public final void onClick(View view) {
		int i = this.action;
		PasswordChanger settingsFragment = this.settingsFragment;
		switch (i) {
			case 0 :
				// The switch has already changed when the click arrives, so its checked state is
				// the new value to apply.
				boolean analyticsEnabled = settingsFragment.getSettingsHolder().analytics.isChecked();
				PasswordChanger.LOG.info("Analytics " + (analyticsEnabled ? "enabled" : "disabled"));
				// The disable event is tracked before the setEnabled call below, and the enable
				// event only after it. When analytics is turned off, notification 401 is also
				// cancelled.
				if (!analyticsEnabled) {
					settingsFragment.getAnalyticsTracker().trackEvent("Setting changed", "Setting changed", "Analytics enabled", "Enabled", Boolean.FALSE);
					((NotificationManager) ((ValueHolder2) settingsFragment.notificationManagerLazy).getValue()).cancel(401);
				}
				AppPrefs prefs = AppPrefs.INSTANCE;
				// The preference is written before the view model is told, so the stored value and
				// the tracker setting follow the same switch state.
				prefs.putBoolean2("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", analyticsEnabled);
				SettingsAnalytics.logSettingToggle(settingsFragment.getSettingsViewModel().analyticsTracker, 18, SuccessResult.INSTANCE, analyticsEnabled);
				settingsFragment.getSettingsViewModel().analyticsTracker.setEnabled(analyticsEnabled);
				if (analyticsEnabled) {
					settingsFragment.getAnalyticsTracker().trackEvent("Setting changed", "Setting changed", "Analytics enabled", "Enabled", Boolean.TRUE);
				}
				return;
			case 1 :
				PasswordChanger.LOG.info("Clicked 'About'");
				Intent intent = new Intent(settingsFragment.getActivityContext(), AboutActivity.class);
				intent.putExtra("LaunchedFromSettings", true);
				settingsFragment.startActivity(intent);
				return;
			// Reached for every action value other than 0 and 1, negative values included.
			default :
				PasswordChanger.LOG.info("Clicked 'IM address'");
				String address = ImAccount.getAddress(settingsFragment.getImAccount());
				// With no address, the chat tab of the main screen opens and this activity
				// finishes. Otherwise a dialog is shown, with the address passed as its "message"
				// argument.
				if (address.length() == 0) {
					FragmentActivity activity = settingsFragment.requireActivity();
					MainUiLauncher.launchTab(activity, FeatureFlag2.CHAT, 0);
					settingsFragment.requireActivity().finish();
				} else {
					ChatAccountDeleteDialog dialog = new ChatAccountDeleteDialog();
					Bundle args = new Bundle();
					args.putString("message", address);
					dialog.setArguments(args);
					dialog.show(settingsFragment.requireActivity().getSupportFragmentManager(), "IMAccountDialog");
				}
				return;
		}
	}
}

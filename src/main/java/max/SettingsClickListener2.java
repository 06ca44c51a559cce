/*
 * Routes clicks on a PasswordChanger settings screen by action code: 0 starts a password change, 1
 * opens the problem-report activity, and any other code handles the transcription checkbox. The
 * checkbox branch asks NetworkChecker whether the EAS service is available. If it is not, the
 * branch logs analytics and flips the checkbox back. Otherwise it stores the new state, pushes it
 * to the engine, logs it and reapplies the notification option.
 */
package max;

import android.content.Intent;
import android.view.View;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.settings.frontend.ReportAProblemActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * All codes other than 0 and 1 reach the transcription branch.
     */
    public final int action;
    public final PasswordChanger fragment;

    public SettingsClickListener2(PasswordChanger fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                PasswordChanger.LOG.info("Clicked 'Change password'");
                PasswordChanger pass = this.fragment;
                pass.changePassword();
                break;
            }
            case 1: {
                PasswordChanger.LOG.info("Clicked 'Report a problem'");
                PasswordChanger pass = this.fragment;
                Intent intent = new Intent(pass.getHostContext(), ReportAProblemActivity.class);
                intent.putExtra("LaunchedFromSettings", true);
                intent.putExtra("HandleBackPress", true);
                pass.startActivity(intent);
                break;
            }
            default: {
                Logger3 logger = PasswordChanger.LOG;
                NetworkChecker.Service flags = NetworkChecker.Service.EAS;
                // checkAvailable receives R.string.error_toast_preamble_update, and a false result
                // means the checkbox change is not accepted.
                boolean enabled = flags.checkAvailable(R.string.error_toast_preamble_update);
                PasswordChanger pass = this.fragment;
                if (!enabled) {
                    logger.log(5, "User tried to change transcriptions but could not");
                    AnalyticsTracker tracker = pass.getAnalyticsHolder().tracker;

                    // The checked state read here is the one the user's click just produced, so
                    // analytics records the attempted value before the checkbox is reverted.
                    boolean checked = pass.getBinding().transcriptionCheckbox.isChecked();

                    SettingsAnalytics.logSettingToggle(
                            tracker, 20, ConnectionFailureReason.NetworkErrorFailure.INSTANCE, checked);

                    // Inverting the current state undoes the user's click.
                    pass.getBinding().transcriptionCheckbox.setChecked(!pass.getBinding().transcriptionCheckbox.isChecked());
                } else {
                    boolean checked = pass.getBinding().transcriptionCheckbox.isChecked();
                    // The checkbox state becomes the stored flag before the engine and analytics
                    // read it.
                    pass.transcriptionsEnabled = checked;

                    logger.info("Changed transcriptions (via checkbox) to " + pass.transcriptionsEnabled);

                    pass.getEngine().setTranscriptionsEnabled(pass.transcriptionsEnabled);

                    // Analytics: log setting toggle
                    SettingsAnalytics.logSettingToggle(
                            pass.getAnalyticsHolder().tracker,
                            20,
                            ConnectionFailureReason.SuccessResult.INSTANCE,
                            pass.transcriptionsEnabled);

                    pass.getEventBus().logEvent("Setting changed", "Setting changed", "Transcripts", "Enabled", pass.transcriptionsEnabled);

                    // Apply the transcription mode based on current state
                    int currentMode = pass.transcriptionMode.value;
                    // Four notify options apply only when transcriptions are both available and
                    // enabled. Otherwise mode 0 stays NEVER and every other mode collapses to
                    // VOICEMAIL, so mode 2 becomes TEXT when enabled but VOICEMAIL when disabled.
                    boolean case1 = pass.transcriptionsAvailable && pass.transcriptionsEnabled;

                    NotifyWhenOption option;
                    if (case1) {
                        if (currentMode == 0) {
                            option = NotifyWhenOption.NEVER;
                        } else if (currentMode == 1) {
                            option = NotifyWhenOption.VOICEMAIL;
                        } else if (currentMode == 2) {
                            option = NotifyWhenOption.TEXT;
                        } else if (currentMode == 3) {
                            option = NotifyWhenOption.BOTH;
                        } else {
                            // With transcriptions available and enabled, a mode outside 0 to 3
                            // throws IndexOutOfBoundsException.
                            throw new IndexOutOfBoundsException();
                        }
                    } else {
                        if (currentMode == 0) {
                            option = NotifyWhenOption.NEVER;
                        } else {
                            option = NotifyWhenOption.VOICEMAIL;
                        }
                    }

                    pass.applyTranscriptionOption(option);
                }
                break;
            }
        }
    }
}

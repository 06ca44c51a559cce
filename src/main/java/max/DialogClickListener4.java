/*
 * Runs the action for one button on one of several dialogs, picked by the stored int. The stored
 * object is cast to the type that branch needs, so kind and target must be paired at construction,
 * and a mismatch throws ClassCastException on the click. Most branches log and record analytics
 * first. They then finish the rating screen, delete a voicemail, launch meeting cancellation, open
 * settings, or request the next permission group.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cysadex.call.frontend.CallRatingActivity;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity.CancelMeeting;
import com.cysadex.settings.frontend.SettingsActivity;

import java.util.Collections;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

// Shared dialog button handler; "kind" selects which dialog's action runs.
public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 4 each have their own branch; every other value runs the default permission
     * branch.
     */
    public final int kind;
    /**
     * Typed as Object and cast inside each branch, so its runtime type must match what the branch
     * for this kind expects.
     */
    public final Object target;

    public DialogClickListener4(Object dependencyOwner, int i) {
        this.kind = i;
        this.target = dependencyOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The pressed button's id is never read, so the same action runs whichever button this
        // listener is attached to.
        switch (this.kind) {
            case 0:
                // Only logs and records a cancelled result; nothing is cleared on this path.
                CallLogFragment.ClearCallLogDialog this_onCreateDialog = (CallLogFragment.ClearCallLogDialog) this.target;
                CallLogFragment.LOG.info("Cancelled clearing call list");
                this_onCreateDialog.getDialogHandler().logEvent("User - Call history - Clear", Collections.singletonMap("Result", "User cancelled"));
                return;
            case 1:
                CallRatingActivity this_onOkClicked = (CallRatingActivity) this.target;
                CallRatingActivity.LOG2.info("Chose not to send additional feedback");
                Analytics.trackEvent(this_onOkClicked.getAppSettings(), "Call rating feedback", "Accepted", Boolean.FALSE);
                Analytics.trackEvent(this_onOkClicked.getAppSettings(), "User - Send feedback", "Submitted", "No", "Reason", ReportHelpers.crashTypeLabel(3));
                // Closes the rating screen after both events are tracked, without sending further
                // feedback.
                this_onOkClicked.finish();
                return;
            case 2:
                DeleteConfirmDialog this_onCreateDialog2 = (DeleteConfirmDialog) this.target;
                DeleteConfirmDialog.LOG.info("Confirmed deletion of single message");
                // The message to delete is identified by the dialog's timestamp and handed to the
                // fragment the dialog targets.
                Fragment targetFragment = this_onCreateDialog2.getTargetFragment();
                (targetFragment instanceof VoicemailListFragment ? (VoicemailListFragment) targetFragment : null).deleteMessage(this_onCreateDialog2.timestamp);
                return;
            case 3:
                InviteMeetingParticipantsActivity this_createCancelDialog = (InviteMeetingParticipantsActivity) this.target;
                Logger log = InviteMeetingParticipantsActivity.logger;
                // Launches in the activity's lifecycle scope, so the cancellation work is
                // cancelled along with that scope when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this_createCancelDialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelMeeting(this_createCancelDialog, null));
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) this.target;
                BaseOrientationActivity.logger.info("Clicked 'Go to settings' on 'Set default orientation' dialog");
                Analytics.trackEvent(mainActivity.getAppSettings(), "Set default orientation dialog option selected", "Selected option",
                        "Go to settings");
                mainActivity.getServiceProvider().logEvent("Orientation - Restart dialog", Collections.singletonMap("Action", OrientationActions.nameOf(1)));
                // Dismisses the dialog before recording the flag and leaving for the settings
                // screen.
                dialog.dismiss();
                mainActivity.getOrientationManager().putBoolean("OrientationPopupSeenDialog", true);
                Intent settingsIntent = new Intent(mainActivity, SettingsActivity.class);
                // This extra asks the settings screen to scroll to the orientation option.
                settingsIntent.putExtra("ScrollToAppOrientationOption", true);
                mainActivity.startActivity(settingsIntent);
                return;
            default:
                PermissionRequestManager this_requestPermissionGroupWithoutShowingErrorDialog = (PermissionRequestManager) this.target;
                // Every unmatched kind ends here, moving the manager on to its next permission
                // group.
                this_requestPermissionGroupWithoutShowingErrorDialog.requestNextGroup(false);
                return;
        }
    }
}

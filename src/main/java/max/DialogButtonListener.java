/*
 * One click listener shared by several dialogs, where the integer given to the constructor picks
 * what a click does. Cases 0, 3 and 4 dismiss the dialog, and cases 1 and 3 write a log line. Case
 * 2 only fetches a logger. Any other value logs a cancel click and records an analytics event with
 * an Action entry.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.vm.frontend.DeliveryReportActivity;

import java.util.Collections;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DialogButtonListener(int i) {
        this.buttonId = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index of the clicked button (i) is ignored, and only buttonId picks the branch, so
        // one instance acts the same for every button of its dialog.
        switch (this.buttonId) {
            case 0: {
                Logger3 logger = ChangeExpiredPasswordActivity.logger;
                dialogInterface.dismiss();
                return;
            }
            case 1:
                PasswordChangeDialogFragment.LOG.info("Clicked OK from successful password change dialog");
                return;
            case 2: {
                Logger logger = DeliveryReportActivity.Companion.getLogger();
                return;
            }
            case 3:
                RecipientInfoDialog.LOG.info("Clicked OK after invalid chat address popup");
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            // Every id outside 0 to 4 lands here, negative ones included.
            default:
                TeamsAppHelper.LOG.info("Clicked 'Cancel' on the 'Microsoft Teams Required' dialog");
                TeamsAppHelper.INSTANCE.getClass();
                TeamsAppHelper.getAnalyticsTracker()
                        .logEvent("Teams \u2013 App install required dialog", Collections.singletonMap("Action", KeyOperations.buttonLabel(1)));
                return;
        }
    }
}

/*
 * Handles a dialog being cancelled, for example by the back button; kind chooses which handling
 * runs.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.settings.frontend.ReportAProblemActivity;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    /**
     * Selects the branch in onCancel; 0 logs an info line about the share-meeting dialog.
     */
    public final int kind;

    public DialogCancelListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                MeetingHelper.LOG.info("Dismissed Share Meeting URL dialog via back button");
                return;
            default:
                Logger3 logger3 = ReportAProblemActivity.LOG;
                return;
        }
    }
}

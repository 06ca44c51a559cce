/*
 * Logs when the share-meeting dialog is cancelled and takes no other action.
 */
package max;

import android.content.DialogInterface;

public final class ShareMeetingDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        MeetingHelper.LOG.info("Dismissed Share Meeting URL dialog via back button");
    }
}

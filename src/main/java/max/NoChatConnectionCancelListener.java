package max;

import android.content.DialogInterface;

/**
 * A back-button cancel is only logged here and triggers no other action.
 */
public final class NoChatConnectionCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        MeetingHelper.LOG.info("Dismissed no chat connection dialog via back button");
    }
}

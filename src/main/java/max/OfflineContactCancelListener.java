package max;

import android.content.DialogInterface;

/**
 * A back-button cancel is only logged here and triggers no other action.
 */
public final class OfflineContactCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        MeetingHelper.LOG.info("Dismissed offline contact dialog via back button");
    }
}

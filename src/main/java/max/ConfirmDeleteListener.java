/*
 * Dialog button listener whose behaviour is chosen by the mode given at construction. Mode 0 only
 * reads the security-email dialog's logger and returns. Any other mode logs that deletion of a
 * single message was cancelled.
 */
package max;

import android.content.DialogInterface;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final int mode;

    public ConfirmDeleteListener(int i) {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                {
                    // nothing to do for this button beyond loading the dialog's logger
                    Logger3 logger = ChangeSecurityEmailDialog.LOGGER;
                    return;
                }
            default:
                DeleteConfirmDialog.LOG.info("Cancelled deletion of single message");
                return;
        }
    }
}

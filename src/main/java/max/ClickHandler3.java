/*
 * Dialog button listener that only logs: the which value fixed at construction picks the message,
 * and the clicked button index is ignored.
 */
package max;

import android.content.DialogInterface;

public final class ClickHandler3 implements DialogInterface.OnClickListener {
    public final int which;

    public ClickHandler3(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        // 0 logs the password-failure OK, 1 logs the security email OK, and any other value logs
        // the cancelled delete-all.
        switch (this.which) {
            case 0:
                ChangePasswordFailedDialog.log.info("Clicked OK button");
                return;
            case 1:
                SecurityEmailChangedDialogFragment.LOG.info("Clicked OK from successful security email change dialog");
                return;
            default:
                DeleteAllDialog.LOG.info("Cancelled deletion of all messages");
                return;
        }
    }
}

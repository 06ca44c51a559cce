/*
 * Dialog click listener whose constructor-chosen kind selects what a click does: log and cancel
 * the dialog, log only, or do nothing.
 */
package max;

import android.content.DialogInterface;

public final class DialogClickListener6 implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener6(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 ignores the click, 1 logs and cancels the dialog, and any other value only logs
        // through TryAgainDialogFragment's logger.
        switch (kind) {
            case 0:
                break;
            case 1:
                AppLog.LOG.info("Clicked OK on failed dialog");
                dialog.cancel();
                break;
            default:
                TryAgainDialogFragment.LOG.info("Clicked OK from failed password reset dialog");
                break;
        }
    }

}

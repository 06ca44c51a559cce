package max;

import android.content.DialogInterface;

/**
 * The "later"/"cancel"/"no" button of the app's simple dialogs: it only closes the dialog. kind
 * tells the dialogs that use it apart.
 */
public final class DismissAction implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

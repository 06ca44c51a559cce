/*
 * Dialog OK-button listener that only writes a log line; the dialog and the button index are
 * ignored.
 */
package max;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageDialogFragment.LOG.log("Clicked OK button");
    }
}

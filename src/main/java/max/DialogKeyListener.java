package max;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the app's single-choice dialogs: Back closes the dialog, as Cancel does.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Guess: only the release of Back acts, so the dialog closes once per press.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}

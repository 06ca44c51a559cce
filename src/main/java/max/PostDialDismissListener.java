/*
 * Closes the PostDialDialogActivity whenever the dialog it listens to is dismissed, whatever
 * caused the dismissal, so closing the dialog also ends the screen.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.call.frontend.PostDialDialogActivity;

public final class PostDialDismissListener implements DialogInterface.OnDismissListener {
    public final PostDialDialogActivity activity;

    public PostDialDismissListener(PostDialDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}

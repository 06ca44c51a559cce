/*
 * Handles a dialog cancel for one of two callers, chosen by the integer given at construction: 0
 * treats the caller as an AppChooserDialog, and any other value treats it as a
 * ReportAProblemActivity.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.settings.frontend.ReportAProblemActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (switchingField) {
            case 0: {
                AppChooserDialog dialog = (AppChooserDialog) caller;
                AppChooserDialog.logger.info("Cancelled select application method with back button");
                // Dismisses the dialog first, then runs the optional dismissal callback, which is
                // skipped when unset.
                dialogInterface.dismiss();

                Runnable onDismiss  = dialog.onDismiss;
                if ( onDismiss != null) {
                    onDismiss.run();
                }
                break;
            }
            default: {
                ReportAProblemActivity activity = (ReportAProblemActivity) caller;

                // Either way the cancel is recorded with the value 2, in the tracker that matches
                // whether an upload is running, and then the activity closes.
                if ( activity.uploadInProgress ) {
                    activity.trackFollowupEmail( 2 );
                } else {
                    activity.trackEmailSubmission( 2 );
                }
                activity.finish();
                break;
            }
        }

    }

    public final int switchingField;
    public final Object caller;

    /**
     * The caller must be of the class that matches the index, or the cast in onCancel throws.
     */
    public DialogCancelListener(Object caller, int i) {
        this.switchingField = i;
        this.caller = caller;
    }
}

/*
 * Supplies a dialog to the DialogFragment framework and forwards cancellation to an optional
 * listener. The dialog is either one assigned to the dialog field beforehand or a lazily built
 * empty AlertDialog.
 */
package max;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends DialogFragment {
    /**
     * When set before onCreateDialog runs, this exact dialog is returned and nothing else is
     * built.
     */
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public AlertDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, cancellation is ignored here.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // Without a preset dialog, the fragment is told not to show a dialog itself. The
            // fallback AlertDialog is built once and reused on later calls.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                // Throws when the fragment has no activity, because the builder needs one as its
                // context.
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }

    /**
     * The int argument is ignored, so this gives the same result as the no-argument constructor.
     */
    public AlertDialogFragment(int i) {
    }
}

/*
 * A DialogFragment whose dialog and cancel handling can be set from outside through its public
 * fields. onCreateDialog returns a preassigned dialog when there is one. Otherwise it builds an
 * empty AlertDialog and caches it for later calls. onCancel forwards to the cancel listener only
 * when one is set.
 */
package max;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public class CancellableDialogFragment extends androidx.fragment.app.DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            // With no preset dialog, the fragment stops showing a dialog itself, even though an
            // AlertDialog is still built and returned.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Context context = getContext();
                // The fragment must be attached, since building the AlertDialog needs its Context.
                Preconditions.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            return this.alertDialog;
        }
        return dialog;
    }
}

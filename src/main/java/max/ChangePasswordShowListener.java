/*
 * Runs when the change-password dialog is shown. It enables the fragment's inputs, replaces the
 * click handler of dialog button -1 with an ActivityClickListener in mode 4, and adds a
 * DialogKeyListener to the binding's container view.
 */
package max;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class ChangePasswordShowListener implements DialogInterface.OnShowListener {
    public final ChangePasswordDialogFragment presenter;
    public final AlertDialog dialog;
    public final ChangePasswordDialogBinding keyListener;

    public ChangePasswordShowListener(ChangePasswordDialogFragment changePasswordDialogFragment, AlertDialog alertDialog, ChangePasswordDialogBinding changePasswordDialogBinding) {
        this.presenter = changePasswordDialogFragment;
        this.dialog = alertDialog;
        this.keyListener = changePasswordDialogBinding;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ChangePasswordDialogFragment changePasswordDialogFragment = this.presenter;
        changePasswordDialogFragment.setInputsEnabled(true);
        // This happens in onShow because AlertDialog.getButton returns null until the dialog has
        // been shown. Setting the button view's own click listener also replaces the dialog's
        // default handling of that button.
        this.dialog.getButton(-1).setOnClickListener(new ActivityClickListener(changePasswordDialogFragment, 4));
        this.keyListener.changePasswordDialogContainer.setOnKeyListener(new DialogKeyListener(this.keyListener, changePasswordDialogFragment, 0));
    }
}

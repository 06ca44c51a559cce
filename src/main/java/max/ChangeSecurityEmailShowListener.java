/*
 * Wires up a change-security-email dialog once it is shown: inputs are enabled, the positive
 * button gets its own click handler, and the Done key listener goes on the password box when email
 * login is supported, otherwise on the security email box.
 */
package max;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class ChangeSecurityEmailShowListener implements DialogInterface.OnShowListener {
    public final ChangeSecurityEmailDialog presenter;
    public final AlertDialog dialog;
    public final SecurityEmailBinding buttons;

    public ChangeSecurityEmailShowListener(ChangeSecurityEmailDialog changeSecurityEmailDialog, AlertDialog alertDialog, SecurityEmailBinding securityEmailViews) {
        this.presenter = changeSecurityEmailDialog;
        this.dialog = alertDialog;
        this.buttons = securityEmailViews;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ChangeSecurityEmailDialog changeSecurityEmailDialog = this.presenter;
        changeSecurityEmailDialog.setInputsEnabled(true);
        // -1 is the positive button, which only exists after the dialog is shown; setting a
        // listener directly on the button keeps a click from dismissing the dialog by itself.
        this.dialog.getButton(-1).setOnClickListener(new ClickHandler(changeSecurityEmailDialog, 5));
        boolean supportsEmailLogin = changeSecurityEmailDialog.supportsEmailLogin();
        SecurityEmailBinding views = this.buttons;
        (supportsEmailLogin ? views.passwordEntryBox : views.securityEmailEntryBox).getEditText().setOnKeyListener(new DoneKeyListener(changeSecurityEmailDialog));
    }
}

/*
 * Runs once the forward-number dialog appears. It wires the positive button, then pre-fills the
 * number field. After recreation the number comes from saved state; otherwise it comes from the
 * fragment's arguments and is formatted for display. It reads the fragment's LOG, binding, lazy
 * number formatter and dialog.
 */
package max;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import kotlin.Lazy;

public final class ContactChooserShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ForwardNumberDialogFragment fragment;
    public final Bundle savedState;

    public ContactChooserShowListener(androidx.appcompat.app.AlertDialog bVar, ForwardNumberDialogFragment forwardNumberDialogFragment, Bundle bundle) {
        this.dialog = bVar;
        this.fragment = forwardNumberDialogFragment;
        this.savedState = bundle;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        String number;
        Logger3 logger3 = ForwardNumberDialogFragment.LOG;
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        ForwardNumberDialogFragment fragment = this.fragment;
        // The click handler is attached before the activity check, so the positive button (-1 is
        // BUTTON_POSITIVE) is wired even when the method returns early.
        alertDialog.getButton(-1).setOnClickListener(new ClickHandler4(2, fragment, alertDialog));
        // Without an activity, a warning is logged at level 5 and the field is not filled.
        if (fragment.getActivity() == null) {
            logger3.log(5, "no activity to show contact number chooser dialog");
            return;
        }
        Bundle bundle = this.savedState;
        // Saved state takes precedence, and its value is used exactly as stored. The argument
        // value instead goes through the lazily created PhoneFormatter, and a missing argument
        // yields null.
        if (bundle != null) {
            number = bundle.getString("forwarding_number");
        } else {
            String string = fragment.requireArguments().getString("forwarding_number");
            number = string != null ? ((PhoneFormatter) ((Lazy) fragment.numberLookup).getValue()).format(string) : null;
        }
        // A null or empty number leaves the field as it is and disables the positive button. That
        // only works when the fragment's dialog is an androidx.appcompat.app.AlertDialog.
        if (number != null && number.length() != 0) {
            LogRedactor.redact(number);
            // getEditText can return null, in which case the number is simply not shown.
            TextView editText = fragment.getBinding().editLayout.getEditText();
            if (editText != null) {
                editText.setText(number);
            }
        } else {
            androidx.appcompat.app.AlertDialog shownDialog = null;
            Dialog v = fragment.getDialog();
            if (v instanceof androidx.appcompat.app.AlertDialog) {
                shownDialog = (androidx.appcompat.app.AlertDialog) v;
            }
            if (shownDialog != null) {
                shownDialog.getButton(-1).setEnabled(false);
            }
        }
    }
}

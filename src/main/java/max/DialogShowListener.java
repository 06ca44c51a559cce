/*
 * When the dialog is shown, sets the input dialog's button state from the current text of its
 * input field.
 */
package max;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final InputDialogFragment dialog;

    public DialogShowListener(InputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        TextInputLayout editTextLayout = dialog.editTextLayout;

        EditText editText = editTextLayout.getEditText();
        // If there is no EditText, the ternary yields null, and String.valueOf turns that into the
        // four-character string "null", not an empty string.
        dialog.updateButtonState(String.valueOf(editText != null ? editText.getText() : null));
    }
}

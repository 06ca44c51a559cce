/*
 * OK-button handler for an input dialog: it logs the dialog's title, passes the fragment and the
 * edit text's current contents to the fragment's result callback, then dismisses the dialog.
 */
package max;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PositiveButtonClickListener implements View.OnClickListener {
    public final CustomDialogViews binding;
    public final Dialog dialog;
    public final InputDialogFragment dialogFragment;

    public PositiveButtonClickListener(InputDialogFragment inputDialogFragment, CustomDialogViews customDialogViews, Dialog dialog) {
        this.dialogFragment = inputDialogFragment;
        this.binding = customDialogViews;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger2 = InputDialogFragment.LOG;
        InputDialogFragment inputDialogFragment = this.dialogFragment;
        String str = inputDialogFragment.title;
        // title and the callback are Kotlin lateinit properties; reading either before it is set
        // throws UninitializedPropertyAccessException. The throw null only satisfies the compiler.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        logger2.info("Clicked 'OK' on the " + str + " dialog");
        Function2 function2 = inputDialogFragment.getOnResult();
        if (function2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onPositiveButtonClicked");
            throw null;
        }
        // String.valueOf turns a null text into the string "null" rather than failing. The dialog
        // is dismissed only after the callback returns, so a callback that throws leaves the
        // dialog open.
        function2.invoke(inputDialogFragment, String.valueOf(this.binding.editTextBinding.editText.getText()));
        this.dialog.dismiss();
    }
}

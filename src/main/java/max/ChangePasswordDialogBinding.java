package max;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

public final class ChangePasswordDialogBinding implements ViewBinding {
    public final TextInputEditText changePasswordDialogContainer;
    public final TextInputEditText confirmNewPasswordEntryBox;
    public final TextInputEditText newPasswordEntryBox;
    public final ScrollView rootView;

    /**
     * The three text fields bind by position: container first, confirm entry second, new-password
     * entry third. Swapping arguments swaps the fields without any error.
     */
    public ChangePasswordDialogBinding(ScrollView scrollView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3) {
        this.rootView = scrollView;
        this.changePasswordDialogContainer = textInputEditText;
        this.confirmNewPasswordEntryBox = textInputEditText2;
        this.newPasswordEntryBox = textInputEditText3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

package max;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for a dialog whose scroll-view root holds a password field and a phone name field.
 */
public final class ScrollDialogBinding implements ViewBinding {

    public final ScrollView rootView;

    public final TextInputEditText changePasswordField;

    public final TextInputEditText phoneNameField;

    public ScrollDialogBinding(ScrollView rootView,
                               TextInputEditText changePasswordField,
                               TextInputEditText phoneNameField) {
        this.rootView = rootView;
        this.changePasswordField = changePasswordField;
        this.phoneNameField = phoneNameField;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}

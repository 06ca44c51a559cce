/*
 * View binding for the check-again dialog that exposes the dialog's RelativeLayout root through
 * getRoot.
 */
package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class CheckAgainDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * getRoot returns exactly the RelativeLayout passed here, so this argument must be the
     * layout's root view.
     */
    public CheckAgainDialogBinding(RelativeLayout rootView, MaterialButton cancelButton, MaterialButton checkAgainButton, TextView dialogContainer, TextView overlayTint, MaterialButton textBody) {
        this.rootView = rootView;
    }
}

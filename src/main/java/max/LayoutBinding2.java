/*
 * Holds the root ConstraintLayout and its dialed-number EditText for one layout, exposing the root
 * through the ViewBinding contract.
 */
package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding2 implements ViewBinding {
    public final EditText dialedNumberView;

    public final ConstraintLayout root;

    public LayoutBinding2(ConstraintLayout root, EditText dialedNumberView) {
        this.root = root;
        this.dialedNumberView = dialedNumberView;
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }
}

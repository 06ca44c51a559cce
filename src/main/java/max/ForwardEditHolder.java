package max;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the root layout and the forward text field; getRoot returns the LinearLayout passed in.
 */
public final class ForwardEditHolder implements ViewBinding {
    public final LinearLayout rootView;
    
    public final TextInputLayout callManagerForwardEditText;

    public ForwardEditHolder(LinearLayout rootView, TextInputLayout callManagerForwardEditText) {
        this.rootView = rootView;
        this.callManagerForwardEditText = callManagerForwardEditText;
    }

    @Override // max.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds the views of a chat-disabled layout: a ConstraintLayout root, a MaterialButton and a
 * RelativeLayout. The binding only stores the references it is given; it neither inflates nor
 * looks up any view itself.
 */
package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ChatDisabledBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton chatAccountLoginHint;
    public final RelativeLayout chatDisabledImage;

    public ChatDisabledBinding(ConstraintLayout rootView, MaterialButton chatAccountLoginHint, RelativeLayout chatDisabledImage) {
        this.rootView = rootView;
        this.chatAccountLoginHint = chatAccountLoginHint;
        this.chatDisabledImage = chatDisabledImage;
    }

    @Override
    public final View getRoot() {
        // The root passed to the constructor is what callers attach or display.
        return rootView;
    }
}

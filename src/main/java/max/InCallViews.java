package max;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.call.frontend.CheckableImageButton;
import com.cysadex.call.frontend.TwoStateButton;

/**
 * Holds a ConstraintLayout root and five call-control views. getRoot returns only the root.
 */
public final class InCallViews implements er4 {
    public final ConstraintLayout rootView;

    public final CheckableImageButton changeCameraButton;

    public final Button hangupButton;

    public final FrameLayout hideKeypadButton;

    public final TwoStateButton inVideoMoreButton;

    public final CheckableImageButton sendVideoButton;

    public InCallViews(ConstraintLayout constraintLayout, CheckableImageButton checkableImageButton, Button button, FrameLayout frameLayout, TwoStateButton twoStateButton, CheckableImageButton checkableImageButton2) {
        this.rootView = constraintLayout;
        this.changeCameraButton = checkableImageButton;
        this.hangupButton = button;
        this.hideKeypadButton = frameLayout;
        this.inVideoMoreButton = twoStateButton;
        this.sendVideoButton = checkableImageButton2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

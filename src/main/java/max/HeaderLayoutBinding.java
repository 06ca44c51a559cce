package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the header layout. It holds the containers, and getRoot returns the
 * ConstraintLayout root.
 */
public final class HeaderLayoutBinding implements ViewBinding {
    public final LinearLayout buttonContainer;
    public final LinearLayout contentContainer;
    public final FrameLayout descriptionContainer;
    public final LinearLayout headerImageContainer;
    public final ConstraintLayout root;

    public HeaderLayoutBinding(ConstraintLayout rootView, LinearLayout buttonContainer, LinearLayout contentContainer, FrameLayout descriptionContainer,
                               LinearLayout headerImageContainer) {
        this.root = rootView;
        this.buttonContainer = buttonContainer;
        this.contentContainer = contentContainer;
        this.descriptionContainer = descriptionContainer;
        this.headerImageContainer = headerImageContainer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

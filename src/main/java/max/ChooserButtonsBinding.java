package max;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Holds the views of the chooser layout; getRoot returns the LinearLayout.
 */
public final class ChooserButtonsBinding implements ViewBinding {
    public final Button documentButton;
    public final Button photoAndVideoButton;
    public final LinearLayout rootView;

    public ChooserButtonsBinding(LinearLayout rootView, Button buttonDocument, Button buttonPhotoAndVideo) {
        this.rootView = rootView;
        this.documentButton = buttonDocument;
        this.photoAndVideoButton = buttonPhotoAndVideo;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

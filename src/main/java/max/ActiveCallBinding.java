package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the layout's views, fixed at construction. Go by the declared types: contactImage is a
 * TextView and contactInitials is an ImageView.
 */
public final class ActiveCallBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView callRatingCloseArrow;

    public final TextView contactImage;

    public final ImageView contactInitials;

    public final ImageView ctdContainer;

    public final ImageView ctdImage;

    public final TextView ctdLogo;

    public final TextView endCallButton;

    public final TextView hideCallButton;

    public ActiveCallBinding(ConstraintLayout rootView, ImageView callRatingCloseArrow, TextView contactImage, ImageView contactInitials, ImageView ctdContainer, ImageView ctdImage, TextView ctdLogo, TextView endCallButton, TextView hideCallButton) {
        this.rootView = rootView;
        this.callRatingCloseArrow = callRatingCloseArrow;
        this.contactImage = contactImage;
        this.contactInitials = contactInitials;
        this.ctdContainer = ctdContainer;
        this.ctdImage = ctdImage;
        this.ctdLogo = ctdLogo;
        this.endCallButton = endCallButton;
        this.hideCallButton = hideCallButton;
    }

    @Override
    public final View getRoot() {
        // The root is the ConstraintLayout passed in.
        return this.rootView;
    }
}

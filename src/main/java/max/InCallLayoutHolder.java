package max;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the in-call layout. It holds the root and the child views and bindings passed
 * in, and getRoot returns the root constraint layout.
 */
public final class InCallLayoutHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContactInfoBinding contactInfoContainerSimplified;
    public final InCallViews guidelineHorizontal;
    public final HorizontalGuidelineBinding guidelineHorizontalBottom;
    public final ImageView guidelineVerticalRight;
    public final ConstraintLayout hangupButtonRow;
    public final RemoteVideoBinding inCallGuidelineSecondVertical;

    /**
     * Fields are assigned by argument position, not by name. Swapping two arguments of the same
     * type still compiles but binds the wrong views.
     */
    public InCallLayoutHolder(ConstraintLayout rootView, ContactInfoBinding contactInfoContainerSimplified, InCallViews guidelineHorizontal, HorizontalGuidelineBinding guidelineHorizontalBottom, ImageView guidelineVerticalRight, ConstraintLayout hangupButtonRow, RemoteVideoBinding inCallGuidelineSecondVertical) {
        this.rootView = rootView;
        this.contactInfoContainerSimplified = contactInfoContainerSimplified;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineHorizontalBottom = guidelineHorizontalBottom;
        this.guidelineVerticalRight = guidelineVerticalRight;
        this.hangupButtonRow = hangupButtonRow;
        this.inCallGuidelineSecondVertical = inCallGuidelineSecondVertical;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

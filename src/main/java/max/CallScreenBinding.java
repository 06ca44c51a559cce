package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the call screen's views so callers reach them without lookups. Every field is set once in
 * the constructor and is final, so a layout change means updating both the field list and the
 * constructor.
 */
public final class CallScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CallEventPersistentToast callEventPersistentToast;
    public final ContactInfoContainerSimplified contactInfoContainerSimplified;
    public final FavouritesOverlay favouritesOverlay;
    public final ImageView hangupButton;
    public final View hangupButtonRow;
    public final FrameLayout hideKeypadButton;
    public final ConstraintLayout inCallContainer;
    public final InCallGuideline inCallGuidelineFirstVertical;
    public final AppCompatImageView inCallGuidelineSecondVertical;
    public final InCallInclude inCallInclude;

    public CallScreenBinding(ConstraintLayout rootView, CallEventPersistentToast callEventPersistentToast,
            ContactInfoContainerSimplified contactInfoContainerSimplified, FavouritesOverlay favouritesOverlay,
            ImageView hangupButton, View hangupButtonRow, FrameLayout hideKeypadButton,
            ConstraintLayout inCallContainer, InCallGuideline inCallGuidelineFirstVertical,
            AppCompatImageView inCallGuidelineSecondVertical, InCallInclude inCallInclude) {
        this.rootView = rootView;
        this.callEventPersistentToast = callEventPersistentToast;
        this.contactInfoContainerSimplified = contactInfoContainerSimplified;
        this.favouritesOverlay = favouritesOverlay;
        this.hangupButton = hangupButton;
        this.hangupButtonRow = hangupButtonRow;
        this.hideKeypadButton = hideKeypadButton;
        this.inCallContainer = inCallContainer;
        this.inCallGuidelineFirstVertical = inCallGuidelineFirstVertical;
        this.inCallGuidelineSecondVertical = inCallGuidelineSecondVertical;
        this.inCallInclude = inCallInclude;
    }

    /**
     * Returns the outer ConstraintLayout passed as rootView, not inCallContainer, which is a
     * separate nested layout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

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

    public static CallScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_event_persistent_toast;
            CallEventPersistentToast callEventPersistentToast = ViewBindings.findChildViewById(rootView, id);
            if (callEventPersistentToast == null) {
                break missingId;
            }
            id = R.id.contact_info_container_simplified;
            ContactInfoContainerSimplified contactInfoContainerSimplified = ViewBindings.findChildViewById(rootView, id);
            if (contactInfoContainerSimplified == null) {
                break missingId;
            }
            id = R.id.favourites_overlay;
            FavouritesOverlay favouritesOverlay = ViewBindings.findChildViewById(rootView, id);
            if (favouritesOverlay == null) {
                break missingId;
            }
            id = R.id.hangupButton;
            ImageView hangupButton = ViewBindings.findChildViewById(rootView, id);
            if (hangupButton == null) {
                break missingId;
            }
            id = R.id.hangupButtonRow;
            View hangupButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (hangupButtonRow == null) {
                break missingId;
            }
            id = R.id.hide_keypad_button;
            FrameLayout hideKeypadButton = ViewBindings.findChildViewById(rootView, id);
            if (hideKeypadButton == null) {
                break missingId;
            }
            id = R.id.in_call_container;
            ConstraintLayout inCallContainer = ViewBindings.findChildViewById(rootView, id);
            if (inCallContainer == null) {
                break missingId;
            }
            id = R.id.in_call_guideline_first_vertical;
            InCallGuideline inCallGuidelineFirstVertical = ViewBindings.findChildViewById(rootView, id);
            if (inCallGuidelineFirstVertical == null) {
                break missingId;
            }
            id = R.id.inCallGuidelineSecondVertical;
            AppCompatImageView inCallGuidelineSecondVertical = ViewBindings.findChildViewById(rootView, id);
            if (inCallGuidelineSecondVertical == null) {
                break missingId;
            }
            id = R.id.in_call_include;
            InCallInclude inCallInclude = ViewBindings.findChildViewById(rootView, id);
            if (inCallInclude == null) {
                break missingId;
            }
            return new CallScreenBinding((ConstraintLayout) rootView, callEventPersistentToast, contactInfoContainerSimplified, favouritesOverlay, hangupButton, hangupButtonRow, hideKeypadButton, inCallContainer, inCallGuidelineFirstVertical, inCallGuidelineSecondVertical, inCallInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

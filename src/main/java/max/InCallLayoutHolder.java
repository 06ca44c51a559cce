/*
 * Plain holder whose constructor only stores what it is given; it does no view lookups or changes
 * of its own.
 */
package max;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the in-call video layout. It holds the root and the child views and bindings
 * passed in, and getRoot returns the root constraint layout.
 */
public final class InCallLayoutHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ContactInfoBinding contactInfoContainer;
    public final InCallViews hangupButtonRow;
    public final InCallIncludeBinding inCallInclude;
    public final ImageView inVideoArrowDownward;
    /**
     * A second constraint layout besides rootView, and not the one that getRoot returns.
     */
    public final ConstraintLayout inCallContainer;
    public final RemoteVideoBinding remoteVideoContainer;

    /**
     * Each argument is stored as passed, with no null checks, so each field is exactly what the
     * caller supplied.
     */
    public InCallLayoutHolder(ConstraintLayout rootView, ContactInfoBinding contactInfoContainer, InCallViews hangupButtonRow, InCallIncludeBinding inCallInclude, ImageView inVideoArrowDownward, ConstraintLayout inCallContainer, RemoteVideoBinding remoteVideoContainer) {
        this.rootView = rootView;
        this.contactInfoContainer = contactInfoContainer;
        this.hangupButtonRow = hangupButtonRow;
        this.inCallInclude = inCallInclude;
        this.inVideoArrowDownward = inVideoArrowDownward;
        this.inCallContainer = inCallContainer;
        this.remoteVideoContainer = remoteVideoContainer;
    }

    /**
     * Always returns rootView, never inCallContainer.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

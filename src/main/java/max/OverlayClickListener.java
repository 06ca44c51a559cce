package max;

import android.view.View;

/**
 * Clicks on the in-call favourites overlay's buttons. Kind 2 is the primary button. Guess: it
 * closes the overlay and ends its session (no caller builds ContactListItemBinder).
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final OverlayBinding overlay;
    public final ContactListItemBinder binder;

    public OverlayClickListener(int kind, OverlayBinding overlay, ContactListItemBinder binder) {
        this.kind = kind;
        this.overlay = overlay;
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 2) {
            overlay.root.setVisibility(View.GONE);
            binder.dragHelper = null;
        }
    }
}

/*
 * Observer that stores each value it receives as the overlay's status text; a non-String value
 * fails the cast.
 */
package max;

import com.cysadex.overlay.ui.CallOverlay;

public final class OverlayTextSetter implements ValueObserver {

    public final CallOverlay overlay;

    public OverlayTextSetter(CallOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        overlay.statusText = (String) obj;
    }
}

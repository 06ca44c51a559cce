/*
 * A deferred action on a call overlay, selected by kind. Kind 0 reports an action on the
 * favourites row, and every other kind makes the overlay handle visible. If the required view has
 * not been set yet, it throws Kotlin's uninitialized-property exception; otherwise it returns
 * Unit.
 */
package max;

import android.view.View;

import com.cysadex.overlay.ui.CallOverlay;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAction implements Producer {
    public final int kind;
    public final CallOverlay overlay;

    public OverlayAction(CallOverlay overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CallOverlay overlay = this.overlay;
                CallOverlay.OverlayRow row = overlay.favouritesRow;
                if (row != null) {
                    row.reportAction();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rowFavorites");
                    throw null;
                }
            default:
                View view = this.overlay.overlayHandle;
                if (view != null) {
                    // 0 is View.VISIBLE.
                    view.setVisibility(0);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
                    throw null;
                }
        }
        return Unit.INSTANCE;
    }
}

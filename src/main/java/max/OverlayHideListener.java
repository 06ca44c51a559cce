/*
 * Runs when a hide animation ends: it makes the overlay's call-state layout invisible, then fades
 * out every label, every icon and the close handle of a CallOverlay. Only the close handle's fade
 * carries a listener, built from the overlay and onComplete, so the next step starts once that
 * last fade finishes.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.overlay.ui.CallOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayHideListener extends AnimatorListenerAdapter {
    public final CallOverlay overlay;
    public final Producer<Unit> onComplete;

    public OverlayHideListener(CallOverlay overlay, Producer<Unit> onComplete) {
        this.overlay = overlay;
        this.onComplete = onComplete;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CallOverlay overlay = this.overlay;
        View stateLayout = overlay.overlayCallStateLayout;
        if (stateLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayCallStateLayout");
            throw null;
        }
        // Value 4 is View.INVISIBLE, so the layout keeps its space but is not drawn.
        stateLayout.setVisibility(4);
        OverlayAnimatorListener listener = new OverlayAnimatorListener(overlay, this.onComplete);
        Iterator iterator = overlay.getLabelViews().iterator();

        while (iterator.hasNext()) {
            View textView = (TextView) iterator.next();
            // Labels fade from their current alpha, so a half-faded label does not jump back to
            // full opacity; icons and the handle start from 1.0.
            CallOverlay.fadeOut(textView, 10L, textView.getAlpha(), null);
        }

        for (LinearLayout layout : (ArrayList<LinearLayout>) overlay.getIconViews()) {
            CallOverlay.fadeOut(layout, 10L, 1.0F, null);
        }

        ImageView closeHandle = overlay.closeHandle;
        // Throws if closeHandle was never set, before any listener could be attached.
        if (closeHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
            throw null;
        }
        // Every fade here lasts 10 ms.
        CallOverlay.fadeOut(closeHandle, 10L, 1.0F, listener);
    }
}

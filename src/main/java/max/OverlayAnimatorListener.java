/*
 * Drives the end of a CallOverlay close animation. When the animator finishes, the listener hides
 * the close handle and icon rows, removes the labels from layout, and starts the overlay's
 * favourites animation in reverse. The completion callback is handed to a HandleShownListener
 * rather than being run here.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.HandleShownListener;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public final Object payload;

    // Mode 1 (an R8-merged androidx Transition animator listener over its private animator lists)
    // is dropped: nothing here builds it and the served Transition tracks its own animators.

    public OverlayAnimatorListener(CallOverlay overlay, Producer callback) {
        super();
        this.mode = 0;
        target = overlay;
        payload = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The only constructor sets mode to 0, so the default branch always runs and start
        // handling is the adapter's.
        switch (mode) {
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only mode 0 has end handling; any other mode would do nothing here.
        switch (mode) {
            case 0:
                CallOverlay overlay = (CallOverlay) target;
                Producer onCompletion = (Producer) payload;
                View view = overlay.closeHandle;
                if (view != null) {
                    // 4 is View.INVISIBLE, which keeps the handle's and icons' layout space.
                    // Labels get 8, View.GONE, which removes them from layout.
                    view.setVisibility(4);
                    for (LinearLayout layout : (ArrayList<LinearLayout>) overlay.getIconViews()) {
                        layout.setVisibility(4);
                    }
                    for (TextView label : (ArrayList<TextView>) overlay.getLabelViews()) {
                        label.setVisibility(8);
                    }
                    overlay.animateToFromFavourites(false, new HandleShownListener(overlay, onCompletion));
                    return;
                }
                // A null handle raises Kotlin's uninitialised lateinit error naming
                // overlayCloseHandle; the following throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
                throw null;
        }
    }
}

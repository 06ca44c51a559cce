package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.OverlayCallStateLayout;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAnimationListener extends AnimatorListenerAdapter {
    public final CallOverlay overlay;

    public OverlayAnimationListener(CallOverlay callOverlay) {
        this.overlay = callOverlay;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        CallOverlay.LOG21.getClass();
        // The counter is reset to 4 as soon as the expand animation ends, before the fade-in
        // starts.
        this.overlay.expandCounter.set(4);
        CallOverlay callOverlay = this.overlay;
        OverlayCallStateLayout overlayCallStateLayout = callOverlay.overlayCallStateLayout;
        if (overlayCallStateLayout != null) {
            // Fades the call state layout in over 100 ms with no delay, then hands off to a
            // FavoritesAnimatorListener (kind 1: labels shown, counters reset).
            CallOverlay.fadeIn(overlayCallStateLayout, 100L, 0L, new FavoritesAnimatorListener(callOverlay, 1));
        } else {
            // An unset layout is reported, and the method then ends by throwing instead of
            // returning.
            Intrinsics.throwUninitializedPropertyAccessException("overlayCallStateLayout");
            throw null;
        }
    }
}

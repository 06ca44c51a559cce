package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.overlay.ui.CallOverlay;

import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesClickAction extends FunctionReferenceImpl implements Producer {
    public FavoritesClickAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override // max.Producer
    public final Object invoke() {
        CallOverlay callOverlay = (CallOverlay) this.receiver;
        Logger3 logger = CallOverlay.LOG;
        logger.info("Clicked Show Favorites button");
        // Recorded before any state check, so every click is counted, including those that only
        // collapse the overlay.
        callOverlay.getUserProfile().record("User - Call - View favorites", Collections.singletonMap("Type", io.sentry.android.core.a.e(3)));
        CallOverlay.OverlayRow row = callOverlay.favouritesRow;
        if (row == null) {
            // throwUninitialized is expected to throw. The throw null still ends the branch if it
            // returns, by raising NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("rowFavorites");
            throw null;
        } else if (row.state.isEnabled) {
            // Clicks made while either favorites animation is running start nothing new.
            if (!callOverlay.isAnimatingFavourites) {
                logger.log(4, "animateToFavoritesBar");
                // Both flags are set before the fades begin, so a repeat click that arrives during
                // the animation is ignored.
                callOverlay.isAnimatingFavourites = true;
                callOverlay.isShowingFavourites = true;
                callOverlay.animationCounter.incrementAndGet();
                logger.log(4, "animateToFavoritesBarStep1");
                // Only the first faded view reports back through the listener.
                FavoritesAnimatorListener animatorListener = new FavoritesAnimatorListener(callOverlay, 0);
                for (LinearLayout layout : (ArrayList<LinearLayout>) callOverlay.getIconViews()) {
                    CallOverlay.fadeOut(layout, 400L, 1.0f, animatorListener);
                    animatorListener = null;
                }
                TextView textView = callOverlay.binding.content.overlayFavoritesScreenReaderHint;
                if (textView != null) {
                    // A missing hint view throws only after the fades and flag changes have
                    // already happened.
                    textView.setText(callOverlay.context.getResources().getString(com.cysadex.cp.DTAC_16383.R.string.overlay_favorite_hint));
                    View anchor = callOverlay.binding.overlayLayout.accessibilityAnchor;
                    Logger3 viewLogger = ViewUtils.LOG;
                    anchor.performAccessibilityAction(64, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesScreenReaderHint");
                    throw null;
                }
            }
        } else {
            // An inactive favorites row collapses the overlay instead of animating.
            callOverlay.collapse(new OverlayAction(callOverlay, 0));
        }
        // Every path that does not throw returns the unit value.
        return Unit.INSTANCE;
    }
}

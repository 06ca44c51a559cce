/*
 * One animation-end listener whose kind picks both the target's type and the action. Kind 0 clears
 * the animating flag on an AnimationOwner's controller, kind 1 sets field h of a
 * HideBottomViewOnScrollBehavior to null, and any other kind treats the target as a CallOverlay
 * and switches it from its collapsed handle to the expanded bar. That last path hides the handle,
 * shows the bar content, hides the icons and the view-all row, disables label clicks, computes the
 * bar bounds from the display size and starts animateToFromFavourites.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.overlay.ui.CallOverlay;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAnimationListener2 extends AnimatorListenerAdapter {

    /**
     * Must agree with the target's actual type; a mismatched pair fails with ClassCastException in
     * onAnimationEnd.
     */
    public final int kind;
    public final Object target;

    public OverlayAnimationListener2(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {

        switch (kind) {
            case 0: {
                final AnimationOwner owner = (AnimationOwner) target;
                owner.controller.setAnimating(false);
                break;
            }
            case 1: {
                final HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior =
                        (HideBottomViewOnScrollBehavior) target;
                hideBottomViewOnScrollBehavior.h = null;
                break;
            }
            default: {

                // This branch needs overlayHandle, overlayContent, overlayBarContent and
                // overlayCloseHandle set; the first missing one throws
                // UninitializedPropertyAccessException naming it, after the steps for the views
                // before it have already run.
                CallOverlay callOverlay = (CallOverlay) target;
                Logger3 logger = CallOverlay.LOG21;
                logger.getClass();
                View overlayHandle = callOverlay.overlayHandle;
                if (overlayHandle != null) {
                    // 8 is View.GONE, so the collapsed handle stops taking layout space.
                    overlayHandle.setVisibility(8);
                    Context context = callOverlay.context;
                    callOverlay.expandCounter.set(2);
                    callOverlay.updateHandleWindow(true);
                    View overlayContent = callOverlay.overlayContent;
                    if (overlayContent != null) {
                        // 0 is View.VISIBLE; the bar content is also set to full opacity just
                        // below.
                        overlayContent.setVisibility(0);
                        View overlayBarContent = callOverlay.overlayBarContent;
                        if (overlayBarContent != null) {
                            overlayBarContent.setVisibility(0);
                            View overlayBarContentAlpha = callOverlay.overlayBarContent;
                            if (overlayBarContentAlpha != null) {
                                overlayBarContentAlpha.setAlpha(1.0F);
                                View closeHandle = callOverlay.overlayCloseHandle;
                                if (closeHandle != null) {
                                    // 4 is View.INVISIBLE: the close handle and each icon view are
                                    // hidden but keep their layout space, unlike the view-all row,
                                    // which is set to GONE.
                                    closeHandle.setVisibility(4);
                                    Iterator< LinearLayout > iterator =
                                            ((ArrayList<LinearLayout>) callOverlay.getIconViews()).iterator();
                                    // Each while loop runs until its iterator is empty and then
                                    // carries on with the next step; the hasNext flags stay true
                                    // throughout.
                                    while (true) {
                                        boolean hasNext = true;
                                        if (hasNext) {
                                            boolean hasNext0 = iterator.hasNext();
                                            if (hasNext0) {
                                                ((LinearLayout) iterator.next()).setVisibility(4);
                                                continue;
                                            }
                                        }
                                        callOverlay.getViewAllContactsRow().container.setVisibility(8);
                                        Iterator < TextView > iterator1 =
                                                ((ArrayList<TextView>) callOverlay.getLabelViews()).iterator();
                                        hasNext = true;
                                        while (true) {
                                            if (hasNext) {
                                                boolean hasNext1 = iterator1.hasNext();
                                                if (hasNext1) {
                                                    ((TextView) iterator1.next()).setClickable(false);
                                                    continue;
                                                }
                                            }
                                            // getDimension returns pixels as a float, and the cast
                                            // drops the fraction.
                                            int margin_2 = (int)
                                                    (context.getResources().
                                                            getDimension(R.dimen.
                                                                    overlay_bar_margin_top_and_bottom));
                                            int margin_3 = (int)
                                                    (context.getResources().
                                                            getDimension(R.dimen.
                                                                    overlay_bar_margin_end));
                                            int dimension1_1 = (int)
                                                    (context.getResources().
                                                            getDimension(R.dimen.
                                                                    overlay_bar_width));
                                            Point displaySize =
                                                    callOverlay.getDisplaySize();
                                            // The bar hugs the right edge: with a 1080 x 2000
                                            // display, width 300, top and bottom margin 40 and end
                                            // margin 16, the Rect is (780, 40, 1064, 1960).
                                            callOverlay.barBounds = new Rect
                                                    (
                                                            displaySize.x
                                                                    - dimension1_1,
                                                            margin_2,
                                                            callOverlay.getDisplaySize().x - margin_3,
                                                            callOverlay.getDisplaySize().y - margin_2
                                                    );
                                            logger.log(4, "Display size:   " + callOverlay.getDisplaySize());
                                            logger.log(4, "Overlay bounds: " + callOverlay.barBounds);
                                            // The expand animation starts only after the bounds
                                            // are set and logged; OverlayExpandCallback is built
                                            // on the same overlay.
                                            callOverlay.animateToFromFavourites(true, new OverlayExpandCallback(callOverlay));
                                            return;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("overlayBarContent");
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("overlayBarContent");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("overlayContent");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayHandle");
                }
                // Reached only after a missing-view branch, whose intrinsic call has already
                // thrown.
                throw null;
            }
        }
    }
}

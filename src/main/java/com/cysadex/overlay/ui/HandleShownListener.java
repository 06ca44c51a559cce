/*
 * Runs when the overlay has finished animating back to its handle. It collapses the content to the
 * bare handle, calls onHidden, clears the overlay's collapsing state and animation count, performs
 * any hide that was deferred during the animation, and updates the handle window.
 */
package com.cysadex.overlay.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import max.Producer;
import kotlin.Unit;

public final class HandleShownListener extends AnimatorListenerAdapter {
  public final CallOverlay overlay;
  public final Producer<Unit> onHidden;

  public HandleShownListener(CallOverlay overlay, Producer<Unit> onHidden) {
    this.overlay = overlay;
    this.onHidden = onHidden;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CallOverlay.LOG.getClass();
    this.overlay.overlaySlideToAddLayout.setVisibility(View.GONE);
    this.overlay.overlaySlideToAddHelpText.setVisibility(View.GONE);
    this.overlay.overlayFavouritesDividerBelow.setVisibility(View.GONE);
    this.overlay.showAllButton.setVisibility(View.GONE);
    this.overlay.getViewAllContactsRow().label.setVisibility(View.GONE);
    for (TextView topLabel : (ArrayList<TextView>) this.overlay.getLabelViews()) {
      topLabel.setVisibility(View.GONE);
    }

    this.overlay.overlayHandle.setVisibility(View.VISIBLE);
    // Alpha is reset so that the handle shows fully, whatever value an earlier fade left.
    this.overlay.overlayHandle.setAlpha(1.0f);
    this.overlay.overlayContent.setVisibility(View.GONE);
    this.overlay.overlayBarContent.setVisibility(View.GONE);
    // onHidden runs while isCollapsing is still true and before the counter drops, so the callback
    // still sees the collapse as in progress.
    this.onHidden.invoke();
    this.overlay.isCollapsing = false;
    this.overlay.animationCounter.decrementAndGet();
    this.overlay.overlayFavoritesList.setVisibility(View.GONE);
    this.overlay.overlayFavoritesPlaceholder.setVisibility(View.GONE);
    // The flag is cleared before the hide call, so the deferred hide runs once.
    if (this.overlay.hideAfterAnimation) {
      this.overlay.hideAfterAnimation = false;
      this.overlay.hideMinimizedInCallOverlay();
    }
    this.overlay.updateHandleWindow(false);
  }
}

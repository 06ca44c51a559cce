/*
 * Runs when the collapse animation ends. It hides the favourites views, the icons and the "view
 * all contacts" container, then starts the reverse favourites animation with a HandleShownListener
 * that carries the same onHidden callback.
 */
package com.cysadex.overlay.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import max.Producer;
import kotlin.Unit;

public final class CollapseListener extends AnimatorListenerAdapter {
  public final CallOverlay overlay;
  public final Producer<Unit> onHidden;

  public CollapseListener(CallOverlay overlay, Producer<Unit> onHidden) {
    this.overlay = overlay;
    this.onHidden = onHidden;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CallOverlay.LOG.getClass();

    this.overlay.closeHandle.setVisibility(View.INVISIBLE);
    this.overlay.overlayFavoritesList.setVisibility(View.INVISIBLE);
    // The placeholder is changed only when visible, so a GONE placeholder stays GONE and takes no
    // space.
    if (this.overlay. overlayFavoritesPlaceholder.getVisibility() == View.VISIBLE) {
      this.overlay. overlayFavoritesPlaceholder.setVisibility(View.INVISIBLE);
    }
    this.overlay.setFavouriteIconsVisible(false);
    this.overlay.getViewAllContactsRow().container.setVisibility(View.GONE);

    // Completion is handed on, so onHidden runs only after the second animation finishes.
    this.overlay.animateToFromFavourites(false, new HandleShownListener(this.overlay, this.onHidden));
  }
}

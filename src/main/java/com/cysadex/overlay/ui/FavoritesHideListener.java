/*
 * Runs when the favourites panel's hide animation ends. It removes the favourites list,
 * placeholder, divider and show-all button from layout, and makes the slide-to-add views invisible
 * while they keep their space. It then fades the top labels and icon containers back in.
 */
package com.cysadex.overlay.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import max.FavoritesAnimatorListener;

public final class FavoritesHideListener extends AnimatorListenerAdapter {
  public final CallOverlay overlay;

  public FavoritesHideListener(CallOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    CallOverlay.LOG.getClass();

    overlay. overlayFavoritesList.setVisibility(View.GONE);
    overlay. overlayFavoritesPlaceholder.setVisibility(View.GONE);
    overlay. overlayFavouritesDividerBelow.setVisibility(View.GONE);
    overlay.showAllButton.setVisibility(View.GONE);
    overlay.overlaySlideToAddLayout.setVisibility(View.INVISIBLE);
    overlay.overlaySlideToAddHelpText.setVisibility(View.INVISIBLE);
    overlay.getViewAllContactsRow().label.setVisibility(View.GONE);
    // The container is INVISIBLE rather than GONE, so its space is kept even though its label is
    // gone.
    overlay.getViewAllContactsRow().container.setVisibility(View.INVISIBLE);

    overlay.setFavouriteIconsVisible(false);

    // Only the first label's fade-in gets the listener
    FavoritesAnimatorListener labelsAnimatorListener = new FavoritesAnimatorListener(overlay, 2);

    ArrayList<TextView> labelViews = (ArrayList<TextView>) overlay.getLabelViews();
    for (TextView topLabel : labelViews) {
      CallOverlay.fadeIn(topLabel, 500L, 0L, labelsAnimatorListener);
      // With an empty label list, the listener is never attached and never fires.
      labelsAnimatorListener = null;
    }
    ArrayList<LinearLayout> iconViews = (ArrayList<LinearLayout>) overlay.getIconViews();
    for (LinearLayout iconContainer : iconViews) {
      // Icons fade in over 400 ms with no delay, 100 ms shorter than the labels.
      CallOverlay.fadeIn(iconContainer, 400L, 0L, null);
    }
  }
}

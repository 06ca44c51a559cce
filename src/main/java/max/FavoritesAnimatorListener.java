/*
 * Animator callback for the call overlay's move to and from the favourites bar, with step choosing
 * what runs. When step 0 ends, it replaces the icon and label rows with the favourites views and
 * starts their fades. The show-all fade carries a listener built with 1. When any other step ends,
 * it makes the labels clickable again, resets the overlay's animation counters, and handles a
 * stored meeting status if there is one.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.FavouritesAdapter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesAnimatorListener extends AnimatorListenerAdapter {
    public final int step;
    public final CallOverlay overlay;

    public FavoritesAnimatorListener(CallOverlay overlay, int step) {
        this.step = step;
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.step) {
            case 0:
                // Hides the icon rows and labels first, so only the favourites views remain once
                // their fades start.
                for (LinearLayout layout : (ArrayList<LinearLayout>) this.overlay.getIconViews()) {
                    layout.setVisibility(View.GONE);
                }
                for (TextView label : (ArrayList<TextView>) this.overlay.getLabelViews()) {
                    label.setVisibility(View.GONE);
                }
                CallOverlay.LOG.log(4, "animateToFavoritesBarStep2");
                this.overlay.setFavouriteIconsVisible(true);
                FavouritesAdapter favouritesAdapter = this.overlay.favouritesAdapter;
                // Each lateinit view is checked before use. An unset one throws
                // UninitializedPropertyAccessException and stops the sequence there, which leaves
                // the later views unfaded.
                if (favouritesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoritesAdapter");
                    throw null;
                }
                // The placeholder fades in only when the favourites list is empty: 0 items shows
                // it, and 3 items fade it out.
                if (favouritesAdapter.items.size() == 0) {
                    TextView textView = this.overlay.overlayFavoritesPlaceholder;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
                        throw null;
                    }
                    CallOverlay.fadeIn(textView, 400L, 0L, null);
                } else {
                    TextView textView2 = this.overlay.overlayFavoritesPlaceholder;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
                        throw null;
                    }
                    CallOverlay.fadeOut(textView2, 400L, 1.0f, null);
                }
                RecyclerView recyclerView = this.overlay.overlayFavoritesList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                    throw null;
                }
                CallOverlay.fadeIn(recyclerView, 400L, 0L, null);
                LinearLayout linearLayout = this.overlay.overlaySlideToAddLayout;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddLayout");
                    throw null;
                }
                CallOverlay.fadeIn(linearLayout, 400L, 0L, null);
                TextView textView3 = this.overlay.overlaySlideToAddHelpText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlaySlideToAddHelpText");
                    throw null;
                }
                CallOverlay.fadeIn(textView3, 400L, 0L, null);
                View view = this.overlay.overlayFavouritesDividerBelow;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overlayFavouritesDividerBelow");
                    throw null;
                }
                CallOverlay.fadeIn(view, 400L, 0L, null);
                // The view-all icon passes 500 where every other fade here passes 400.
                CallOverlay.fadeIn(this.overlay.getViewAllContactsRow().label, 400L, 0L, null);
                CallOverlay.fadeIn(this.overlay.getViewAllContactsRow().icon, 500L, 0L, null);
                ImageView imageView2 = this.overlay.showAllButton;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
                    throw null;
                }
                // This is the last fade in the step. It takes an AnimationEndListener built with
                // the overlay and 1, which ties the next step to this fade.
                CallOverlay.fadeIn(imageView2, 400L, 0L, new AnimationEndListener(this.overlay, 1));
                return;
            default:
                // Labels become clickable again only at the end of the animation.
                for (TextView label : (ArrayList<TextView>) this.overlay.getLabelViews()) {
                    label.setClickable(true);
                }
                // animationCounter is decremented once per end, while expandCounter is set back to
                // 0 outright rather than decremented.
                this.overlay.animationCounter.decrementAndGet();
                // Step 2 ends the fade back from the favourites bar (animateFromFavoritesBar).
                if (this.step == 2) this.overlay.isAnimatingFavourites = false;
                this.overlay.expandCounter.set(0);
                MeetingStatus pendingMeetingStatus = this.overlay.meetingStatus;
                // The field is cleared before the status is handled, so a status stored while
                // handling runs is kept for a later end instead of being wiped.
                if (pendingMeetingStatus != null) {
                    this.overlay.meetingStatus = null;
                    CallOverlay.access$handleMeetingStatus(this.overlay, pendingMeetingStatus);
                }
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.step) {
            // Step 1 makes the labels visible as its animation begins rather than when it ends.
            case 1:
                for (TextView label : (ArrayList<TextView>) this.overlay.getLabelViews()) {
                    label.setVisibility(View.VISIBLE);
                }
                return;
            // Other steps do nothing at start, because the adapter's method is empty.
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

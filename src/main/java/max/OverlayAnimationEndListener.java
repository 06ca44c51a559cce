/*
 * Runs after a call-overlay animation ends. It hides the call-state layout at once and fades out
 * the favourites section's views. The supplied onFinished producer is handed to a CollapseListener
 * attached to the last fade.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.CollapseListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayAnimationEndListener extends AnimatorListenerAdapter {
    public final CallOverlay overlay;
    /**
     * Passed unchanged to CollapseListener; this class never invokes it.
     */
    public final Producer<Unit> onFinished;

    public OverlayAnimationEndListener(CallOverlay callOverlay, Producer<Unit> producer) {
        this.overlay = callOverlay;
        this.onFinished = producer;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CallOverlay overlay = this.overlay;
        View overlayCallStateLayout = overlay.overlayCallStateLayout;
        // Each overlay view field is checked before use: an unset one throws
        // UninitializedPropertyAccessException naming the property rather than failing with a null
        // pointer later.
        if (overlayCallStateLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayCallStateLayout");
            throw null;
        }
        // 4 is View.INVISIBLE: the layout keeps its space but is not drawn.
        overlayCallStateLayout.setVisibility(4);
        View placeholder = overlay.overlayFavoritesPlaceholder;
        if (placeholder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
            throw null;
        }
        // 0 is View.VISIBLE, so the placeholder is faded only when it is showing. The views below
        // are faded whatever their state.
        if (placeholder.getVisibility() == 0) {
            TextView overlayFavoritesPlaceholder = overlay.overlayFavoritesPlaceholder;
            if (overlayFavoritesPlaceholder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
                throw null;
            }
            CallOverlay.fadeOut(overlayFavoritesPlaceholder, 10L, 1.0F, null);
        }
        ImageView overlayCloseHandle = overlay.closeHandle;
        if (overlayCloseHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayCloseHandle");
            throw null;
        }
        CallOverlay.fadeOut(overlayCloseHandle, 10L, 1.0F, null);
        View overlayFavouritesDividerBelow = overlay.overlayFavouritesDividerBelow;
        if (overlayFavouritesDividerBelow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavouritesDividerBelow");
            throw null;
        }
        CallOverlay.fadeOut(overlayFavouritesDividerBelow, 10L, 1.0F, null);
        ImageView buttonShowAll = overlay.showAllButton;
        if (buttonShowAll == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonShowAll");
            throw null;
        }
        CallOverlay.fadeOut(buttonShowAll, 10L, 1.0F, null);
        CallOverlay.fadeOut(overlay.getViewAllContactsRow().container, 10L, 1.0F, null);
        RecyclerView overlayFavoritesList = overlay.overlayFavoritesList;
        if (overlayFavoritesList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
            throw null;
        }
        // Only the list's fade gets a listener, so the CollapseListener, and through it
        // onFinished, is tied to this last fade rather than to the earlier ones.
        CallOverlay.fadeOut(overlayFavoritesList, 10L, 1.0F, new CollapseListener(overlay, onFinished));
    }
}

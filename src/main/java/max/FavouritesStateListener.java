/*
 * Receives each new favourites list, logs it and gives it to the overlay's favourites adapter. It
 * then decides whether the overlay's empty-list placeholder shows. If any of the three overlay
 * views has not yet been set, the update stops with an uninitialized property exception.
 */
package max;

import android.view.View;

import com.cysadex.overlay.ui.CallOverlay;
import com.cysadex.overlay.ui.FavouritesAdapter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FavouritesStateListener implements qz2 {
    public final CallOverlay overlay;

    public FavouritesStateListener(CallOverlay callOverlay) {
        this.overlay = callOverlay;
    }

    @Override
    public final void b(Object value) {
        List list = (List) value;
        CallOverlay.LOG.log(4, "Favourites state changed: " + list);
        CallOverlay callOverlay = this.overlay;
        FavouritesAdapter favouritesAdapter = callOverlay.favoritesAdapter;
        // Starts as VISIBLE (0) and is switched to GONE (8) in the cases below. For example, an
        // empty list while the list view is GONE hides the placeholder too.
        int visibility = 0;
        if (favouritesAdapter != null) {
            favouritesAdapter.log.log(4, "Update favourites");
            favouritesAdapter.favourites = list;
            favouritesAdapter.d();
            View view = callOverlay.overlayFavoritesPlaceholder;
            if (view != null) {
                // The placeholder shows only when there are no favourites and the list itself is visible
                if (list.isEmpty()) {
                    View listView = callOverlay.overlayFavoritesList;
                    if (listView != null) {
                        if (listView.getVisibility() != 0) {
                            visibility = 8;
                        }
                    } else {
                        // Reached only with an empty list, because the list view's visibility is
                        // consulted only then.
                        Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesList");
                        throw null;
                    }
                } else {
                    visibility = 8;
                }
                view.setVisibility(visibility);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("overlayFavoritesPlaceholder");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("favoritesAdapter");
        throw null;
    }
}

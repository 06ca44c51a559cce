package max

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import com.cysadex.overlay.ui.CallOverlay

/** Shows the favourites in the overlay's list, or the placeholder when there are none. */
class FavouritesUiObserver(private val overlay: CallOverlay) : Observer<List<OverlayFavouriteUiModel>?> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: List<OverlayFavouriteUiModel>?) {
        val items = value ?: emptyList()
        overlay.favouritesAdapter.items = items
        overlay.favouritesAdapter.notifyDataSetChanged()
        overlay.overlayFavoritesPlaceholder.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}

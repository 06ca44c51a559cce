/*
 * Restores visibility when a contact drag ends in a drop: the target view and the dragged view are
 * shown again, and the favourites list adapter is told to redraw every item.
 */
package max;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.contacts.frontend.FavouritesFragment;

public final class ContactsDragListener implements View.OnDragListener {
    public final FavouritesFragment contactsFrontend;

    public ContactsDragListener(FavouritesFragment contactsFrontend) {
        this.contactsFrontend = contactsFrontend;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (DragEvent.ACTION_DROP == event.getAction()) {
            v.setVisibility(View.VISIBLE);
            RecyclerView.Adapter adapter = contactsFrontend.getBinding().rvContactsFavourites.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
        }
        // Returning true for every event keeps this view receiving the drag, including the final
        // drop.
        return true;
    }
}

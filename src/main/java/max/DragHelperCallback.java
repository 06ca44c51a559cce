/*
 * Turns an ItemTouchHelper gesture on a contact row into a platform drag-and-drop. ItemTouchHelper
 * calls onChildDraw while the row is being dragged, and onChildDraw starts the platform drag in
 * place of the in-list movement. Rows are never reordered or swiped. The dragged row is hidden,
 * its DisplayableContact is stored as the row's view tag, and the row's own view is the drag
 * shadow.
 */
package max;

import android.content.ClipData;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public final class DragHelperCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public final ContactListItemBinder owner;
    public DragHelperCallback(ContactListItemBinder binder){
        super();
        this.owner = binder;
    }
    /**
     * Only the view and holder are read: the row is found through the layout manager at the
     * holder's layout position, and dx, dy and active are ignored.
     */
    public final void startDragWithShadow(RecyclerView view, RecyclerView.ViewHolder holder, float dx, float dy, boolean active) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View itemView = layoutManager != null ? layoutManager.findViewByPosition(holder.getLayoutPosition()) : null;
        // Only a VISIBLE (0) row can start a drag. Because the row is set to GONE (8) next, later
        // onChildDraw calls in the same gesture return here instead of starting a second drag.
        if (itemView == null || itemView.getVisibility() != 0) {
            return;
        }
        itemView.setVisibility(8);
        ClipData data = ClipData.newPlainText("", "");
        // Haptic constant 0 is LONG_PRESS, giving the same feedback as the long press that began
        // the gesture.
        itemView.performHapticFeedback(0);
        View.DragShadowBuilder listener = new View.DragShadowBuilder(itemView);
        RecyclerView.Adapter adapter = view.getAdapter();
        DisplayableContact displayableContact = null;
        // The contact is looked up only when the adapter is a ContactListAdapter. Otherwise
        // displayableContact stays null and the row's tag is cleared to null.
        androidx.recyclerview.widget.ListAdapter listAdapter = adapter instanceof ContactListAdapter ? (ContactListAdapter) adapter : null;
        Object tag = itemView;
        if (listAdapter != null) {
            int position = holder.getBindingAdapterPosition();
            displayableContact = (DisplayableContact) listAdapter.getCurrentList().get(position);
        }
        itemView.setTag((Object)displayableContact);
        // The drop target receives an empty plain-text clip. The contact is carried as the row's
        // view tag, not in the clip data.
        ViewCompat.startDragAndDrop(itemView, data, listener, tag, 0);
    }

    /** Any direction may start a drag (a long press); rows are never swiped. */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(15, 0);
    }

    /** Rows are dragged out of the list, never reordered within it. */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Never called in practice, since getMovementFlags allows no swipe directions.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** Instead of drawing the row moving in the list, hands it to a platform drag. */
    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        startDragWithShadow(recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }
}

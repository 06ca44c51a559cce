/*
 * Keeps a fast scroller in step with a RecyclerView: every scroll callback, whatever its dx and
 * dy, makes the scroller update its position.
 */
package max;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.opensource.common.frontend.RecyclerViewFastScroller;

public final class FastScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewFastScroller scroller;

    public FastScrollListener(RecyclerViewFastScroller scroller) {
        super();
        this.scroller = scroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int defaultState = RecyclerViewFastScroller.defaultState;
        scroller.updatePosition();
    }
}

/*
 * A LinearLayoutManager whose F0 override builds a PositionScroller for the view's context, sets
 * its a field to the requested position and passes it to G0.
 */
package max;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public final void F0(RecyclerView view, int position) {
        PositionScroller scroller = new PositionScroller(view.getContext());
        scroller.a = position;
        this.G0(scroller);
    }
}

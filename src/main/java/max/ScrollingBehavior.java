/*
 * A CoordinatorLayout behavior that lays out its child, then keeps an OffsetHelper on that child
 * so its offset is put back after every layout. A nonzero pendingOffset is applied after the next
 * layout and then cleared.
 */
package max;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public OffsetHelper scroller;
    public int pendingOffset = 0;

    public ScrollingBehavior() {
    }

    public ScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getOffsetValue() {
        return this.getScrollOffset();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // The helper is created on the first layout and reused for every later one.
        if (this.scroller == null) {
            this.scroller = new OffsetHelper(child);
        }

        OffsetHelper helper = this.scroller;
        // The fresh layout position becomes the base, so applyOffsets measures the stored offset
        // from where layout just placed the view.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        helper.applyOffsets();
        if (this.pendingOffset != 0) {
            this.scroller.setOffset(this.pendingOffset);
            this.pendingOffset = 0;
        }

        // Returning true tells CoordinatorLayout the behavior laid the child out itself.
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.r(child, layoutDirection);
    }

    public final int getScrollOffset() {
        // Before the first layout no helper exists, so the offset reads 0.
        return this.scroller != null ? this.scroller.currentOffset : 0;
    }
}

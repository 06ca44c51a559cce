/*
 * Drags a view in two phases, driven by public fields the caller fills in. While dragging is set,
 * onTouchIntercept waits for a move that the subclass's shouldStart accepts. It then hands
 * targetView to dragHelper, clears the pending state and claims the gesture. After that, onTouch
 * moves the helper by raw pointer position minus the start offsets. It ends the drag, notifies the
 * end listener and drops the view on an up event or any other non-pointer, non-move action.
 */
package max;

import android.view.MotionEvent;
import android.view.View;

public abstract class DragTouchHandler {
    public final DragHelper dragHelper;
    public float downX;
    public float downY;
    public View targetView;
    public boolean dragging;

    public DragTouchHandler(float startX, float startY, DragTarget moveListener, DragEndListener dragListener) {
        dragHelper = new DragHelper(startX, startY, moveListener, dragListener);
    }

    public abstract boolean shouldStart(MotionEvent event, float downX, float downY);

    public final boolean hasTarget() {
        return dragHelper.view != null || targetView != null;
    }

    public final boolean onTouchIntercept(MotionEvent event) {
        // The dragging flag marks a pending drag. It is checked only on ACTION_MOVE, and any other
        // action cancels it.
        if (dragging) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // hasTarget can be true only through dragHelper.view while targetView is null. In
                // that case nothing is handed over and the method returns false.
                if (hasTarget() && shouldStart(event, downX, downY)) {
                    View view = targetView;
                    if (view != null) {
                        dragging = false;
                        dragHelper.view = view;
                        targetView = null;
                        // Returning true tells the caller to intercept; from here on, onTouch
                        // drives the drag.
                        return true;
                    }
                }
            } else {
                dragging = false;
            }
        }
        return false;
    }

    public final void onTouch(MotionEvent event) {
        if (hasTarget() && !dragging) {
            DragHelper dragHelper = this.dragHelper;
            DragEndListener dragListener = dragHelper.dragEndListener;
            DragTarget moveListener = dragHelper.dragTarget;
            float startY = dragHelper.startY;
            float startX = dragHelper.startX;
            if (dragHelper.view != null) {
                int actionMasked = event.getActionMasked();
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Position is the raw pointer minus the start offset: rawX 300 with startX 40
                // gives x = 260.
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    dragHelper.x = rawX - startX;
                    dragHelper.y = rawY - startY;
                    moveListener.updatePosition();
                    return;
                }
                // Extra fingers going down or up are ignored, so a multi-touch gesture does not
                // end the drag.
                if (actionMasked != MotionEvent.ACTION_POINTER_DOWN && actionMasked != MotionEvent.ACTION_POINTER_UP) {
                    // On ACTION_UP the final position is applied before the end listener sees it.
                    // Other actions, such as a cancel, end the drag at the last position already
                    // stored.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dragHelper.x = rawX - startX;
                        dragHelper.y = rawY - startY;
                        moveListener.updatePosition();
                        dragListener.onDragEnd(dragHelper.x, dragHelper.y);
                        dragHelper.view = null;
                        return;
                    }
                    dragListener.onDragEnd(dragHelper.x, dragHelper.y);
                    dragHelper.view = null;
                }
            }
        }
    }
}

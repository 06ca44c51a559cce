package max;

import android.view.View;

/**
 * Receives an overlay view's named position changes during a drag, then the drag's end.
 */
public interface OverlayDragListener {
    void onPositionChanged(View view, String name, float x, float y);

    void onDragStopped();
}

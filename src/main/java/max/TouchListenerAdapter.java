/*
 * Forwards every touch event to the callback and always returns true, so the view treats each
 * event as consumed and skips its own touch handling.
 */
package max;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListenerAdapter implements View.OnTouchListener {
    public final PermissionAndTouchHandler callback;

    public TouchListenerAdapter(PermissionAndTouchHandler callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.callback.invoke(view, motionEvent);
        return Boolean.TRUE;
    }
}

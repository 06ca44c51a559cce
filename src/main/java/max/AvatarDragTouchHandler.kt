package max

import android.view.MotionEvent
import android.view.View

/**
 * Drags a favourite's avatar across the overlay. The owner arms a drag with the avatar view and
 * the touch-down point; the drag starts once the touch leaves the avatar's radius, and the avatar
 * is then kept centred under the finger. The owner is also told where the drag ends.
 */
class AvatarDragTouchHandler(owner: DragTarget, private val radiusX: Float, private val radiusY: Float) :
    DragTouchHandler(radiusX, radiusY, owner, owner as DragEndListener) {

    /** The avatar of the armed drag. */
    var view: View?
        get() = targetView
        set(value) {
            targetView = value
        }

    /** Where the touch went down. */
    var x: Float
        get() = downX
        set(value) {
            downX = value
        }

    var y: Float
        get() = downY
        set(value) {
            downY = value
        }

    override fun shouldStart(event: MotionEvent, downX: Float, downY: Float): Boolean {
        val dx = (event.rawX - downX) / radiusX
        val dy = (event.rawY - downY) / radiusY
        return dx * dx + dy * dy >= 1.0f
    }
}

package max

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.cysadex.overlay.ui.OverlayHandle

/**
 * Touches on the overlay handle: a press arms a drag of the handle, a move past the start distance
 * drags it, and a release without a drag is a click that expands the overlay.
 */
class HandleTouchListener(private val handle: OverlayHandle) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val drag = handle.dragListener
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handle.isPressed = true
                drag.targetView = handle
                drag.downX = event.rawX
                drag.downY = event.rawY
                drag.dragging = true
            }
            MotionEvent.ACTION_MOVE -> {
                drag.onTouchIntercept(event)
                drag.onTouch(event)
            }
            MotionEvent.ACTION_UP -> {
                val wasDragged = drag.dragHelper.view != null
                drag.onTouch(event)
                drag.dragging = false
                drag.targetView = null
                if (!wasDragged) {
                    handle.isPressed = false
                    handle.performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                drag.onTouch(event)
                drag.dragging = false
                drag.targetView = null
                handle.isPressed = false
            }
        }
        return true
    }
}

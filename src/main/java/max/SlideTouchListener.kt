package max

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Drags the handle of [layout] along its track. Released past half the track, the handle snaps to
 * the far edge; otherwise it bounces back.
 */
class SlideTouchListener(private val layout: SlideHandleLayout) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val handle = layout.handle
        // The handle may only move towards the other edge of the track.
        val track = (layout.width - handle.width).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                layout.dragging = true
                layout.dragStart = event.rawX
                layout.dragEnd = event.rawX
                layout.dragOffset = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                if (!layout.dragging) return false
                val delta = event.rawX - layout.dragStart
                val offset = if (layout.isHandleOnLeft()) delta.coerceIn(0f, track) else delta.coerceIn(-track, 0f)
                layout.dragEnd = layout.dragStart + offset
                layout.dragOffset = offset
                handle.translationX = offset
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!layout.dragging) return false
                // The animations start from the dragged offset, so the translation is cleared first.
                handle.translationX = 0f
                if (event.actionMasked == MotionEvent.ACTION_UP && Math.abs(layout.dragOffset) > track / 2) {
                    layout.animateToEdge()
                } else {
                    layout.resetHandle()
                }
            }
            else -> return false
        }
        return true
    }
}

package com.cysadex.common.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A variant of SwipeRefreshLayout which disables horizontal swipe gestures.
 *
 * After onInterceptTouchEvent, the super class evaluates if the scroll is allowed to activate the layout.
 */
class HorizontallyDisabledSwipeRefresh(context: Context, attrs: AttributeSet)
    : SwipeRefreshLayout(context, attrs) {

    /**
     * How far a user needs to scroll their finger before the layout considers the scroll to
     * be actionable.
     */
    private val touchSlop: Int

    /**
     * The initial X position of a horizontal scroll event.
     */
    private var downX: Float = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        when (e.action) {
            // Only ACTION_DOWN sets downX, so each ACTION_MOVE is measured from where the gesture
            // started.
            MotionEvent.ACTION_DOWN -> downX = MotionEvent.obtain(e).let {
                // Sets the initial X position for horizontal scroll gestures
                it.x.also { _ -> it.recycle() }
            }
            MotionEvent.ACTION_MOVE -> {
                val xDiff = Math.abs(e.x - downX)

                // Don't intercept horizontal moves beyond the touch slop.
                if (xDiff > touchSlop) {
                    // Returning false here means this layout never takes a horizontal drag, so it
                    // stays with the child views. Vertical drags and small horizontal drags still
                    // go to the SwipeRefreshLayout logic.
                    return false
                }
            }
        }

        // Otherwise let the SwipeRefreshLayout decide
        return super.onInterceptTouchEvent(e)
    }

}

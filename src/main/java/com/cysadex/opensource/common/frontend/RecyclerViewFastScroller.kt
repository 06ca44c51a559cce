package com.cysadex.opensource.common.frontend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A draggable handle beside a RecyclerView: it follows the list's scroll position, and dragging
 * it scrolls the list to the same fraction.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told when the user starts dragging the handle. */
    fun interface FastScrollListener {
        fun onFastScroll()
    }

    companion object {
        /** The handle's state while it is not being dragged. */
        const val defaultState = 0
        private const val draggingState = 1
    }

    private val handle = View(context).apply {
        setBackgroundColor(Color.GRAY)
        val density = resources.displayMetrics.density
        layoutParams = LayoutParams((8 * density).toInt(), (48 * density).toInt(), Gravity.END or Gravity.TOP)
    }
    private var recyclerView: RecyclerView? = null
    private var listener: FastScrollListener? = null
    private var state = defaultState

    init {
        addView(handle)
        visibility = GONE
    }

    fun setFastScrollerVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    fun setFastScrollListener(listener: FastScrollListener?) {
        this.listener = listener
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = updatePosition()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /** Detaches from the list and drops the listener, for when the screen goes away. */
    fun cleanup() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        listener = null
    }

    /** Moves the handle to the list's current scroll fraction (unless the user is dragging it). */
    fun updatePosition() {
        val list = recyclerView ?: return
        if (state != defaultState) return
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        val fraction = if (range > 0) list.computeVerticalScrollOffset().toFloat() / range else 0f
        handle.y = fraction * (height - handle.height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x < handle.x) return false
                state = draggingState
                listener?.onFastScroll()
            }
            MotionEvent.ACTION_MOVE -> {}
            else -> {
                state = defaultState
                return true
            }
        }
        val fraction = ((event.y - handle.height / 2f) / (height - handle.height)).coerceIn(0f, 1f)
        handle.y = fraction * (height - handle.height)
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(((count - 1) * fraction).toInt())
        return true
    }
}

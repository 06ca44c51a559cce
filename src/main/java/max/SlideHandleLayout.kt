package max

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

abstract class SlideHandleLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    abstract val binding: ViewBinding
    /** The instance of the slide handle UI component. */
    abstract val handle: View
    /** The instance of the handler. */
    private var listener: CancelableCallback? = null

    /** Whether the slide handle is being dragged. */
    var dragging = false
    var dragStart: Float = 0f
    var dragEnd: Float = 0f
    var dragOffset: Float = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Attached once inflation is done, when the handle view exists.
        handle.setOnTouchListener(
            SlideTouchListener(this)
        )
    }

    /** Returns the animation configuration for this layout. */
    abstract fun createOffsetListener(): MatrixTranslateAnimation.OnOffsetChangedListener

    /** Returns `true` if the slide handle is on the left half of the view. */
    fun isHandleOnLeft(): Boolean = handle.left < width / 2

    /** Animates the slide handle to the edge of this view. */
    fun animateToEdge() {
        // The animation starts from where the drag left the handle.
        val length = (dragEnd - dragStart)
        // The sign follows the handle's side, e.g. width 400 and handle 100 give 300 from the left
        // half, -300 from the right.
        val distance = (width - handle.width) * if (isHandleOnLeft())  1 else -1

        MatrixTranslateAnimation(length, distance.toFloat()).apply {
            // fillAfter keeps the handle at its end position once the animation finishes.
            fillAfter = true
            duration = ANIMATION_DURATION_MS
            listener = createOffsetListener()

            setAnimationListener(object : NoOpAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    this@SlideHandleLayout.listener?.onDone()
                }

                override fun onAnimationStart(animation: Animation?) {
                    this@SlideHandleLayout.listener?.onFailed()
                }
            })

            handle.startAnimation(this)
        }
    }

    /** Resets the slide handle to its default state (has not been dragged). */
    fun resetHandle() {
        MatrixTranslateAnimation((dragEnd - dragStart), 0f).apply {
            fillAfter = true
            duration = RESET_DURATION_MS
            interpolator = BounceInterpolator()
            listener = createOffsetListener()

            handle.startAnimation(this)
        }

        // The listener hears of the cancel right after the bounce back starts, before the drag
        // state is cleared.
        listener?.onCancel()

        // Cleared so the next drag measures from zero.
        dragEnd = 0f
        dragOffset = 0f
        dragStart = 0f
        dragging = false
    }

    companion object {
        val log = Logger2(SlideHandleLayout::class.java)
        /**
         * The snap to the edge takes 150 ms; the bouncing reset takes 500 ms.
         */
        private const val ANIMATION_DURATION_MS = 150L
        private const val RESET_DURATION_MS: Long = 500
    }

    fun setListener(listener: CancelableCallback) {
        this.listener = listener
    }
}

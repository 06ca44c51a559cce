package max

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.cysadex.overlay.ui.CallOverlay

/**
 * Runs once the handle has faded out at the start of expanding the overlay: the window takes the
 * whole screen and the bar's content is shown with its rows' current states.
 */
class ExpandAnimationListener(private val overlay: CallOverlay, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        overlay.updateHandleWindow(true)
        overlay.overlayContent.visibility = View.VISIBLE
        overlay.visibleRows.forEach { it.updateStyle() }
        overlay.animationCounter.decrementAndGet()
    }
}

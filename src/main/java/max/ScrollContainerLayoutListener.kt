package max

import android.view.View
import android.view.ViewTreeObserver

/**
 * Raises the what's new continue button above the features while they reach beyond the visible
 * part of their scroll view, and lowers it when they all fit.
 */
class ScrollContainerLayoutListener(private val binding: WhatsNewActivityBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val content = binding.scrollContainer
        val viewport = content.parent as? View ?: return
        val scrolls = content.height > viewport.height - viewport.paddingTop - viewport.paddingBottom
        binding.continueButton.elevation = if (scrolls) RAISED_DP * content.resources.displayMetrics.density else 0f
    }

    private companion object {
        const val RAISED_DP = 4f
    }
}

package max

import com.cysadex.overlay.ui.CallOverlay

/** Runs after the overlay is built: its rows take their current states. */
class PostSetupAction(private val overlay: CallOverlay, private val kind: Int) : Producer<Unit> {
    override fun invoke() {
        // The overlay's window, at the handle's size and place (updateHandleWindow re-adds it, destroy removes it).
        overlay.windowManager.addView(overlay.rootView, overlay.createHandleLayoutParams())
        overlay.visibleRows.forEach { it.updateStyle() }
    }
}

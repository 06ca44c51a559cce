package max

import com.cysadex.overlay.ui.CallOverlay

/** Runs after the overlay is built: its rows take their current states. */
class PostSetupAction(private val overlay: CallOverlay, private val kind: Int) : Producer<Unit> {
    override fun invoke() {
        overlay.visibleRows.forEach { it.updateStyle() }
    }
}

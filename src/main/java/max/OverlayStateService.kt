package max

import androidx.lifecycle.Observer

/**
 * Follows the call overlay's [state] until the overlay goes and closes it. Only DispatchingAction
 * kind 12 resolves one (no caller builds this kind).
 */
class OverlayStateService(private val state: MutableValue<OverlayState>) : OverlayStateSource {
    /** The overlay's state as last seen. */
    @Volatile
    var current: OverlayState? = state.value
        private set

    private val observer = Observer<OverlayState> { current = it }

    init {
        state.observeForever(observer)
    }

    override fun close() {
        state.removeObserver(observer)
    }
}

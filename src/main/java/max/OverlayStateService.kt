package max

/**
 * Follows the call overlay's [state] until the overlay goes and closes it. Only DispatchingAction
 * kind 12 resolves one (no caller builds this kind).
 */
class OverlayStateService(private val state: ObservableValue<OverlayState>) : OverlayStateSource {
    /** The overlay's state as last seen. */
    @Volatile
    var current: OverlayState = state.value
        private set

    private val observer: (OverlayState) -> Unit = { current = it }

    init {
        state.observe(observer)
    }

    override fun close() {
        state.removeObserver(observer)
    }
}

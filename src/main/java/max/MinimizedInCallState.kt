package max

/** The minimized in-call overlay currently shown, if any (one per process). */
class MinimizedInCallState {
    companion object {
        @JvmField
        var current: MinimizedOverlayState? = null
    }
}

package max

/** Told when the call screen becomes visible to the user or stops being visible. */
interface CallScreenListener {
    fun onVisibilityChanged(visible: Boolean)
}

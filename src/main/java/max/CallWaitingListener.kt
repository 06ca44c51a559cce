package max

/**
 * The call waiting screen: while something is near the screen its background is highlighted (the
 * dark call screen background), so a cheek press is visibly locked out.
 */
interface CallWaitingListener : ProximityCallback {
    fun onHighlightChanged(isHighlighted: Boolean)

    override fun onProximityChanged(near: Boolean) = onHighlightChanged(near)
}

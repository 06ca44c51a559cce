package max

/** Told when the proximity sensor reports something near the screen (a cheek) or nothing near. */
interface ProximityCallback {
    fun onProximityChanged(near: Boolean)
}

package max

/**
 * Tells its listeners when the emergency location check needs the location permission, and the
 * check's outcome.
 */
class EmergencyLocationMonitor {
    interface Listener {
        fun onLocationCheckRequired()
        fun onLocationCheckResult(granted: Boolean)
        fun onLocationCheckCancelled()
    }

    private val listeners = LinkedHashSet<Listener>()

    @Synchronized
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }
}

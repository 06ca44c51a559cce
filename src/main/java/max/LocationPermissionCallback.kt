package max

/**
 * Result callback of the location settings check ([LocationPermissions.requestLocationSettings])
 * for callers that need no follow-up: the check already updates the location state itself, and
 * the callback only hears whether the user turned location settings on. The selector tells the
 * callers apart in the log.
 */
class LocationPermissionCallback(private val selector: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        LOG.log(4, "Location settings check $selector ended, enabled: $enabled")
    }

    companion object {
        @JvmField
        val LOG = Logger2(LocationPermissionCallback::class.java)
    }
}

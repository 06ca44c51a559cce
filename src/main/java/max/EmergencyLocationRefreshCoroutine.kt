package max

/**
 * Without bit 39 the flags come back unchanged and no refresh happens.
 */
suspend fun kickRefreshEmergencyLocationsOnLogin(repository: EmergencyCallSettings, flags: Long): Long {
    flags.let {
        // When bit 39 is set, refresh the emergency locations and return the flags with that bit cleared.
        if ((it and (1L shl 39)) != 0L) {
            repository.refreshEmergencyLocations(true, true)
            return it and (1L shl 39).inv()
        }
        return it
    }
}

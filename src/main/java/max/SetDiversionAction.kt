package max

class SetDiversionAction(val repository: IncomingCallDiversion, val diversion: NameOrNumber) {

    /**
     * Passes null as the second argument and returns whatever updateDiversionInfo returns.
     */
    suspend fun run() = repository.updateDiversionInfo(diversion, null)
}

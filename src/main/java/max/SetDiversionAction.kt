package max

class SetDiversionAction(val repository: SlotState, val diversion: NameOrNumber) {

    /**
     * Passes null as the second argument and returns whatever setDiversion returns.
     */
    suspend fun run() = repository.setDiversion(diversion, null)
}

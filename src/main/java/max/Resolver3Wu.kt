package max

/** Gives the current calls as CallsInterface.Call sessions (CallSessionProvider). */
interface Resolver3Wu {
    fun getActiveCallCount(): Int

    /** The session for the call with this id, or null for a negative id. */
    fun createSession(i: Int): CallsInterface.Call?
}

package max

/**
 * The calls the account has on the server at one moment (from the call status broadcast): how many,
 * which one is connected, and which one a jump or pull would take.
 */
class AccountCallsInfo(calls: Iterable<CallStatus>) {
    @JvmField
    val calls: List<CallStatus> = calls.toList()

    @JvmField
    val count: Int = this.calls.size

    /** The connected call, if there is one. */
    @JvmField
    val connectedCall: CallStatus? = this.calls.firstOrNull { it.state == CallState.CONNECTED }

    /** How many of the calls are connected. */
    @JvmField
    val connectedCalls: Int = this.calls.count { it.state == CallState.CONNECTED }

    /** The call an action applies to: the connected one, else the first. */
    @JvmField
    val activeCall: CallStatus? = connectedCall ?: this.calls.firstOrNull()

    val callCount: Int
        get() = count

    override fun equals(other: Any?): Boolean = other is AccountCallsInfo && other.calls == calls

    override fun hashCode(): Int = calls.hashCode()

    override fun toString(): String = "AccountCallsInfo(calls=$calls)"
}

package max

/** Services the call screens share: the scheduler of their timeouts. */
class CallServices {
    private val timeoutScheduler = TimeoutScheduler()

    fun getTimeoutScheduler(): TimeoutScheduler = timeoutScheduler
}

package max

/**
 * Wraps a single call on the flow as one suspend block; exceptions propagate to the caller.
 */
class FlowLaunchCollector(
    val flow: r71<*>,
) {
    suspend fun run() {
        flow.c(kx2.d)
    }
}

package max

/**
 * Holds one int slot per index; collecting it never returns.
 */
open class SequentialQueue(capacity: Int) {
    /**
     * Slots start at zero; a negative capacity makes IntArray throw.
     */
    internal val queue = IntArrayFlow(IntArray(capacity))

    suspend fun enqueue(operation: InvalidationCollector) {
        queue.collect(operation)
    }
}

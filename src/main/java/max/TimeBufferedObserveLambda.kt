/*
 * Drains a lock-guarded shared store into the collector in batches on a fixed delay, looping until
 * the coroutine is cancelled.
 */
package max

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TimeBufferedObserveLambda<T>(val delayMillis: Long, val channel: FileLockSet<T>) {
    suspend operator fun invoke(collector: FlowCollector<List<T>>) {
        // Once per interval, emits the buffered items (if any) and clears the buffer.
        while (true) {
            delay(delayMillis);
            val lock = channel.guard;
            lock.lock();
            try {
                if (channel.store.isNotEmpty()) {
                    // Emitting a copy means the clear that follows cannot empty the list the
                    // collector received.
                    val list = channel.store.toList()
                    // The lock is held during emit, so writers using the guard wait for the
                    // collector; if emit throws, the store is not cleared.
                    collector.emit(list)
                    channel.store.clear()
                }
            } finally {
                lock.unlock();
            }
        }
    }
}

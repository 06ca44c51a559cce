package max

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.FlowCollector

class MappedCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val config: RoomDatabase,
    private val dispatcher: Callback4<Database, Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream emits sets; the set itself is not used.
        value as Set<*>
        // Map the source object to the destination object.
        val mappedValue = SharedHelpers.runTransactionBlock(dispatcher, config, true, false)
        collector.emit(mappedValue)
    }
}

/*
 * Replaces each value from the upstream flow with a new one read through a database transaction
 * block, and sends that new value downstream instead.
 */
package max

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class MappedFlow(
    private val upstream: Flow<*>,
    private val config: RoomDatabase,
    private val dispatcher: Callback4<Database, Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each call to collect wraps the downstream collector in a new MappedCollector, so the
        // upstream runs once for each collector.
        upstream.collect(MappedCollector<Any?>(collector, config, dispatcher))
    }
}

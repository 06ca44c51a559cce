/*
 * Suspends until the given flow completes, discarding every emitted value.
 */
package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class FlowLaunchCollector(
    val flow: Flow<*>,
) {
    suspend fun run() {
        flow.collect()
    }
}

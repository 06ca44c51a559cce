package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted SharedPreferences snapshot to its avatar path string.
 */
class AvatarPathFlow(
    val source: ReplayBuffer
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            AvatarPathCollector(collector)
        )
    }
}

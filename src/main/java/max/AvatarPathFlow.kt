/*
 * Turns a stream of nullable preferences into a stream of avatar path strings, dropping null
 * snapshots before AvatarPathCollector reads each one.
 */
package max

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class AvatarPathFlow(
    val source: Flow<SharedPreferences?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.filterNotNull().collect(
            AvatarPathCollector(collector)
        )
    }
}

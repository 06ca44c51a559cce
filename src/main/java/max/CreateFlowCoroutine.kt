/*
 * Turns a stream of per-table version arrays into sets of changed table names and sends them to a
 * collector. The first array yields every name, and later arrays yield only the names whose
 * version at their table id changed. Before collecting, it may run tracker.f in another context.
 * After collecting, however that ends, it calls tracker.h.b with the same ids.
 */
package max

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.ArrayList

internal class CreateFlowCoroutine(private val tracker: TriggerBasedInvalidationTracker,
        private val tableIds: IntArray,
        private val tableNames: Array<String>) {
    suspend operator fun invoke(collector: FlowCollector<Set<String>>) {
        if (tracker.h.a(tableIds)) {
            val context = getCoroutineContext(tracker.a, false)
            withContext(context) { tracker.f() }
        }
        // Versions seen at the previous emission; null until the first one
        var currentVersions: IntArray? = null
        val versionCollector = object : FlowCollector<IntArray> {
            override suspend fun emit(value: IntArray) {
                if (currentVersions == null) {
                    val tablesArray = tableNames.toSet()
                    collector.emit(tablesArray)
                } else {
                    val invalidatedTablesNames = ArrayList<String>()
                    for ((index, tableName) in tableNames.withIndex()) {
                        val previousVersion =
                            currentVersions ?: error("Required value was null.")
                        val tableId = tableIds[index]
                        val currentVersion = value[tableId]
                        // For example, with ids [3, 5], previous versions 7 and 2 and new versions
                        // 7 and 4, only the second name is sent.
                        if (previousVersion.get(tableId) != currentVersion) {
                            invalidatedTablesNames.add(tableName)
                        }
                    }
                    if (invalidatedTablesNames.isNotEmpty()) {
                        collector.emit(invalidatedTablesNames.toSet())
                    }
                }
                currentVersions = value
            }
        }
        try {
            tracker.i.a(versionCollector)
        } finally {
            tracker.h.b(tableIds)
        }
    }
}

/*
 * Turns per-table counts into a list of trigger changes and hands it to TriggerApplyCoroutine.
 * Nothing happens if connection.c() is true or table.d is false. Otherwise table.d is cleared, and
 * for each index counts[index] > 0 is compared with table.c[index]; the code records ADD or REMOVE
 * where they differ and NO_OP where they match. For example, counts [0, 3] with table.c [true,
 * true] gives [REMOVE, NO_OP]. Only this scan runs under table.a; the apply step runs after
 * unlocking and is skipped when every entry is NO_OP.
 */
package max

// Works out which table triggers need adding or removing and applies them in one transaction
class TriggerSyncCoroutine(
    private val tracker: TriggerBasedInvalidationTracker
) {

    suspend fun run(connection: lh4) {
        if (connection.c()) {
            return
        }

        val table = tracker.h
        val counts = table.b
        val lock = table.a
        lock.lock()
        val actions =
            try {
                if (!table.d) {
                    null
                } else {
                    table.d = false
                    val expectedSize = counts.size
                    val collected = arrayOfNulls<oz2.a>(expectedSize)
                    var anyNotNoop = false

                    for (index in 0 until expectedSize) {
                        val wantsSystemObserver = counts[index] > 0L
                        val observedStates = table.c
                        val action =
                            if (wantsSystemObserver != observedStates[index]) {
                                // table.c takes the new value here, during the scan, before the
                                // change is applied.
                                observedStates[index] = wantsSystemObserver
                                anyNotNoop = true
                                if (wantsSystemObserver) {
                                    oz2.a.ADD
                                } else {
                                    oz2.a.REMOVE
                                }
                            } else {
                                oz2.a.NO_OP
                            }
                        collected[index] = action
                    }

                    if (anyNotNoop) {
                        collected
                    } else {
                        null
                    }
                }
            } finally {
                lock.unlock()
            }

        if (actions != null) {
            connection.b(lh4.a.IMMEDIATE) {
                TriggerApplyCoroutine(actions, tracker, connection).run()
            }
        }
    }
}

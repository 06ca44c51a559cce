package max

import androidx.room.RoomDatabase

/**
 * Runs [block] in an immediate transaction on a writable connection. Outside of an existing
 * transaction, the invalidation tracker is synced first and refreshed afterwards.
 *
 * @param block The suspending operation to run.
 * @return The value returned by [block].
 */
internal suspend fun <R> RoomDatabase.performInTransactionSuspending(block: suspend () -> R): R =
    useConnection(false) {
        // Sync only when no transaction is open yet, so nested calls reuse the outer transaction's
        // tracker state.
        if (!it.inTransaction()) {
            invalidationTracker.sync()
        }
        val result = it.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) { block.invoke() }
        // Checked after the block: only the outermost call sees no open transaction and refreshes
        // the tracker.
        if (!it.inTransaction()) {
            invalidationTracker.refreshAsync()
        }
        result
    }

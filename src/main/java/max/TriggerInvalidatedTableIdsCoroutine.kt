/*
 * Reads the invalidated table ids inside its own IMMEDIATE transaction. It returns an empty set
 * when the connection is already in a transaction or when SQLite throws.
 */
package max

import android.database.SQLException

internal class TriggerInvalidatedTableIdsCoroutine(
        private val tracker: TriggerBasedInvalidationTracker
) {
    suspend operator fun invoke(connection: SqlConnection): Set<Int> = if (connection.inTransaction()) {
        emptySet()
    } else {
        try {
            connection.withTransaction(
                    SqlConnection.TransactionMode.IMMEDIATE,
                    InvalidatedTableIdsCoroutine(tracker)::invoke
            )
        } catch (sqliteException: SQLException) {
            emptySet()
        }
    }
}

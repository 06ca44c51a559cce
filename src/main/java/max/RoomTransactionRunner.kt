/*
 * Runs database.x with the in-transaction flag and an am0 built from the block, the database and
 * both flags.
 */
package max

import androidx.room.RoomDatabase

class RoomTransactionRunner(
    private val database: RoomDatabase,
    private val transactionBlock: tb1,
    private val inTransaction: Boolean,
    private val readOnly: Boolean
) {
    suspend fun run() = database.x(
        inTransaction,
        am0(null, transactionBlock, database, readOnly, inTransaction)
    )
}

/*
 * Runs a suspend block inside an immediate write transaction and keeps Room's invalidation tracker
 * in step. The suppression lets the file call Room members that Kotlin would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import androidx.room.RoomDatabase
import androidx.room.TransactionScope
import androidx.room.Transactor

class TransactionSuspendLambda<R>(
    private val database: RoomDatabase,
    private val block: suspend () -> R,
) {
    /**
     * Passing false asks for a connection that is not read-only, because the transaction writes.
     */
    suspend fun invokeSuspend(): R = database.useConnection(false, OuterTransactionBlock(database, block))

    class OuterTransactionBlock<R>(
        private val database: RoomDatabase,
        private val block: suspend () -> R,
    ) : suspend (Transactor) -> R {
        override suspend operator fun invoke(
            transactor: Transactor,
        ): R {
            // IMMEDIATE takes the write lock when the transaction begins, so the block never
            // starts as a reader.
            val type = Transactor.SQLiteTransactionType.IMMEDIATE
            // Outside an enclosing transaction the tracker is synced before and refreshed after the write
            if (!transactor.inTransaction()) {
                database.invalidationTracker.sync()
            }
            val result = transactor.withTransaction(type, InnerTransactionBlock(block))
            if (!transactor.inTransaction()) {
                database.invalidationTracker.refreshAsync()
            }
            return result
        }

        class InnerTransactionBlock<R>(
            private val block: suspend () -> R,
        ) : suspend (TransactionScope<R>) -> R {
            /**
             * The scope is ignored, and the block's value becomes the transaction's result.
             */
            override suspend operator fun invoke(
                scope: TransactionScope<R>,
            ): R = block()
        }
    }
}

/*
 * Serves connection and transaction requests from one SqlDatabase. useConnection opens a
 * connection for each call and closes it afterwards. useTransaction begins a transaction in the
 * requested mode, runs the block with a scoped pool that routes back to the same database, and
 * marks it successful only if the block returns. The scoped pool's useConnection calls the outer
 * one, so connections inside a transaction are opened the same way.
 */
package max

import okhttp3.ConnectionPool

internal class TransactionalConnectionPool(
    private val database: SqlDatabase
) : ConnectionPool, StoreProvider {
    override suspend fun <R> useConnection(id: String?, block: RoomConnection.() -> R): R {
        val connection = database.openConnection(id)
        // use closes the connection even when the block throws.
        return connection.use { block(it) }
    }

    override suspend fun <T> useTransaction(
        mode: ConnectionPool.TransactionMode,
        block: suspend ScopedPool<T>.() -> T
    ): T = runTransaction(mode, block)

    override suspend fun inTransaction(): Boolean = database.store.isInTransaction()

    override val store: Database
        get() = database

    private suspend fun <T> runTransaction(
        mode: ConnectionPool.TransactionMode,
        block: suspend ScopedPool<T>.() -> T
    ): T {
        val db = database.store
        // The transaction state is queried here, but the result is not used
        db.isInTransaction()
        when (mode) {
            ConnectionPool.TransactionMode.DEFERRED -> db.beginDeferred()
            ConnectionPool.TransactionMode.IMMEDIATE -> db.beginImmediate()
            ConnectionPool.TransactionMode.EXCLUSIVE -> db.beginExclusive()
        }
        try {
            // setTransactionSuccessful is reached only when the block returns normally. If the
            // block throws, that call is skipped, but finally still ends the transaction.
            val result = ScopedConnection<T>().block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            db.isInTransaction()
        }
    }

    private inner class ScopedConnection<T> : ScopedPool<T>, StoreProvider {
        override suspend fun <R> useConnection(id: String?, block: RoomConnection.() -> R): R {
            return this@TransactionalConnectionPool.useConnection(id, block)
        }

        override val store: Database
            get() = this@TransactionalConnectionPool.database
    }
}

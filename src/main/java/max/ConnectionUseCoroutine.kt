/*
 * Pairs a suspend block with a connection; run() applies the block to that connection and returns
 * its result.
 */
package max

import androidx.room.PooledConnection

internal class ConnectionUseCoroutine(
    private val block: suspend PooledConnection.() -> Any?,
    private val connection: PooledConnection
) {
    suspend fun run(): Any? =
        block.invoke(connection)
}

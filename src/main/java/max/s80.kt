package max

import okhttp3.ConnectionPool

internal class ConnectionUseCoroutine(
    private val block: suspend ConnectionPool.() -> Any?,
    private val connection: PooledConnection
) {
    /**
     * Runs the block with the stored connection as its receiver.
     */
    suspend fun run(): Any? =
        block.invoke(connection)
}

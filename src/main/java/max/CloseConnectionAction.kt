/*
 * Shuts a Room database down in a fixed order: it cancels the coroutine scope, calls j, then
 * closes the connection manager's pool.
 */
package max

import kotlinx.coroutines.cancel
import androidx.room.RoomDatabase

class CloseConnectionAction(private val receiver: RoomDatabase) : () -> Unit {
    override fun invoke() {
        val coroutineScope = receiver.coroutineScope
        coroutineScope.cancel()
        receiver.j()
        val connectionManager = receiver.connectionManager
        connectionManager.connectionPool.close()
    }
}

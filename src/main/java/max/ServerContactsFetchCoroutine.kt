/*
 * Logs, then emits InProgress on the repository's sync state flow. The emit suspends until the
 * flow accepts it.
 */
package max

import android.util.Log

internal class ServerContactsFetchCoroutine(private val repository: ServerContactsRepository) {

    suspend fun run() {
        val stateEmitter = repository.syncState
        ContactsSyncStateHolder.log.log(Log.INFO, "Emit InProgress ContactsSyncState")
        stateEmitter.states.emit(ContactsSyncStateHolder.ContactsSyncState.InProgress)
    }
}

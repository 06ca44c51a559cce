package max

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that ServerContactsRepository.getContactsFromServerIfNeeded runs
 * to report that a contacts sync is in progress.
 */
fun contactsSyncInProgressBlock(repository: ServerContactsRepository): suspend CoroutineScope.() -> Unit = {
    val syncStateTracker = repository.syncStateTracker
    ContactsSyncStateTracker.LOG.log(4, "Emit InProgress ContactsSyncState")
    syncStateTracker.state.emit(ContactsSyncStateTracker.ContactsSyncState.InProgress)
}

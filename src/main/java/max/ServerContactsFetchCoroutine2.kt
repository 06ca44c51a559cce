/*
 * Suspend wrapper that passes the held local and server contact lists, with the request time, to
 * the repository to reconcile.
 */
package max

internal class ServerContactsFetchCoroutine2(
    private val repository: ServerContactsRepository,
    private val localContacts: SerializableHolder<List<ContactEntry>>,
    private val serverContacts: SerializableHolder<List<ContactEntry>>,
    private val requestTime: Long
) {
    suspend operator fun invoke() {
        repository.reconcileContacts(localContacts.value, serverContacts.value, requestTime)
    }
}

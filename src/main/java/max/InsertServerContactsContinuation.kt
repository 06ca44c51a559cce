/*
 * Reconciles server contacts with the local store. Local contacts and dirty ids load in parallel.
 * The server contacts picked by ContactDbTask go into resultHolder and are removed from the store.
 * The remaining server contacts that pass ChangedItemFilter are saved and recorded in
 * insertedHolder.
 */
package max

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class InsertServerContactsContinuation(
    private val resultHolder: SerializableHolder<List<RawContact>>,
    private val serverContacts: List<RawContact>,
    private val dao: RawContactDao,
    private val insertedHolder: SerializableHolder<List<RawContact>>,
) {
    suspend fun run() {
        coroutineScope {
            // Both queries start at once. The dirty ids are awaited only after the removals, so
            // that query overlaps with them.
            val localDeferred = async { LocalContactsLoader(dao).load() }
            val dirtyDeferred = async { DirtyContactsLoader(dao).load() }

            val localContacts = localDeferred.await()
            resultHolder.value = serverContacts.asSequence()
                .filter(ContactDbTask(6, localContacts, dao))
                .toList()

            if (resultHolder.value.isNotEmpty()) {
                val dirtyContacts = resultHolder.value.filter { it.dirty }
                val accountNames = dirtyContacts.map { it.accountName }.distinct()
                dao.updateRoster(ArrayList(accountNames))

                val removed = serverContacts.filter { it.accountName in accountNames && it.dirty }
                dao.removeContacts(removed)

                dao.removeContacts(resultHolder.value - removed)
            }

            val dirtyIds = dirtyDeferred.await()
            // List minus drops every occurrence of each picked contact, so only server contacts
            // that ContactDbTask did not pick go on to the change check.
            val unchanged = serverContacts - resultHolder.value
            val changed = unchanged.asSequence()
                .filter(ChangedItemFilter(localContacts, dirtyIds, dao))
                .toList()
            insertedHolder.value = changed

            // Skips the DAO write when nothing changed.
            if (changed.isNotEmpty()) {
                dao.saveContacts(ArrayList(changed.map { ContactMapper.toSaveRow(it) }))
            }
        }
    }
}

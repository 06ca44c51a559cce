/*
 * Returns the ids of the contacts that the DAO reports as local, keeping the DAO's order.
 */
package max

internal class DirtyContactsLoader(private val dao: RawContactDao) {
    suspend fun load(): List<Long> = dao.getLocalContacts().map { it.id }
}

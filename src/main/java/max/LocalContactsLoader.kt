/*
 * Reads the rows returned by the DAO's runTransaction and maps each one to a RawContact.
 */
package max

internal class LocalContactsLoader(private val dao: RawContactDao) {
    suspend fun load(): List<RawContact> =
        dao.runTransaction().map { ContactMapper.toRawContact(it) }
}

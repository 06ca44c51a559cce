/*
 * Passes the whole raw contact list to the DAO's resolve and returns its result.
 */
package max

class RawContactInsertOrUpdate(
    private val dao: RawContactDao,
    private val contacts: List<RawContact>
) {
    suspend fun run(): Any? {
        return dao.resolve(contacts)
    }
}

package max

/**
 * Inserts or updates the displayable contacts through the DAO and returns its result.
 */
class InsertDisplayableContactsJob(
    private val dao: DisplayContactDao,
    private val ids: ArrayList<*>,
    private val contacts: List<DisplayableContact>
) {
    /**
     * Returns whatever the DAO returns; nothing is checked or wrapped here.
     */
    suspend fun run() = dao.syncContactsInTransaction(ids, contacts)
}

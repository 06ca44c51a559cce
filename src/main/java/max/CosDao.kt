package max

/**
 * The stored class of service (the one RawCos row) for the code outside Room: the cached CoS
 * loader reads it, the mailbox upgrade replaces it, an account reset removes it.
 */
class CosDao(@JvmField val cosStore: RawCosDao) {
    /** The DAO the stored row is read from. */
    val source: RawCosDao
        get() = cosStore

    /** The same DAO, under the names the CoS writers (ClassOfService, business group) use. */
    @JvmField
    val store: RawCosDao = cosStore

    @JvmField
    val queries: RawCosDao = cosStore

    /** The stored CoS, or null when none has been stored yet; the report's "raw CoS". */
    fun getDatabase(): CosSettings? = cosStore.getRawCos()

    /** The stored CoS, or the defaults when none is stored. */
    fun load(): CosSettings = getDatabase() ?: getDefaults()

    /** As load: the copy a writer changes and stores again. */
    fun getRawCos(): CosSettings = load()

    /**
     * What applies while no CoS is stored: nothing allowed; maxNumContacts as the mailbox upgrade
     * takes it when unset, 60 s as the RawCos column default.
     */
    fun getDefaults(): CosSettings = CosSettings(
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, 1000, 60, null, false,
    )

    /** Forgets the stored CoS of the account being reset. */
    suspend fun processAccountResetRequest() {
        LOG.log(android.util.Log.INFO, "Delete stored CoS")
        cosStore.deleteAll()
    }

    companion object {
        @JvmField
        val LOG = Logger3(CosDao::class.java)
    }
}

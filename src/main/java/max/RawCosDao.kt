package max

/** DAO of the RawCos table, which holds at most one class-of-service row. */
abstract class RawCosDao {
    abstract fun getRawCos(): CosSettings?

    abstract fun insert(cos: CosSettings)

    abstract fun deleteAll()

    /** Replaces the stored row with this one; the _Impl runs it in one transaction. */
    open fun replaceAll(cos: CosSettings) {
        deleteAll()
        insert(cos)
    }

    /** Stores this CoS as the one row (ClassOfService's write). */
    fun save(cos: CosSettings) = replaceAll(cos)

    /** replaceAll under the name the mailbox database upgrade calls it by. */
    @JvmName("replaceAllWithin\$res_release")
    fun replaceAllWithin(cos: CosSettings) = replaceAll(cos)
}

package max

/** DAO of the RawCos table, which holds at most one class-of-service row. */
abstract class RawCosDao {
    abstract fun getRawCos(): CosSettings?

    abstract fun insert(cos: CosSettings)

    abstract fun deleteAll()
}

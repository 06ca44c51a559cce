package max

/**
 * Base of the DAOs (BaseDao): insert (ignoring conflicts), update and delete of one entity or a
 * list, and resolve, which inserts and updates what could not be inserted.
 */
abstract class IdResolver<T> {
    /**
     * An id of -1 marks an item with no id yet. Null items are never stored.
     */
    private suspend fun fillMissingIds(items: List<T?>): LongArray {
        val ids = getIds(items)
        // Non-null items whose id came back as -1 are stored separately.
        val list = ArrayList<T>()
        // Assumes getIds returns one id per input item, in the same order.
        for (i in ids.indices) {
            if (ids[i] == -1L && items[i] != null) {
                list.add(items[i]!!)
            }
        }
        if (list.isEmpty()) {
            return ids
        }
        storeMissing(list)
        // The returned ids are the ones from getIds. Items just stored still show -1 here.
        return ids
    }

    abstract suspend fun findIndex(list: List<T>): Int

    abstract suspend fun getId(item: T): Long

    abstract suspend fun getIds(list: List<T?>): LongArray

    abstract suspend fun getIndex(item: T): Int

    open suspend fun resolve(list: List<T>): LongArray = fillMissingIds(list)

    abstract suspend fun query(item: T)

    abstract suspend fun storeMissing(list: ArrayList<T>)
}

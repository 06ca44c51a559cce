/*
 * Copies the repository's local raw contacts into a new ArrayList. The list is sized to the
 * source's size when the source is a Collection, and to 10 otherwise.
 */
package max

import kotlinx.coroutines.CoroutineScope

internal class RawContactsLoader(
    private val merger: ContactMerger,
) {
    suspend operator fun CoroutineScope.invoke(): List<RawContact> {
        val raws = merger.rawContactRepository.getLocalContacts()
        val list = ArrayList<RawContact>(if (raws is Collection<*>) raws.size else 10)
        for (entity in raws) {
            list.add(entity)
        }
        return list
    }
}

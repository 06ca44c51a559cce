package max

import kotlinx.coroutines.CoroutineScope

/**
 * Groups contacts by their merge key (name and work phone terms); contacts without a work phone go
 * to the null bucket.
 */
internal class RawContactGroupingCoroutine(
    private val contacts: List<RawContact>,
    private val merger: ContactMerger,
) {
    operator fun CoroutineScope.invoke(): MutableMap<ContactMerger.MergeKey?, List<RawContact>> =
        contacts.map { ContactMerger.keyFor(merger, it) }
            .groupBy({ it.first }, { it.second })
            .toMutableMap()
}

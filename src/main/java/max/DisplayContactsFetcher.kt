/*
 * Returns the display contacts that the merger's contact repository fetches, when called from a
 * coroutine scope.
 */
package max

import kotlinx.coroutines.CoroutineScope

internal class DisplayContactsFetcher(
    private val merger: ContactMerger,
) {
    suspend operator fun CoroutineScope.invoke(): List<DisplayContact> = merger.contactRepository.fetchContacts()
}

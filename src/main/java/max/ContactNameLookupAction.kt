/*
 * Wraps a participant lookup for one address as a suspend function of a coroutine scope,
 * delegating to the loader's lazily created dependency.
 */
package max

import kotlinx.coroutines.CoroutineScope

internal class ContactNameLookupAction(
    private val loader: IMFragmentLoader,
    private val address: String
) : suspend (CoroutineScope) -> ParticipantInfo? {
    override suspend fun invoke(scope: CoroutineScope): ParticipantInfo? {
        return loader.lazyDependency.value.findParticipant(address)
    }
}

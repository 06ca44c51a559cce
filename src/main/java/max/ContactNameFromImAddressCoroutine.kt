package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block CallingViewModel runs (blocking) to name the stored contact behind a chat address;
 * null when no contact has that address.
 */
class ContactNameFromImAddressCoroutine(
    private val viewModel: CallingViewModel,
    private val imAddress: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        viewModel.callStateSource.findParticipant(imAddress)?.name
}

/*
 * Suspend function object returning the repository's label when invoked; its continuation
 * constructor argument is ignored.
 */
package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MultiPersonaNotificationTextFetch (private val repository: OutgoingNumberLabel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> String? {
    override suspend operator fun invoke(scope: CoroutineScope): String?{
        return repository.getLabel()
    }
}

package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The phone number is fixed when the object is built. The chat addresses found for it are returned
 * as the source gives them (empty when there are none).
 */
class ImAddressLookupCoroutine (private val repository: CallingViewModel, private val phoneNumber: String) : suspend (CoroutineScope) -> List<String> {
    /** The form the Java callers build, with the continuation slot of a coroutine body (unused). */
    constructor(repository: CallingViewModel, phoneNumber: String, completion: Continuation<*>?) : this(repository, phoneNumber)

    override suspend fun invoke(scope: CoroutineScope): List<String> {
        return repository.callStateSource.getChatAddresses(phoneNumber)
    }
}

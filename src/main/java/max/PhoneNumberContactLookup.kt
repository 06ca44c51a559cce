package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the contact ID for a phone number through the repository's
 * [CallingViewModel.settingsRepository], suspending the caller of
 * [lookup] until the result is available.
 */
class PhoneNumberContactLookup(
    private val repository: CallingViewModel,
    private val phoneNumber: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope) = lookup()

    /**
     * Each call runs normalizeNumber on the stored number again; no result is kept.
     */
    suspend fun lookup() = repository.settingsRepository.normalizeNumber(phoneNumber)
}

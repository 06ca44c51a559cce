/*
 * Resolves a recipient's number to a contact id and returns the lookup's result unchanged.
 */
package max

import com.cysadex.im.frontend.Recipient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * Looks up the contact id for the recipient's number.
 */
internal class RecipientContactCoroutine(
    private val recipient: Recipient
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Fetched from Koin on every invocation.
        val contactLookup = recipient.get<ContactLookup>()
        return contactLookup.findContactId(recipient.number)
    }
}

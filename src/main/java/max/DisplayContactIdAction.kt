/*
 * Maps an address to its contact's id. The ?: "" fallback means the result is never null, though
 * the type allows it.
 */
package max

import com.cysadex.call.frontend.CallHelper

internal class DisplayContactIdAction(
    private val owner: CallHelper,
    private val address: String
) {
    suspend operator fun invoke(): String? {
        return owner.contactRepository.findContactByAddress(address)?.displayContact?.contactId
            ?: ""
    }
}

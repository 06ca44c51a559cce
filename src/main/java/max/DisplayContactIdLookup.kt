package max

import com.cysadex.call.frontend.CallHelper

/**
 * DisplayContactIdLookup asks the contact repository of the provided CallHelper to return the
 * display contact id for the provided address. If the contact cannot be found an empty string is returned.
 */
class DisplayContactIdLookup(
  private val callHelper: CallHelper,
  private val callingAddress: String
) {
  suspend operator fun invoke(): String {
    val displayContact =
      callHelper.contactRepository.findContactByAddress(callingAddress)?.displayContact
    // An unknown address and a contact without a display contact both yield the empty string.
    return displayContact?.contactId ?: ""
  }
}

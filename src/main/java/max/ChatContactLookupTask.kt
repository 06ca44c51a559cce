/*
 * Looks up the contact ID for a peer and logs it, with the peer value redacted in the message.
 */
package max

import com.cysadex.im.frontend.conversation.IMActivity

/**
 * Logs the contact ID found for a conversation ID.
 */
class ChatContactLookupTask(private val mPeer: String?) {

  suspend operator fun invoke(): Unit? {
    // With no peer it returns null and neither looks anything up nor logs.
    if (mPeer == null) {
      return null
    }
    val log = IMActivity.LOG15
    val label = LogRedactor.redactValue(mPeer)
    val contactId = ContactIdLookup.getContactId(mPeer)
    log.log(4, "Contact ID obtained for this conversation ID $label is $contactId")
    return Unit
  }
}

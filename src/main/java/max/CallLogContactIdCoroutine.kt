/*
 * Returns the looked-up contact name of the first recipient; first() throws if the list is empty.
 */
package max

import com.cysadex.im.frontend.IMRecipient

class CallLogContactIdCoroutine(val contacts: ArrayList<IMRecipient>) {
    suspend fun invoke(): String? {
        return contacts.first().lookupContactName()
    }
}

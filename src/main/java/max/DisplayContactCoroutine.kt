/*
 * Looks up a displayable contact by id in the activity's preferences, returning null at once when
 * no id is given.
 */
package max

import com.cysadex.im.frontend.conversation.IMActivity

class DisplayContactCoroutine(private val contactId: String?, private val activity: IMActivity) {

    suspend fun invokeSuspend(): DisplayableContact? {
        if (contactId == null) {
            return null
        }
        return activity.preferences.getContactById(contactId)
    }
}

/*
 * Saves an edited contact through the contact syncer and returns whether it was synced. A contact
 * with a non-null id is an existing one: it is always synced and yields true. A new contact is
 * synced only while the contact limit allows it, and that limit check's result is returned.
 */
package max

import com.cysadex.contacts.frontend.ContactEditActivity

class SpaceForContactCoroutine(private val activity: ContactEditActivity) {

    suspend operator fun invoke(): Boolean {
        val accountLazy = activity.accountLazy
        val cpContactSyncerLazy = activity.cpContactSyncerLazy

        val contactId = activity.contactId
        if (contactId != null) {
            ContactEditActivity.LOG.i("Update CommPortal contact with id: $contactId")

            cpContactSyncerLazy.value.syncAccountContacts(accountLazy.value, activity.contactId, activity.contactDetails)
            return true
        } else { //must be a new contact
            val underContactLimit = activity.contactsHelperLazy.value.isUnderContactLimit()

            if (underContactLimit) {
                ContactEditActivity.LOG.i("Save new contact")

                //If we are under the contact limit, sync the contact
                cpContactSyncerLazy.value.syncContacts(accountLazy.value, activity.contactDetails)
            }
            // False means the new contact was not synced because the limit check failed.
            return underContactLimit
        }
    }
}

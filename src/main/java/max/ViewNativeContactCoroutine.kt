/*
 * Looks up a contact by id through the helper's contacts repository.
 */
package max

internal suspend fun viewNativeContactCoroutine(
    contactsHelper: ContactsHelper,
    id: String
): Any? = contactsHelper.contactsRepository.getContactById(id)

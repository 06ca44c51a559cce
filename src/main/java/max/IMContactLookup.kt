/*
 * Fills the shared CallDetails from a chat-directory name search. The first hit's chat address
 * replaces the phone number, and the display name comes from all hits. Mutual-contact status is
 * then checked against the resulting number. A null number is ignored, and fetchValue passes input
 * through unchanged.
 */
package max

import max.AppScope as DispatcherProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IMContactLookup(details: CallDetails, dispatchers: DispatcherProvider) : ContactSaver(details, dispatchers), KoinComponent {
    private val matcher by inject<ContactInfoMapper>()
    private val directory by inject<NameLookupRepo>()
    private val phoneLookup by inject<ContactsRepository>()

    override suspend fun sendRequest(number: String?) {
        if (number != null) performLookup(number)
    }

    suspend fun performLookup(s: String) {
        val names: List<ContactNameChat> = directory.search(s)
        details.apply {
            // With no hits, phoneNumber keeps whatever value it had before, and isMutual is
            // checked against that value.
            if (names.isNotEmpty()) phoneNumber = names[0].chatAddress
            displayName = matcher.getDisplayName(names)
            val numberToLookup = phoneNumber
            // Without a number there is nothing to check, so the contact is marked as not mutual.
            if (numberToLookup == null) isMutual = false
            else isMutual = phoneLookup.isMutualContact(numberToLookup)
        }
    }

    override fun fetchValue(s: String?): String? = s
}

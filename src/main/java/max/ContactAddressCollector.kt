/*
 * Turns roster entries into a flat list of address strings: an entry with a contact id adds all
 * values of its resolved phone map, while one without a contact id adds its display name only when
 * integrated SMS is on and the filter accepts it.
 */
package max

import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.ImFrontend

class ContactAddressCollector(
    val resolver: ContactInfoMapper,
    val imClient: ImFrontend,
    val contactsFilter: ContactFieldDecoder
) :
    BaseViewModel() {
    suspend fun resolveAddresses(contacts: List<JidRosterEntry>?): MutableList<String> {
        // Read once before the loop, so every entry sees the same setting.
        val integratedSmsEnabled = imClient.isIntegratedSmsEnabled
        val addresses = ArrayList<String>()

        // A null list yields an empty list, not null.
        if (contacts == null) return addresses

        for (entry in contacts) {
            val contactId = entry.contactId
            val who = entry.displayName

            if (contactId != null) {
                addresses.addAll(resolver.fetchPhoneMap(contactId).values as Collection<String>)
            } else if (integratedSmsEnabled && contactsFilter.isValidAddress(who) && who != null) {
                addresses.add(who)
            }
        }

        return addresses
    }

    companion object {
        @JvmStatic
        fun getPresenceCode(status: Int, isAvailable: Boolean, isForced: Boolean): Int {
            // The forced and status checks come before availability; for example, status 5 with
            // available true still gives 3.
            return if (isForced || status == 5) {
                3
            } else if (isAvailable) {
                2
            } else {
                1
            }
        }
    }
}

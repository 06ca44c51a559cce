/*
 * Checks whether a number belongs to a contact that has a phone number. Both checks give false for
 * a null number or when useDistinctiveRinging is off.
 */
package max

import android.text.TextUtils.isEmpty

class NumberMatcher(
    val settings: ElcSettings,
    val repository: ContactsRepository,
    val permissions: SettingsStore
) {
    companion object {
        val LOG = Logger(NumberMatcher::class.java)
    }

    suspend fun isBusinessNumber(remotePartyNumber: String?): Boolean {
        if (remotePartyNumber == null || !permissions.useDistinctiveRinging()) {
            return false
        }
        val contacts = repository.getContactStore().getContactsForNumber(remotePartyNumber)
        return contacts.firstOrNull()?.hasPhoneNumber() ?: false
    }

    suspend fun matchesAnyContact(number: String?): Boolean {
        var number = number
        if (number == null || !permissions.useDistinctiveRinging()) {
            return false
        }
        // The prefix is added only when one is set and settings require it for this number; the
        // lookup then uses the prefixed number.
        if (!isEmpty(settings.getPrefix()) && settings.hasPrefixFor(number)) {
            number = prependPrefix(number, settings.getPrefix())
        }
        for (displayableContact in repository.getAllByPhoneNumber(number)) {
            if (displayableContact.hasPhoneNumber()) {
                return true
            }
        }
        return false
    }
}

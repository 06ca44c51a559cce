/*
 * Holds a display name with an optional contact id and a multiple-match flag, built either from a
 * phone number or from a roster address. Both factories block the calling thread with runBlocking
 * on Dispatchers.Default while the suspend lookup resolved from Koin runs.
 */
package com.cysadex.im

import max.ContactInfoMapper
import max.ContactMatcher2
import org.koin.core.component.KoinComponent
import max.NameLookupRepo
import org.koin.core.component.get
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers

data class SimpleContactEntry(
    @JvmField val displayName: String?,
    val contactId: String? = null,
    val multipleContacts: Boolean = false) {

    object ContactColumns {
        val PROJECTION = arrayOf("_id", "name", "user")
    }

    companion object : KoinComponent {
        fun fromNumber(number: String): SimpleContactEntry {
            val matchingNames = runBlocking(Dispatchers.Default) {
                get<ContactMatcher2>().findContacts(number)
            }
            // No match keeps the raw number as the name. One match uses that contact's name and
            // id. Two or more keep the number and set multipleContacts.
            return when (matchingNames.size) {
                0 -> SimpleContactEntry(number)
                1 -> SimpleContactEntry(matchingNames[0].displayName, matchingNames[0].contactId)
                else -> SimpleContactEntry(number, multipleContacts = true)
            }
        }

        fun fromRosterEntry(userAddress: String, statusName: String): SimpleContactEntry {
            val matchingNames = runBlocking(Dispatchers.Default) {
                get<NameLookupRepo>().findMatchingNames(userAddress)
            }
            // All matching names go to ContactInfoMapper to build one display name, but only the
            // first match supplies the contact id. With no match, the roster name passed as
            // statusName is shown instead.
            if (matchingNames.isNotEmpty()) {
                val displayName = get<ContactInfoMapper>()
                    .getDisplayName(matchingNames)
                val contactId = matchingNames.first().contactId
                return SimpleContactEntry(displayName, contactId)
            } else {
                return SimpleContactEntry(statusName)
            }
        }
    }
}

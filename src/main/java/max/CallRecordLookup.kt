/*
 * Answers questions about one contact's raw contacts. checkFlag loads the contact by id through
 * the repository and reads whether its display contact is merged. The companion helpers walk the
 * batch's rawContacts list in order and stop at the first entry that matches. The id getters and
 * isCommPortalContact are thin wrappers over those scans.
 */
package max


class CallRecordLookup(val service: ContactsRepository) {

    suspend fun checkFlag(contactId: String): Boolean {
        val batch: DisplayableContact? = service.getContactById(contactId)
        // A contact the repository cannot find gives false, not null.
        return batch?.displayContact?.isMergedContact ?: false
    }

    companion object {
        val log = Logger2(CallRecordLookup::class.java)

        @JvmStatic
        fun findFirstEligible(batch: DisplayableContact): RawContact? {
            val contactId = batch.displayContact.contactId
            log.javaClass
            // Returns null when the list is empty or no raw contact is eligible.
            return batch.rawContacts.firstOrNull { it.isEligible() }
        }

        @JvmStatic
        fun findFirstAvailableId(batch: DisplayableContact): Long? {
            val contactId = batch.displayContact.contactId
            log.javaClass
            return batch.rawContacts.firstOrNull { it.isAvailable() }?.id
        }

        @JvmStatic
        fun findFirstPendingId(batch: DisplayableContact): Long? {
            val contactId = batch.displayContact.contactId
            log.javaClass
            return batch.rawContacts.firstOrNull { it.isPending() }?.id
        }

        /** The id of the contact's CommPortal raw contact, the one edits are saved to. */
        @JvmStatic
        fun getCommPortalContactId(batch: DisplayableContact): Long? = findFirstPendingId(batch)

        /** The id of the contact's raw contact from the device's address book. */
        @JvmStatic
        fun getAndroidContactId(batch: DisplayableContact): Long? = findFirstAvailableId(batch)

        /**
         * True only when findFirstPendingId gives a non-null id.
         */
        @JvmStatic
        fun isCommPortalContact(batch: DisplayableContact): Boolean = findFirstPendingId(batch) != null

        /**
         * The loop breaks at the first enabled raw contact, so an empty list gives false.
         */
        @JvmStatic
        fun hasAnyEnabled(batch: DisplayableContact): Boolean {
            var found = false
            for (rawContact in batch.rawContacts) {
                if (rawContact.isEnabled()) {
                    found = true
                    break
                }
            }
            return found
        }

        @JvmStatic
        fun isEntryEnabled(id: Long, batch: DisplayableContact): Boolean {
            // Only the first raw contact with this id is checked, and an id with no match gives
            // false.
            return batch.rawContacts.firstOrNull { (it.id == id) }?.isEnabled() ?: false == true
        }
    }

}

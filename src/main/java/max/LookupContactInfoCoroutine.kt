package max

/**
 * Only the first match is used; with no match the contact is left unchanged.
 */
internal suspend fun TrackedCall.lookupContactInfo() {
    contactLookupLazy.value.findContacts(sipAddress).let {
        if (it.isNotEmpty()) {
            val numberResponse = it[0]
            val contact = contactsRepositoryLazy.value.getContactById(contactId = numberResponse.contactId)
            setContact(contact = contact, contactNumber = numberResponse.number)
        }
    }
}

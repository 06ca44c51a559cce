package max

/**
 * Hands the existing and the fetched server contacts to the contacts syncer.
 */
internal suspend fun ServerContactsRepository.syncServerContacts(
    existingContacts: List<ContactData>,
    serverContacts: List<ContactData>,
    forceRefresh: Boolean,
    notify: Boolean
) = contactsSyncer.launchSync(existingContacts, serverContacts, forceRefresh = forceRefresh, notify = notify)

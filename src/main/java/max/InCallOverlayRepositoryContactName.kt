package max

/**
 * Find the name of a contact matching the supplied [imAddress].
 *
 * Returns null if none exists.
 */
suspend fun ContactsRepositoryHolder.contactNameFromImAddress(imAddress: String): String? =
  contactsStore.findByImAddress(imAddress)?.name

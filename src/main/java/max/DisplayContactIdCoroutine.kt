/*
 * Suspends while contactLookup.findDisplayName resolves the given contact id to a nullable string.
 */
package max

suspend fun ContactsHelper.getDisplayContactId(contactId: String): String? {
    return contactLookup.findDisplayName(contactId)
}

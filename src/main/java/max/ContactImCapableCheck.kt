package max

class ContactImCapableCheck(
    private val owner: MessageCursorAdapter,
    private val address: String
) {
    /**
     * True only when the presence source counts this address as an IM contact.
     */
    suspend fun invoke(): Boolean {
        val presence = owner.getPresence()
        return presence.isImContact(address)
    }
}

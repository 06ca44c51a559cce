package max

// guess: the message cursor adapter is the recipient suggestion adapter; its presence source with isImContact is its IM frontend
import com.cysadex.im.frontend.ContactSuggestionAdapter

class ContactImCapableCheck(
    private val owner: ContactSuggestionAdapter,
    private val address: String
) {
    /**
     * True only when the presence source counts this address as an IM contact.
     */
    suspend fun invoke(): Boolean {
        val presence = owner.getFrontend()
        return presence.isImContact(address)
    }
}

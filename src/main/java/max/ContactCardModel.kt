package max

import android.graphics.Bitmap
import com.cysadex.im.PresenceStatus

/**
 * What a message row shows of its sender (ContactInfoResolver): the name (or the formatted number
 * when [nameIsNumber]), the number shown, its label, the stored contact matched for chat with its
 * chat address, whether the number belongs to a contact, the contact's number and photo.
 */
class ContactCardModel(
    val displayName: String,
    val number: String?,
    val label: String?,
    val nameIsNumber: Boolean,
    val imContact: DisplayableContact?,
    val chatAddress: String?,
    val isContact: Boolean,
    val phoneNumber: String?,
    val photo: Bitmap?,
) {
    /** The id of the contact matched for chat, or null when there is none. */
    val contactId: String? get() = imContact?.displayContact?.contactId

    /** The chat presence of the contact matched for chat. */
    val presence: PresenceStatus? get() = imContact?.contactPresence?.createPresence()
}

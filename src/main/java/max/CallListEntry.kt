package max

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

data class CallListEntry(@JvmField val number: String?, @JvmField val participants: List<ContactNameNumber>, val serverName: String?, @JvmField val type: Int, val date: Long, val entries: List<DisplayableContact>, val isServer: Boolean, val id: Int, val description: String?, val duration: Long?, val photo: Bitmap?) {

    /** Whether the call got through; a call of no duration never connected (guess from the log's columns). */
    @JvmField val wasConnected: Boolean = (duration ?: 0L) > 0L

    /** The row's id, which a call started from the row is correlated by. */
    @JvmField val correlator: Int = id

    override fun toString(): String {
        // The number is redacted, and the participants, entries, description and photo are left
        // out so the string can be logged.
        val number = LogRedactor.redactValue(this.number)
        
        return "<CallListEntry serverName:$serverName number:$number type:$type date:$date duration:$duration isServer:$isServer id:$id>"
    }

    companion object : KoinComponent {
        /**
         * Returns null for a null number, an unmatched contact or a contact without a photo;
         * decodeByteArray also returns null for undecodable bytes.
         */
        suspend fun loadBitmap(number: String?): Bitmap? = number?.let {
            get<ContactMatcher2>().contactRepository.getContactByNumber(it, null)?.photoBytes?.let { photoBytes -> 
                // Resolved, but the result is not used
                get<ContactAddressUtils>()
                BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size)
            }
        }
    }
}

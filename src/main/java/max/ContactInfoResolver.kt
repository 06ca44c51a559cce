/*
 * Turns one cursor row into a ContactCardModel by matching the row's dial_number against contacts,
 * optionally running a second name lookup, and then falling back step by step for the name, the
 * phone number and the photo. ContactMatcher2 and NameLookupRepo are fetched through Koin get()
 * calls, resolved through the global context returned by getKoin, while the constructor's
 * formatter, contactRepo and photoLoader handle formatting, number lookup and photo loading.
 * getDisplayName runs the same resolution without the name lookup and returns only the name.
 */
package max

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.PresenceStatus
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class ContactInfoResolver(
    val context: Context,
    val formatter: PhoneFormatter,
    val contactRepo: ContactMatcher2,
    val nameLookup: NameLookupRepo,
    val photoLoader: ContactsRepository,
    config: EmptyHolder2,
) : KoinComponent {

    companion object {
        val LOG = Logger(ContactInfoResolver::class.java)
    }

    suspend fun getDisplayName(cursor: Cursor): String {
        val info = resolveContact(cursor, false, null)
        val displayName = info.displayName
        io.sentry.util.o.j(LogRedactor.INSTANCE, displayName, LOG)
        return displayName
    }

    suspend fun resolveContact(
        cursor: Cursor,
        withNames: Boolean,
        lookupMap: HashMap<String?, PresenceStatus?>?
    ): ContactCardModel {
        // The dial and display columns must exist or this throws, while the name column is
        // optional and yields -1 when absent, which is checked before reading it below.
        val dialIndex = cursor.getColumnIndexOrThrow("dial_number")
        val displayIndex = cursor.getColumnIndexOrThrow("display_number")
        val nameIndex = cursor.getColumnIndex("cp_contact_name")
        var dialNumber = cursor.getString(dialIndex)
        val matcher = get<ContactMatcher2>()
        val list = matcher.findContacts(dialNumber)
        // The flags are kept as 0 or 1 and turned into Booleans only when the model is built;
        // hasContact stays 1 whenever at least one contact matched.
        var hasContact = 1
        var nameIsNumber = 0
        var contactName: String? = get<ContactInfoMapper>().getDisplayName(list)
        var label: String? = null
        var phoneNumber: String? = null
        // Label and number are taken only when exactly one contact matched, so two or more matches
        // leave both null.
        if (list.size == 1) {
            label = list[0].type
            phoneNumber = list[0].number
        } else if (list.isEmpty()) {
            hasContact = 0
        }
        var imAddress: String? = null
        var imContact: DisplayableContact? = null
        if (withNames) {
            val lookup = get<NameLookupRepo>()
            val names = lookup.lookupContacts(dialNumber ?: "", lookupMap ?: HashMap())
            // The lookup result is used only when it yields exactly one contact, so zero or
            // several results leave imContact and imAddress null.
            if (names.size == 1) {
                imContact = names[0]
                imAddress = names[0].displayName
            }
        }
        // The name falls back in order: matched contacts, then the cursor's name column, then the
        // formatted display number (marking nameIsNumber), then the unknown-contact string.
        if (contactName.isNullOrEmpty() && nameIndex >= 0) {
            contactName = cursor.getString(nameIndex)
        }
        // The display number is read only when the dial number is non-null, so a null dial number
        // also skips the number-based fallbacks below.
        val displayNumber = dialNumber?.let { cursor.getString(displayIndex) }
        if (contactName.isNullOrEmpty() && displayNumber != null) {
            contactName = formatter.format(displayNumber)
            nameIsNumber = 1
        }
        if (contactName.isNullOrEmpty()) {
            contactName = context.getString(R.string.unknown_contact)
        }
        // Without a single matched contact, the number comes from the first contact for the
        // display number, or failing that for the looked-up address.
        if (phoneNumber == null && displayNumber != null) {
            phoneNumber = contactRepo.getFirstContact(displayNumber)?.number
        } else if (phoneNumber == null && imAddress != null) {
            phoneNumber = contactRepo.getFirstContact(imAddress)?.number
        }
        var bitmap: Bitmap? = null
        if (phoneNumber != null) {
            val photo = photoLoader.getContactByNumber(phoneNumber, null)
            val photoBytes = photo?.photoBytes
            if (photoBytes != null) {
                bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size)
            }
        }
        // The non-null assertion holds because the unknown-contact fallback above always fills an
        // empty name.
        return ContactCardModel(contactName!!, displayNumber, label, nameIsNumber != 0, imContact, imAddress, hasContact != 0, phoneNumber, bitmap)
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}

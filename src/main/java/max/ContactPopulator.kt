package max

import android.graphics.BitmapFactory

/**
 * Fills a caller's views: the contact's name when the number belongs to a contact (else the name
 * given, else the number) and the contact's photo when it has one.
 */
class ContactPopulator(private val views: ContactViews, private val contacts: ContactsRepository) {

    suspend fun populate(number: String?, name: String?) {
        val contactId = number?.let { contacts.getContactIdForNumber(it) }
        val contact = contactId?.let { contacts.getContactById(it) }
        val shownName = contact?.displayContact?.displayName ?: name ?: number
        views.nameView?.text = shownName
        views.numberView?.text = number
        val photo = contact?.photoBytes
        if (photo != null) {
            views.imageView?.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.size))
        }
        views.initialsView?.text = shownName?.split(' ')?.filter { it.isNotEmpty() }?.take(2)
            ?.joinToString("") { it.substring(0, 1).uppercase() }
    }
}

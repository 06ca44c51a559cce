/*
 * Fetches a contact by id, then switches to the main dispatcher to decode its photo bytes and show
 * them in an image view. The placeholder and the optional callback are passed along to the photo
 * helper.
 */
package max

import android.graphics.BitmapFactory
import android.widget.ImageView
import kotlinx.coroutines.withContext

class LoadPhotoCoroutine(
    private val contactId: String,
    private val callback: ((Boolean) -> Unit)?,
    private val imageView: ImageView,
    private val placeholder: Int,
) {

    suspend fun invokeSuspend() {
        val contactsRepository: ContactsRepository = ContactViewUtils.contactsRepository

        // The lookup runs on the caller's context, and only the view work moves to the main
        // dispatcher.
        val contact = contactsRepository.getContactById(contactId)
        val dispatcher = ContactViewUtils.dispatchers.main
        withContext(dispatcher) {
            LoadPhotoBitmapCoroutine(contact, callback, imageView, placeholder).invokeSuspend()
        }
    }

    private class LoadPhotoBitmapCoroutine(
        private val contact: ContactBatch?,
        private val callback: ((Boolean) -> Unit)?,
        private val imageView: ImageView,
        private val placeholder: Int,
    ) {

        fun invokeSuspend() {
            // When no contact is found, the image view is left unchanged and only the callback is
            // told, with false.
            if (contact != null) {
                val placeholderResource: Int? = io.sentry.android.core.u0.b(placeholder)
                var photo = contact.photoBytes
                val name = contact.details.name
                if (photo == null) {
                    // A missing photo becomes an empty array, which decodes to a null bitmap. The
                    // photo helper then gets null together with the name and placeholder.
                    photo = ByteArray(0)
                }
                BitmapDecoder()
                val bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.size)
                PhotoUtils.showContactPhoto(imageView, bitmap, name, placeholderResource, callback)
            } else if (callback != null) {
                callback.invoke(false)
            }
        }
    }
}

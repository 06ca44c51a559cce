/*
 * Stores the display name found for a non-null number in the shared holder, then sets the picture
 * from the holder within the repository scope; with a null number, the holder's earlier value is
 * used.
 */
package max

import android.widget.ImageView
import kotlinx.coroutines.withContext

internal class ContactPictureLambda(private val number: String?, private val pictureHolder: MutableRef<String>, private val imageView: ImageView) {
    suspend operator fun invoke() {
        if (number != null) {
            pictureHolder.value = ContactViewUtils.contactLookupLazy.value.findDisplayName(number)
        }
        withContext(ContactViewUtils.contactsRepositoryLazy.value.scope) {
            ContactViewUtils.setContactPicture(pictureHolder.value, imageView, true, null)
        }
    }
}

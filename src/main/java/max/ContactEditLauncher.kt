package max

import android.app.Activity
import android.content.Context
import org.koin.java.KoinJavaComponent

/**
 * Opens the contact editor for a new contact with the name and number that a list kept pending
 * until its contacts were refreshed (ContactsHelper.createContact: the limit and editor checks).
 */
fun ChatLauncher.openContactEdit(context: Context, name: String?, number: String?) {
    log.log(4, "Open contact edit for a pending contact")
    KoinJavaComponent.get<ContactsHelper>(ContactsHelper::class.java)
        .createContact(context as? Activity, number, 0, name, null)
}

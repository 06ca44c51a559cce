package max

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.provider.ContactsContract

/**
 * A change of CommPortal contacts made on this device. Finishing it asks Android to sync the app's
 * contacts account; with upload set the sync sends the local changes to the server
 * (ContactsSyncHelper.performSync with manual = true).
 */
class SyncSession(private val context: Context) {
    fun finish(upload: Boolean) {
        val extras = Bundle()
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, upload)
        for (account in AccountManager.get(context).getAccountsByType(AppPrefs.accountSuffix)) {
            ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras)
        }
    }
}

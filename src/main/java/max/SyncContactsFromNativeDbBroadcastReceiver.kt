/*
 * Reacts to its broadcast by reading two account lists and a flag from the intent and queueing
 * work on syncManager from a coroutine launched on scopeHolder.scope. Within that coroutine,
 * deletion of old-version contacts is queued first when the stored preference asks for it, then a
 * native-contacts fetch, then deletion for the listed accounts.
 */
package max

import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the broadcast that asks to sync contacts from the native address book and to delete contacts of given accounts
 */
class SyncContactsFromNativeDbBroadcastReceiver(
    private val syncManager: NativeContactsRepository,
    private val preferences: PreferenceStore,
    private val accountSettings: ContactSettingsSection,
    private val scopeHolder: AppScope
) :
    IntentReceiver("com.cysadex.cp.DTAC_16383.SyncContactsFromNativeDb") {

    /**
     * Null intents, null actions and actions other than expectedAction are ignored; only a
     * matching action starts work.
     */
    override fun onIntent(context: Context, intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (action != null) {
                logger.log(Log.INFO, "Broadcast received $action")
                if (expectedAction == action) {
                    // onIntent does not wait on the launched work, so the extras are read and the
                    // queue calls made inside the coroutine.
                    CoroutineScope(scopeHolder.scope).launch {
                        val accountsToSyncFrom = intent.getStringArrayExtra("AccountsToShowContactsFrom")?.toList()
                        val accountsToDeleteFrom = intent.getStringArrayExtra("AccountsToDeleteContactsFrom")?.toList()
                        val syncAllNativeContacts = intent.getBooleanExtra("SyncAllNativeContacts", false)
                        if (preferences.getBoolean("delete_contacts_from_old_version", false)) {
                            val shareContactsWithAndroid = accountSettings.isShareContactsWithAndroid()
                            syncManager.queueDeleteContactsFromOldAppVersion(shareContactsWithAndroid)
                        }
                        // A fetch is queued when accounts are listed or SyncAllNativeContacts is
                        // true; with the flag alone an empty account list is passed.
                        if (!accountsToSyncFrom.isNullOrEmpty() || syncAllNativeContacts) {
                            syncManager.queueGetNativeContacts(accountsToSyncFrom ?: emptyList())
                        }
                        if (!accountsToDeleteFrom.isNullOrEmpty()) {
                            syncManager.queueDeleteNativeContactsForAccounts(accountsToDeleteFrom)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val logger: Logger = Logger(SyncContactsFromNativeDbBroadcastReceiver::class.java)
    }
}

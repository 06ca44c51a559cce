/*
 * Reacts to the app's contacts-changed broadcast by checking, in a coroutine on the app scope,
 * which native contacts changed. Changed ids are queued for reloading, and deletions trigger a
 * separate action. Nothing is done until an own account name is set.
 */
package max

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives broadcasts about Android native contacts that have been changed.
 */
class NativeContactsChangedReceiver
constructor(
    private val repository: NativeContactsRepository,
    private val settings: ContactsRepository,
    private val scope: AppScope
) : ActionBroadcastReceiver(
    "com.cysadex.cp.DTAC_16383.ANDROID_CONTACTS_CHANGED"
) {
    override fun onReceive(context: Context, intent: Intent) {
        // This is logged before the action check, so broadcasts with another action are logged
        // too.
        LOG.log(4, "Received native contacts changed broadcast")

        if (action != intent.action) {
            return
        }

        // The work runs in a new scope built from the app scope's context, so onReceive returns
        // without waiting for it.
        CoroutineScope(scope.coroutineScope).launch {
            if (settings.ownAccountName == "") {
                // No own account set up yet, so ignore these changes
                return@launch
            }

            val result = repository.getContactModificationInfo()
            if (result.ids.isNotEmpty()) {
                // Queue loading of the changed contacts
                repository.queueGetNativeContacts(ids = result.ids)
            }
            if (result.hasDeletions) {
                NativeContactsRepository.logger.log(4, "Queue PROCESS_DELETED_NATIVE_MAX_CONTACTS operation")
                repository.actionHandler.send(ContactSyncAction.ProcessDeletedNativeMaxContacts.INSTANCE)
            }
        }
    }

    companion object {
        val LOG = Logger2(NativeContactsChangedReceiver::class.java)
    }
}

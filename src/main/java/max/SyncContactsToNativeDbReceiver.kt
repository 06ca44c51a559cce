/*
 * Handles the sync broadcast by reading its extras and sending contact-sync actions to the
 * repository's action handler from a coroutine in the app scope. With contact sharing enabled it
 * first requests old-version cleanup when that preference is set, then sends either an avatar
 * update or a save plus deletion by id. With sharing disabled a reset is sent only when the delete
 * flag is set; otherwise nothing happens.
 */
package max

import android.content.Context
import android.content.Intent
import io.sentry.android.core.u0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncContactsToNativeDbReceiver(
    val nativeDbSync: NativeContactsRepository,
    val preferences: PreferenceStore3,
    val appState: ContactSettingsSection,
    val scope: AppScope
) : IntentReceiver("com.cysadex.cp.DTAC_16383.SyncContactsToNativeDb") {

    override fun onIntent(context: Context, intent: Intent?) {
        if (intent != null && expectedAction == intent.action) {
            u0.k("Broadcast received ", expectedAction, logger, 4)

            val deleteFromDb = intent.getBooleanExtra("DeleteContactsFromNativeDb", false)

            val stringArrayExtra = intent.getStringArrayExtra("DisplayContactIdsToSyncWithNativeDb")
            // Missing arrays become empty lists, so later steps never see null.
            val uds: List<String> =
                if (stringArrayExtra != null) ArrayUtils.toList(stringArrayExtra) else emptyList()

            val longArrayExtra = intent.getLongArrayExtra("ContactIdsToDeleteFromNativeDb")
            val ids: List<Long> =
                if (longArrayExtra != null) ArrayUtils.toList(longArrayExtra) else emptyList()

            val onlyAvatars = intent.getBooleanExtra("SyncOnlyAvatars", false)

            // Each branch launches its own coroutine, so onIntent returns before anything is sent.
            if (appState.isShareContactsWithAndroid()) {
                CoroutineScope(scope.coroutineContext).launch {
                    // Within this coroutine the old-version cleanup is requested before any avatar
                    // or save action is sent.
                    if (preferences.getBoolean("delete_contacts_from_old_version", false)) {
                        nativeDbSync.queueDeleteContactsFromOldAppVersion(true)
                    }

                    // With onlyAvatars set, the id deletion list is ignored even when it is
                    // non-empty.
                    if (onlyAvatars) {
                        NativeContactsRepository.logger.log(4, "Queue UPDATE_AVATAR_IN_NATIVE_DB operation")
                        nativeDbSync.actionHandler.send(ContactSyncAction.UpdateAvatarsInNativeDb(uds))
                    } else {
                        // Saving is skipped while the sync status is active; deletions by id still run
                        if (!nativeDbSync.syncStatus.isActive()) {
                            NativeContactsRepository.logger.log(4, "Queue SAVE_CONTACTS_TO_NATIVE_DB operation")
                            nativeDbSync.actionHandler.send(ContactSyncAction.SaveContactsToNativeDb(uds))
                        }

                        if (ids.isNotEmpty()) {
                            NativeContactsRepository.logger.log(4, "Queue DELETE_CONTACTS_FROM_NATIVE_DB_BY_ID operation")
                            nativeDbSync.actionHandler.send(ContactSyncAction.DeleteContactsFromNativeDbByIds(ids))
                        }
                    }
                }
            } else if (deleteFromDb) {
                CoroutineScope(scope.coroutineContext).launch {
                    NativeContactsRepository.logger.log(4, "Queue DELETE_CONTACTS_FROM_NATIVE_DB operation")
                    nativeDbSync.actionHandler.send(ContactSyncAction.ResetContacts.INSTANCE)
                }
            }
        }
    }

    companion object {
        val logger = Logger2(SyncContactsToNativeDbReceiver::class.java)
    }
}

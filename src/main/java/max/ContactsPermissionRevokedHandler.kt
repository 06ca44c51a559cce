/*
 * Deletes each account reported by the syncer's account helper whose type is not owned by the app.
 * It then queues a single operation that deletes native contacts for that whole batch of accounts.
 */
package max

import com.cysadex.engine.MailboxServiceSetup as AppServiceHelper

class ContactsPermissionRevokedHandler(
    private val helper: AppServiceHelper
) {
    suspend fun handle() {
        val contactSyncer = helper.syncer
        val accountHelper = contactSyncer.accountHelper
        val accountsToRemove = accountHelper.getAccounts().filter { 
            !AccountHelper.isOwnedByApp(AccountHelper.toAccountType(it)) 
        }
        for (account in accountsToRemove) {
            accountHelper.deleteAccount(account, false)
        }
        // Skipped when no account was removed, so an empty delete operation is never queued.
        if (accountsToRemove.isNotEmpty()) {
            ContactSyncer.logger.log(4, "Queue DELETE_NATIVE_CONTACTS_FOR_ACCOUNT operation")
            contactSyncer.actionHandler.process(ContactSyncOperation.DeleteNativeContactsForAccounts(accountsToRemove))
        }
    }
}

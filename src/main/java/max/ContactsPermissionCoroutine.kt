/*
 * Passes the constructor's allowed flag to the service helper's contacts manager as its permission
 * state.
 */
package max

import com.cysadex.engine.MailboxServiceSetup as AppServiceHelper

class ContactsPermissionCoroutine(private val appServiceHelper: AppServiceHelper, private val allowed: Boolean) {

    suspend fun invokeSuspend() {
        appServiceHelper.contactsManager.setPermissionAllowed(allowed)
    }
}

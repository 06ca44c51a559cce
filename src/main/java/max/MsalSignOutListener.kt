package max

import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes MsalAuthManager.signOut with whether the MSAL account was signed out. */
class MsalSignOutListener(
    private val owner: MsalAuthManager,
    private val continuation: Continuation<Boolean>,
    private val initiatedOnLogin: Boolean
) : ISingleAccountPublicClientApplication.SignOutCallback {
    override fun onSignOut() {
        MsalAuthManager.LOG.log(4, "Signed out; initiatedOnLogin=$initiatedOnLogin")
        owner.account = null
        continuation.resume(true)
    }

    override fun onError(exception: MsalException) {
        MsalAuthManager.LOG.error("Sign out failed; initiatedOnLogin=$initiatedOnLogin", exception)
        continuation.resume(false)
    }
}

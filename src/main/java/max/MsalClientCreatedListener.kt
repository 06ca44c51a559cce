package max

import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Keeps the MSAL client that MsalAuthManager.initialize created and resumes it with the outcome. */
class MsalClientCreatedListener(
    private val owner: MsalAuthManager,
    private val continuation: Continuation<Boolean>
) : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
    override fun onCreated(application: ISingleAccountPublicClientApplication) {
        MsalAuthManager.LOG.log(4, "Client created")
        MsalAuthManager.msalApp = application
        continuation.resume(true)
    }

    override fun onError(exception: MsalException) {
        MsalAuthManager.LOG.error("Client creation failed", exception)
        owner.account = null
        continuation.resume(false)
    }
}

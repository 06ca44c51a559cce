package max

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hands a permission group's answer to its listener and keeps the last answer per result key. */
object ResultDelivery {
    private val LOG = Logger3(ResultDelivery::class.java)

    @JvmStatic
    val lastResults = java.util.concurrent.ConcurrentHashMap<String, PermissionResult>()

    @JvmStatic
    fun deliver(context: CoroutineContext, key: String, status: PermissionResult, listener: PermissionResultListener?) {
        lastResults[key] = status
        LOG.debug("$key: ${status.label}")
        if (listener != null) {
            CoroutineScope(context).launch { listener.onPermissionResult(status == PermissionResult.GRANTED) }
        }
    }
}

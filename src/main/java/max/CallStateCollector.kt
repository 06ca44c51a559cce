package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation

/**
 * Launched on the PhoneCallHelper's scope: adds the listener to the helper's listeners, under the
 * helper's lock, so it hears every later native call-state change.
 */
class CallStateCollector(
    private val helper: PhoneCallHelper,
    private val listener: PhoneCallHelper.CallStateListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        helper.lock.withLock { (helper.listeners as ArrayList<Any>).add(listener) }
    }
}

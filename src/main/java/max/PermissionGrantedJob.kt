package max

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Runs, once a permission type is granted, the actions that waited for it in the registry
 * (queued by RunOrDeferOnPermission). Launched as a coroutine block.
 */
class PermissionGrantedJob(
    val store: ResourceRegistry,
    val type: PermissionType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    suspend fun run() {
        // Taken off under the lock; run after it is released, as RunOrDeferOnPermission does.
        val waiting = store.cache.withLock { store.entries.remove(type) as List<*>? }
        waiting?.forEach { (it as Function0<*>).invoke() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}

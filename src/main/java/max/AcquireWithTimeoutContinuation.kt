package max

import kotlinx.coroutines.CoroutineScope

// Acquires a connection from the pool and stores it in the shared holder.
internal class AcquireWithTimeoutContinuation(
    private val result: SerializableHolder<PoolConnection>,
    private val pool: ConnectionProvider
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope goes unused; the connection is handed back only through result.
        result.value = pool.acquire()
    }
}

/*
 * Keeps AutoCloseable resources by key in a shared CloseableRegistryState, closing any resource
 * that a later put replaces, and any added after the registry is closed. close marks the state
 * closed, closes what it holds under the state's lock, then calls the onCleared hook.
 */
package max

abstract class CloseableRegistry {
    val closeables: CloseableRegistryState? = CloseableRegistryState()

    open fun onCleared() {}

    fun addCloseable(key: String?, closeable: AutoCloseable?) {
        // Once closed, a new resource is closed at once instead of stored; otherwise put returns
        // the resource previously under that key, if any.
        if (closeables != null) if (closeables.closed) CloseableRegistryState.closeQuietly(
            closeable
        ) else {
            val oldCloseable: AutoCloseable? = synchronized(closeables.lock) {
                closeables.entries.put(key, closeable) as AutoCloseable?
            }
            // The replaced resource is closed after the lock is released.
            CloseableRegistryState.closeQuietly(oldCloseable)
        }
    }

    fun close() {
        if (closeables != null && !closeables.closed) {
            closeables.closed = true
            synchronized(closeables.lock) {
                for (closeable in closeables.entries.values) {
                    CloseableRegistryState.closeQuietly(closeable as AutoCloseable?)
                }
                for (closeable in closeables.keys) {
                    CloseableRegistryState.closeQuietly(closeable as AutoCloseable?)
                }
                closeables.keys.clear()
            }
        }
        // onCleared runs on every call, also when the registry was already closed or has no state.
        onCleared()
    }

    fun <T : AutoCloseable?> getCloseable(key: String?): T? {
        return if (closeables != null) {
            // Gives null for an unknown key or a missing state.
            synchronized(closeables.lock) { closeables.entries[key] } as T
        } else null
    }
}

/*
 * Takes the callbacks queued for one permission key out of the owner's entries while holding its
 * mutex, then invokes them after the lock is released.
 */
package max

import kotlinx.coroutines.CoroutineScope

class PermissionGrantedHandler(
    private val owner: PermissionDeferredActionsManager,
    private val permissionKey: PermissionType
) {

    suspend fun onPermissionGranted(scope: CoroutineScope) {
        val globalLock = owner.mutex
        var self = owner
        val key = permissionKey
        globalLock.lock()
        // Because the list is removed, a later grant for the same key finds nothing unless
        // callbacks were queued again.
        val callbacks = try {
            self.entries.remove(key)
        } finally {
            globalLock.unlock(null)
        }
        // Callbacks run after the lock has been released
        if (callbacks != null) {
            for (callback in callbacks) {
                callback.invoke()
            }
        }
    }

}

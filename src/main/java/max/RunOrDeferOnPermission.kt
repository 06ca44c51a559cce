/*
 * Runs the action at once if the permission check passes, otherwise queues it under that
 * permission in the registry; checking and queueing happen under the registry lock, the action
 * only after it is released.
 */
package max

import kotlinx.coroutines.sync.withLock

class RunOrDeferOnPermission(
    val ownerManager: ResourceRegistry,
    val onGranted: DelegatingAction,
    val checkCopy: PropertyFunctionReference,
    val permissionCopy: PermissionType
) {
    suspend fun run() {
        var run = false
        ownerManager.cache.withLock {
            if (checkCopy(permissionCopy)) {
                run = true
            } else {
                ownerManager.entries.getOrPut(permissionCopy) { mutableListOf() }.add(onGranted)
            }
        }

        if (run) {
            onGranted()
        }
    }
}

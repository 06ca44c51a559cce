/*
 * Removes one call-state listener from PhoneCallHelper's list while holding its mutex. It suspends
 * until the lock is free, so the removal never interleaves with other holders of the same lock.
 */
package max

import kotlinx.coroutines.sync.withLock

class UnregisterCallStateListener(private val telephony: PhoneCallHelper,
                                  private val listenerRef: PhoneCallHelper.CallStateListener) {
    suspend fun unregisterCallStateListener() {
        telephony.lock.withLock {
            telephony.listeners.remove(listenerRef)
            PhoneCallHelper.LOG.d("Unregistered $listenerRef")
        }
    }
}

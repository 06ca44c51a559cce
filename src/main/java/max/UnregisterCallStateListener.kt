package max

import kotlinx.coroutines.sync.withLock
import max.PhoneCallHelper as NativeTelephony

class UnregisterCallStateListener(private val telephony: NativeTelephony,
                                  private val listenerRef: NativeTelephony.CallStateListener) {
    suspend fun unregisterCallStateListener() {
        // Holding the telephony lock keeps this removal from racing other changes to the shared
        // listener list.
        telephony.lock.withLock {
            telephony.listeners.remove(listenerRef)
            NativeTelephony.LOG.d("Unregistered $listenerRef")
        }
    }
}

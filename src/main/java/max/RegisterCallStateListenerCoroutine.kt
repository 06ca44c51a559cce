/*
 * Adds the listener to telephony.listeners while holding telephony.lock, so it runs in turn with
 * other code that takes that lock.
 */
package max

import kotlinx.coroutines.sync.withLock

class RegisterCallStateListenerCoroutine(val telephony: PhoneCallHelper, val listener: PhoneCallHelper.CallStateListener) {

    suspend fun invokeSuspend() {
        val lock = telephony.lock
        lock.withLock {
            telephony.listeners.add(listener)
        }
    }
}

/*
 * Passes the stored call's id and the unwrapped caller id to handle.
 */
package max

internal suspend fun MinimizedCallHandler.handleMinimizedCallCoroutine(incomingCall: CallStore.Entry, callerId: SerializableHolder<String>) {
    this.handle(incomingCall.call().id, callerId.value)
}

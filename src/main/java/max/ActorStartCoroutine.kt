/*
 * Suspending wrapper whose run asks the sync action handler to ensure it has started.
 */
package max

internal class ActorStartCoroutine(
    private val action: NativeContactsRepository.SyncActionHandler,
) {
    suspend fun run() {
        action.ensureStarted()
    }
}

package max

import kotlinx.coroutines.delay

internal class ClearNotificationCoroutine(
    private val controller: NotificationCoordinator,
) {
    suspend fun run() {
        // Waits one second, then refreshes the persistent notification on the settings dispatcher.
        delay(1000L)
        val controller = controller
        runUndispatched(controller.settings.dispatcher) {
            controller.refreshNotification(controller.persistentNotif)
        }
    }
}

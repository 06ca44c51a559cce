/*
 * Waits one second, then refreshes the coordinator's persistent notification on the coordinator's
 * settings dispatcher.
 */
package max

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ClearNotificationCoroutine(
    private val controller: NotificationCoordinator,
) {
    suspend fun run() {
        delay(1000L)
        val controller = controller
        withContext(controller.settings.dispatcher) {
            controller.refreshNotification(controller.persistentNotif)
        }
    }
}

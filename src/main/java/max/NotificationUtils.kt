package max

import android.app.NotificationManager

/** Cancels the app's notifications by their [NotificationId]. */
object NotificationUtils {
    @JvmStatic
    fun cancelNotification(notificationManager: NotificationManager, notificationId: NotificationId) {
        notificationManager.cancel(notificationId.id)
    }
}

package max

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Posts and cancels the app's notifications (the rating request among them) through the system
 * notification manager of the given context.
 */
class FeedbackService(context: Context) {
    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(NotificationManager::class.java)!!

    fun notify(id: Int, notification: Notification) {
        notificationManager.notify(id, notification)
    }

    fun cancel(id: Int) {
        notificationManager.cancel(id)
    }
}

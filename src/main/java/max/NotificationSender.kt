package max

import android.app.NotificationManager

/**
 * Reports the incoming items a mailbox sync found (voicemail, fax, reminders, reports) as
 * analytics events.
 */
class NotificationSender(
    private val analytics: Analytics,
    @JvmField val notificationManager: NotificationManager,
) {
    fun post(event: String, attributes: Map<String, *>?, screen: String?, immediate: Boolean) {
        analytics.logEvent(event, attributes, screen, immediate)
    }
}

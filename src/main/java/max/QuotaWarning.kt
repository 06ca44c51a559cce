package max

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.cysadex.cp.DTAC_16383.R

/** The mailbox-quota notification that SubscriberQuotaHandler shows (full / nearly full) or hides. */
class QuotaWarning : NotificationHelper() {

    /** Drops the notice and tells the notification to refresh, so it goes from the status bar too. */
    fun hide() {
        flushPending()
    }

    /** nearlyFull: false when the mailbox is full, true when it is only nearly full. */
    class State(@JvmField val nearlyFull: Boolean) : NotificationHelper.NotificationSpec() {
        override fun buildIntent(): Intent = Intent(ACTION)

        override fun buildNotification(context: Context): Notification {
            val title = context.getString(if (nearlyFull) R.string.quota_nearly_full_title else R.string.quota_full_title)
            val text = context.getString(if (nearlyFull) R.string.quota_nearly_full_text else R.string.quota_full_text)
            return NotificationHelper.NotificationSpec.NotificationFactory.createNotification(context, text, title, text,
                R.drawable.notify_icon_mailbox_issue, false,
                NotificationHelper.NotificationSpec.NotificationFactory.createLaunchIntent(context, ACTION, null, 8),
                ChannelHelper.vmChannelId, null, null, null, false, 3840)
        }
    }

    companion object {
        const val ACTION = "com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST"
    }
}

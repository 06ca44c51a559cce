package com.cysadex.im

import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import androidx.core.app.NotificationCompat
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import max.ChannelHelper
import android.content.Intent
import com.cysadex.im.frontend.conversation.IMActivity
import max.ConversationType
import max.Logger
import max.NotificationChannels
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The chat notification (id 200): one notification for all unacked incoming messages, showing the
 * latest of them. [tracker] rebuilds it off the calling thread, one rebuild at a time.
 */
class IMNotification(@JvmField val context: Context) : KoinComponent {

    val notificationManager: Lazy<NotificationManager> =
        lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    @JvmField
    val tracker = NotificationUpdateTracker(this)

    /** Rebuilds the notification from the stored messages; [alert] lets it sound. */
    fun showNotification(alert: Boolean) = tracker.maybeUpdateNotification(alert)

    fun cancel() = notificationManager.value.cancel(NOTIFICATION_ID)

    /**
     * Posts the notification for the unacked messages in [cursor] (columns of
     * [ChatQuery.PROJECTION]); with none, the notification is removed.
     */
    fun updateChatNotification(alert: Boolean, cursor: Cursor?) {
        if (cursor == null || cursor.count == 0) {
            cancel()
            return
        }
        // The latest message by date; on equal dates the later row wins.
        var latest = 0
        var latestDate = Long.MIN_VALUE
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val date = cursor.getLong(ChatQuery.DATE)
            if (date >= latestDate) {
                latestDate = date
                latest = cursor.position
            }
        }
        cursor.moveToPosition(latest)
        val sender = cursor.getString(ChatQuery.REMOTE_JID)
        val title = sender?.let { get<RosterRepository>().getSimpleEntry(it)?.displayName } ?: sender
        // guess: no line of the tree sets the chat channel up (nothing calls the channel manager's check); it is made on first use.
        if (ChannelHelper.imChannelId == null) get<NotificationChannels>().checkImChannel()
        val channel = ChannelHelper.imChannelId
        if (channel == null) {
            LOG.log(5, "No chat notification channel, notification not shown")
            return
        }
        // Opens the latest message's conversation as the chat list does, with the notification's action
        // (IMActivity's Back then opens the chat tab).
        val conversationId = cursor.getString(ChatQuery.CONVERSATION_ID)
        val launchIntent = Intent(context, IMActivity::class.java).setAction("com.cysadex.cp.DTAC_16383.im.IM_NOTIF")
            .putExtra("conversation_summary_type", if (IMParticipantStore.ChatroomUtils.isChatroomJid(conversationId))
                ConversationType.GROUP_CHAT else ConversationType.ONE_TO_ONE_NO_CONTACT)
            .putExtra("conversation id", conversationId)
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.tab_chat)
            .setContentTitle(title)
            .setContentText(cursor.getString(ChatQuery.TEXT))
            .setNumber(cursor.count)
            .setWhen(latestDate)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setSilent(!alert)
            .setContentIntent(android.app.PendingIntent.getActivity(context, NOTIFICATION_ID, launchIntent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE))
        notificationManager.value.notify(NOTIFICATION_ID, builder.build())
    }

    /** The columns read from [IMProvider.conversationUri]. */
    object ChatQuery {
        @JvmField
        val PROJECTION = arrayOf("_id", "conversation_id", "remote_jid", "text", "date")
        const val CONVERSATION_ID = 1
        const val REMOTE_JID = 2
        const val TEXT = 3
        const val DATE = 4
    }

    /**
     * Runs one rebuild at a time: a request while one runs is remembered (with its alert flag
     * or-ed in) and done once the running one finishes.
     */
    class NotificationUpdateTracker(private val notification: IMNotification) {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmField
        var updateRunning = false
        private var pending = false
        private var pendingAlert = false

        fun update(alert: Boolean) = maybeUpdateNotification(alert)

        fun maybeUpdateNotification(alert: Boolean) {
            synchronized(scope) {
                if (updateRunning) {
                    pending = true
                    pendingAlert = pendingAlert || alert
                    return
                }
                updateRunning = true
            }
            scope.launch {
                LOG.log(4, "Update chat notification")
                val start = System.currentTimeMillis()
                try {
                    // Only unacked, undeleted messages of types 0, 5 and 4.
                    notification.context.contentResolver.query(
                        IMProvider.conversationUri, ChatQuery.PROJECTION,
                        "((acked=0) AND ((type=0 OR type=5 OR type=4) AND deleted=0))", null, null
                    ).use { notification.updateChatNotification(alert, it) }
                    LOG.log(4, "updateChatNotification took " + (System.currentTimeMillis() - start) + " ms, alert:" + alert)
                } finally {
                    synchronized(scope) {
                        updateRunning = false
                    }
                    onUpdateFinished()
                }
            }
        }

        /** Starts the update that was asked for while the last one ran, if any. */
        fun onUpdateFinished() {
            val alert: Boolean
            synchronized(scope) {
                if (!pending) {
                    return
                }
                pending = false
                alert = pendingAlert
                pendingAlert = false
            }
            maybeUpdateNotification(alert)
        }
    }

    companion object {
        const val NOTIFICATION_ID = 200

        @JvmField
        val LOG = Logger(IMNotification::class.java)
    }
}

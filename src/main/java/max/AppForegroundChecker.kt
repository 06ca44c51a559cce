package max

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/** Whether the app has a screen in the foreground, and the meeting screens' notifications. */
object AppForegroundChecker {
    @JvmStatic
    fun isInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Posts a meeting notification that opens [intent] when tapped. A ringing ([ongoing])
     * notification stays until cancelled and uses the incoming call channel; [ringtoneUri], when
     * not empty, is its sound. [autoHide] removes it when tapped; [hidden] posts it silently.
     */
    @JvmStatic
    fun showNotification(
        context: Context,
        notificationID: Int,
        notificationTitle: String,
        notificationText: String,
        intent: Intent?,
        autoHide: Boolean,
        ringtoneUri: String?,
        ongoing: Boolean,
        hidden: Boolean,
    ) {
        val channel = (if (ongoing) ChannelHelper.incomingCallChannelId else ChannelHelper.imChannelId) ?: ChannelHelper.FEEDBACK
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.tab_meetings)
            .setContentTitle(notificationTitle)
            .setContentText(notificationText)
            .setOngoing(ongoing)
            .setAutoCancel(autoHide)
            .setSilent(hidden)
        if (intent != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        if (!ringtoneUri.isNullOrEmpty() && !hidden) {
            builder.setSound(Uri.parse(ringtoneUri))
        }
        context.getSystemService(NotificationManager::class.java)?.notify(notificationID, builder.build())
    }

    @JvmStatic
    fun cancelNotification(notificationID: Int) {
        GlobalContext.get().get<Context>().getSystemService(NotificationManager::class.java)?.cancel(notificationID)
    }
}

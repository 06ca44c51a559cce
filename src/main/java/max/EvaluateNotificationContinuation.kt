/*
 * Runs one notification refresh in two steps: on the background dispatcher it updates the state
 * holder and reads its type and, when one exists, its notification; then on the main dispatcher it
 * posts that notification, or cancels the one for the type's code when there is none. A
 * SecurityException from posting is reported to analytics, the mailbox tone is reset to the system
 * default, checkVmChannel runs, and the post is repeated. Last, the holder's pendingRefresh is
 * cleared under its lock only if it still refers to this refresh, so a newer queued refresh is
 * kept.
 */
package max

import android.app.Notification
import android.content.ContentValues
import android.net.Uri
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Evaluate the current notification state, updating the UI to match.
 */
internal suspend fun NotificationRefresh.execute() {
    // Assigned inside the background block and read in the main block only after that withContext
    // has returned.
    lateinit var type: NotificationType
    val notification = run {
        // Captured and set inside the lambda, then returned by run; it stays null when the holder
        // has no notification.
        var out: Notification? = null
        withContext(stateLazy.value.background) {
            NotificationRefresh.LOG.log(Log.INFO, "Evaluate notifications for $stateHolder")
            with(stateHolder) {
                update()
                type = getType()
                if (hasNotification) {
                    out = this.notification
                }
            }
        }
        out
    }

    withContext(stateLazy.value.main) {
        NotificationRefresh.LOG.log(Log.INFO, "Update notification for $stateHolder")
        if (notification != null) {
            with(notificationUi) {
                val manager = notificationManager
                val code = type.code
                NotificationCoordinator.LOG.log(Log.INFO, "Set notification: $type")
                // Before an error notification is posted, an active holder that implements
                // HasError and currently shows its error has that error dismissed.
                if (type == NotificationType.ERROR) {
                    when (val selected = activeStateHolder) {
                        is HasError -> if (selected.showsError) dismissError(selected)
                    }
                }
                try {
                    // Posting with the type's code replaces any notification already shown for
                    // that type.
                    manager.notify(code, notification)
                } catch (ex: SecurityException) {
                    val channelId = notification.channelId
                    val mailboxInfo = mailboxStore.value.values
                    val toneSource =
                        mailboxInfo?.getAsString("notify_sound")?.let { Uri.parse(it) }?.encodedPath
                    // Posting failed: report it, reset the tone to the system default tone
                    // and post the notification again
                    val summary = "id: $code,type: ${type.name},channel id: $channelId" +
                        "tone source: $toneSource"
                    val tracker = get<Analytics>().tracker
                    val errorReporter = get<ErrorReporter>()
                    val errorId = DiagnosticsCollector.hashOfThrowable(ex).toString()
                    val stackTrace = stackTraceEntries(Log.getStackTraceString(ex))
                    // The stack trace entries are merged into this map, so the tracked event
                    // carries the error ID, the summary and the trace.
                    val properties = mutableMapOf("Error ID" to errorId, "Summary" to summary)
                    stackTrace.toMap(properties)
                    tracker.track("Handled exception", properties)
                    val contentValues = ContentValues(1)
                    contentValues.put(
                        "notify_sound",
                        Settings.System.DEFAULT_NOTIFICATION_URI.toString()
                    )
                    // Saves the default notification URI as the mailbox's notify_sound, then the
                    // channel settings run checkVmChannel before the notification is posted again.
                    mailboxStore.value.putValues(contentValues)
                    channelHelper.settings.checkVmChannel(mailboxRepository)
                    manager.notify(code, notification)
                }
            }
        } else { // clear
            with(notificationUi) {
                NotificationCoordinator.LOG.log(Log.INFO, "Clear notification: $type")
                notificationManager.cancel(type.code)
                if (type == NotificationType.ERROR) {
                    // Clearing an error notification also dismisses the active holder's error and
                    // starts clearing error status notifications without waiting for that to
                    // finish.
                    dismissError(activeStateHolder)
                    scope.launch { clearErrorStatusNotifications() }
                }
            }
        }
        val holder = stateHolder
        synchronized(holder.lock) {
            if (holder.pendingRefresh == this@execute) holder.pendingRefresh = null
        }
    }
}

/**
 * The coroutine that NotificationCoordinator.refreshNotification launches for one refresh: it runs
 * [execute]. The completion argument is unused.
 */
class EvaluateNotificationContinuation(
    private val task: NotificationRefresh,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = task.execute()
}

package max

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One refresh of a notification: evaluates [stateHolder] in the background and posts or cancels
 * its notification through [notificationUi] (EvaluateNotificationContinuation). Each refresh runs
 * in its own [scope], which the coordinator cancels when a newer refresh of the same notification
 * replaces it.
 */
class NotificationRefresh(
    @JvmField val stateHolder: AppNotification,
    @JvmField val notificationUi: NotificationCoordinator,
) : KoinComponent {
    @JvmField val scope: CoroutineScope = CoroutineScope(notificationUi.settings.coroutineContext)

    /** The app's dispatchers: background for the evaluation, main for posting. */
    @JvmField val stateLazy: Lazy<AppScope> = inject()

    companion object {
        @JvmField val LOG = Logger(NotificationRefresh::class.java)
    }
}

/** The first 18 lines of a stack trace, keyed "Stack 01" to "Stack 18" as crash reports key them. */
internal fun stackTraceEntries(stackTrace: String): List<Pair<String, String>> =
    stackTrace.lines().take(18).mapIndexed { i, line -> "Stack %02d".format(i + 1) to line }

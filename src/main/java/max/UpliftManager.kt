package max

import android.app.KeyguardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cysadex.im.PresenceStatus
import com.cysadex.im.RosterRepository
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.maxanalytics.event.MeetingFailureReason
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.coroutines.Continuation

/**
 * Moving a native (cellular) call into a Teams meeting from the call overlay. The overlay keeps
 * the state of the last caller it tried ([currentState]); a new state replaces it only when the
 * caller changes, so the five-minute guard on repeated attempts ([UpliftState.lastUplinkTime])
 * survives repeated taps.
 */
object UpliftManager {
    /** The caller's name, or the number when there is none, for the failure messages. */
    @JvmField var pendingText: String? = null
    @JvmField var currentState: UpliftState? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** Reports the meeting invite's outcome: failures are shown (as a toast) and tracked. */
    @JvmField val callback = object : MeetingCallback {
        override fun onMeetingIdReceived(meetingId: String) {
            UpliftLogger.LOG.log(4, "Uplifting native call to " + LogRedactor.redactValue(meetingId))
        }

        override fun onMeetingFailed(meetingError: MeetingError, show: Boolean) {
            UpliftLogger.LOG.warn("Uplift failed: $meetingError")
            val state = currentState
            val context = state?.context?.value ?: return
            mainHandler.post(DispatchRunnable2(context.getString(meetingError.messageRes, state.contactName ?: ""), 8))
            if (show) {
                val reason = meetingError.meetingFailureReason
                Meeting.REPORTER.report(Meeting.Origin.Target(ScreenName.CALL_NATIVE), true,
                    if (reason == MeetingFailureReason.UNKNOWN) meetingError.failureReason else reason)
            }
        }
    }

    /** Runs the caller's chat address lookup to its end on the calling (overlay) thread. */
    @JvmStatic
    fun resolve(key: UpliftKey): String? = runBlocking { key.chatAddress() }
}

object UpliftLogger {
    @JvmField val LOG = Logger3(UpliftManager::class.java)
}

/** Looks up the chat address of the contact stored under a caller's [number]. */
class UpliftKey(private val number: String?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : KoinComponent {
    suspend fun chatAddress(): String? =
        number?.takeIf { it.isNotBlank() }?.let { get<ImFrontend>().findChatAddresses(it).firstOrNull() }
}

/**
 * What an uplift to [targetId] (the caller's chat address) needs, read when the state is made: a
 * meeting manager (null without the meetings service), no meeting already under way, and the
 * contact online in chat.
 */
data class UpliftState(@JvmField val targetId: String?, @JvmField val contactName: String?) : KoinComponent {
    @JvmField val context = ValueHolder2<Context> { get() }
    private val keyguard by lazy { get<Context>().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }
    @JvmField val keyguardLazy = ValueHolder2<KeyguardManager> { keyguard }
    @JvmField val manager: MeetingManager? = get<ImProvider>().getMeetingManager()
    /** elapsedRealtime of the last attempt; null before the first. */
    @JvmField var lastUplinkTime: Long? = null
    // Guess: any meeting the manager holds (invited, joining or joined) counts as one under way.
    @JvmField val inMeeting: Boolean = synchronized(MeetingManager.meetings) { MeetingManager.meetings.isNotEmpty() }
    @JvmField val imContact: PresenceStatus? = targetId?.let { get<RosterRepository>().getPresence(it) }
    @JvmField val uplinkAllowed: Boolean = imContact != null && imContact.isAvailable() && imContact.online
}

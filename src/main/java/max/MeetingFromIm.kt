/*
 * Tracks a meeting invitation that arrived over IM and drives its notification, its
 * incoming-meeting screen and its timeout. handleInvite either builds the activity intent itself
 * and marks the meeting INVITED, or reuses an intent it is given. It then looks up the sender's
 * contact details in the meeting's own coroutine scope and posts notification 203 once they
 * resolve. A Handler schedules MeetingTimeOutRunner, and onTimedOut answers the inviter with a
 * Reject chat message. release removes the pending timeout, the notification and all running
 * coroutines, after which the scope starts no new work.
 */
package max

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.MessageSender
import com.cysadex.meeting.frontend.IncomingMeetingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject
import max.AppScope as CoroutineSettings

/**
 * Represents an IM invitation to a meeting.
 * Posts an invitation notification and creates an intent for the notification.
 */
class MeetingFromIm(
    context: Context,
    telephony: TelephonyRuntime,
    meetingManager: MeetingManager,
    sender: MessageSender,
    meetingId: String,
    from: String?,
    name: String,
    @JvmField val autoAccept: Boolean,
    displayIntent: Boolean,
    callMode: Int,
    listener: Meeting.Callbacks.Listener
) : Meeting(context, telephony, meetingManager, meetingId, name, displayIntent, null, listener) {
    /**
     * Null until the first handleInvite, and replaced on each call, so only the latest call's
     * timeout is pending.
     */
    private var handler: Handler? = null
    @JvmField val sender: MessageSender
    @JvmField val from: String?
    @JvmField val callMode: Int
    @JvmField var alerted = false

    /** The SIP call this invitation uplifts, when one matched the inviter (MeetingManager sets it). */
    @JvmField var upliftCall: TrackedCall? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so these fields are
     * set before the injected properties below are resolved.
     */
    init {
        this.sender = sender
        this.from = from
        this.callMode = callMode
    }

    /**
     * The lazy delegate is first read when scope is built just below, so the dispatcher is
     * resolved during construction.
     */
    private val settings: CoroutineSettings by inject()

    // Scope for this meeting's jobs; cancelled when the meeting is released
    private val scope = CoroutineScope(settings.dispatcher)

    private val screenStateChecker: ScreenStateChecker = get()

    /** Read by MeetingManager when it offers the invitation. */
    @JvmField val cosManagerLazy: Lazy<CosManager> = inject()
    /** The Teams sign-in settings the education screens depend on. (Guess: resolved before a Teams invite.) */
    @JvmField val educationHelperLazy: Lazy<OpenIdProviderSettings> = inject()

    @JvmField val foregroundTracker = AppForegroundChecker

    /**
     * The pending timeout is removed first, so it does not run after release. The scope is
     * cancelled last, and a cancelled scope starts no new work, so a later handleInvite launches
     * no contact lookup.
     */
    override fun release() {
        super.release()
        handler?.removeCallbacks(timeoutRunnable)
        cancelNotification()
        scope.cancel()
    }

    /**
     * Replies to the inviter with a Reject chat message whose data map holds noActionFromUser
     * under the key Timeout.
     */
    override fun onTimedOut(noActionFromUser: Boolean) {
        super.onTimedOut(noActionFromUser)
        cancelNotification()
        val data = HashMap<String, Any>()
        data["Timeout"] = noActionFromUser
        meetingManager.sendChatMessage(sender, chatTarget(meetingId), "Reject", false, from, data)
    }

    fun cancelNotification() {
        // Cancelling the children stops a contact lookup still running from an earlier
        // handleInvite before the notification is removed.
        scope.coroutineContext.cancelChildren()
        // 203 is the meeting invitation notification id
        AppForegroundChecker.cancelNotification(203)
    }

    /**
     * With a non-null intent, which the log treats as interaction with the notification, that
     * intent is reused, state is left alone and the notification is reposted with its final flag
     * true. With null, the incoming-screen intent is built and started unless suppressStart is
     * set, and the meeting becomes INVITED.
     */
    fun handleInvite(intent: Intent?, suppressStart: Boolean) {
        if (intent != null) {
            LOG.log(Log.INFO, "Interacting with notification for meeting ${this} will show teams education")
        } else {
            LOG.log(Log.INFO, "Start invitation activity for meeting ${this}")
            state = Meeting.State.INVITED
        }
        val notificationIntent = intent ?: createIncomingIntent(suppressStart)

        cancelNotification()
        // The notification is posted only from onContactResolved, once the lookup of from reports
        // back, using displayName and isKnownContact as the callback then holds them.
        val callback = object : CallDetails() {
            override fun onContactResolved() {
                LOG.log(Log.INFO, "Build meeting invite notification for name ${displayName.logD}")
                val titleString = context.getString(R.string.meeting_notify_title)
                val subtitleString = context.getString(R.string.meeting_notify_body, displayName)
                AppForegroundChecker.showNotification(
                    context, 203, titleString, subtitleString,
                    notificationIntent, suppressStart, meetingId, isKnownContact,
                    intent != null
                )
            }
        }
        val nameResolver = IMContactLookup(callback, settings)
        scope.launch {
            nameResolver.saveDetails(from, null)
        }
        // Time out the invitation after five minutes
        handler?.removeCallbacks(timeoutRunnable)
        // Handler() binds to the calling thread's Looper, so handleInvite must run on a thread
        // that has one. The previous handler's callbacks are removed first, so two timeouts never
        // overlap.
        val newHandler = Handler()
        handler = newHandler
        newHandler.postDelayed(timeoutRunnable, 300000L)
    }

    /**
     * NEW_TASK is required when context is not an Activity. NO_HISTORY and EXCLUDE_FROM_RECENTS
     * keep the incoming screen out of the back stack and the recents list. The same intent is
     * returned for the notification whether or not it was started here.
     */
    fun createIncomingIntent(suppressStart: Boolean): Intent {
        val activityIntent = Intent(context, IncomingMeetingActivity::class.java)
        activityIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        activityIntent.putExtra("meeting id", meetingId)
        activityIntent.putExtra("from", from)

        if (!suppressStart) {
            context.startActivity(activityIntent)
        }

        return activityIntent
    }
    private val timeoutRunnable = MeetingTimeOutRunner(this)

    /**
     * Runs after every initializer above, so a null from is rejected only after the superclass
     * constructor and the injections have already run.
     */
    init {
        if (from == null) {
            throw IllegalArgumentException("Unable to start meeting $meetingId: from cannot be null.")
        }
    }

    override fun toString(): String {
        val builder = StringBuilder("<MeetingFromIm: ")
        builder.append(hashCode())
        builder.append(" ID: ").append(meetingId.logD)
        builder.append(" State: ").append(state)
        builder.append(" Display Name: ").append(displayName.logD)
        builder.append(" From: ").append(from.logD)
        builder.append(" AutoAccept: ").append(autoAccept)
        builder.append(" CallUplift: ").append(callMode)
        builder.append(" Uplifted Call: ").append(upliftCall)
        builder.append(">")
        return builder.toString()
    }

    companion object {
        private val LOG = Logger(MeetingFromIm::class.java)
    }
}

package max

import android.content.Context
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.maxanalytics.event.FailureReason
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A meeting the app takes part in: its id, state and participants, shared by the meeting kinds
 * that MeetingManager keeps in its map. Also holds the meeting failure analytics (REPORTER).
 */
abstract class Meeting(
    @JvmField val context: Context,
    @JvmField val telephony: TelephonyRuntime,
    @JvmField val meetingManager: MeetingManager,
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val displayIntent: Boolean,
    @JvmField var joinUrl: String?,
    @JvmField val listener: Callbacks.Listener?,
) : KoinComponent {
    @JvmField var state: State = State.CREATED
    @JvmField var accepted = false
    @JvmField var callback: MeetingCallback? = null
    @JvmField var onlineMeetingId: String? = null
    /** The Teams join link built from the meeting's join settings (ID and passcode). */
    @JvmField var teamsSettings: String? = null
    /** Who invited us; only their answer reaches [callback]. */
    @JvmField var inviter: IMRecipient? = null
    /** The call that is being uplifted into this meeting, if any. */
    @JvmField var upliftedCall: TrackedCall? = null
    /** Each invitee and its answer. */
    @JvmField val participants = HashMap<IMRecipient, ParticipantState>()

    val meetingId: String get() = id

    /** The name shown for the meeting: the inviter's name for an invitation. */
    val displayName: String? get() = name

    /** Starts the meeting; [accept] is the ACCEPT that started it, null when started locally. */
    open fun start(accept: AcceptListener?) {
        LOG.log(4, "Start meeting $this" + (accept?.sender?.let { " accepted by ${LogRedactor.redactValue(it)}" } ?: ""))
        state = State.JOINED
        listener?.onMeetingStateChanged(this)
    }

    /** The participant [sender] has joined. */
    open fun onJoined(sender: String) {
        LOG.log(4, "Participant ${LogRedactor.redactValue(sender)} joined meeting $this")
        if (state != State.JOINED) start(null)
    }

    /** Ends the meeting with [error]: the callback hears of it and the meeting is released. */
    open fun fail(error: MeetingError) {
        LOG.log(5, "Meeting $this failed: $error")
        callback?.onMeetingFailed(error, true)
        state = State.ENDED
        listener?.onMeetingStateChanged(this)
        release()
    }

    open fun onTimedOut(noActionFromUser: Boolean) {
        LOG.log(4, "Meeting $this timed out, no action from user: $noActionFromUser")
        state = State.ENDED
        release()
    }

    /** Leaves the manager's map; subclasses free what they hold. */
    open fun release() {
        MeetingManager.removeMeeting(id)
    }

    open fun cancel() {
        state = State.ENDED
        listener?.onMeetingStateChanged(this)
        release()
    }

    /**
     * Invites [recipients]: each joins the participants as INVITED (an answer already given is
     * kept) and a meeting still being set up moves to INVITED. [from] is who asks, null for us.
     */
    open fun invite(from: String?, vararg recipients: IMRecipient) {
        LOG.log(4, "Invite ${recipients.size} participants to meeting $this" + (from?.let { " for ${LogRedactor.redactValue(it)}" } ?: ""))
        for (recipient in recipients) {
            participants.putIfAbsent(recipient, ParticipantState.INVITED)
        }
        if (state == State.CREATED) state = State.INVITED
        listener?.onMeetingStateChanged(this)
    }

    /** Flags sent with the last invitation (a call uplift sends AutoAccept and CallUplift). */
    @JvmField var inviteOptions: Map<*, *> = emptyMap<String, Any>()

    /** Invites [recipients] from us with [options]; guess: the flags ride along with the invite. */
    open fun invite(options: Map<*, *>, vararg recipients: IMRecipient) {
        inviteOptions = options
        invite(null as String?, *recipients)
    }

    /** Another device of ours answered the invitation from [from]: it is withdrawn here. */
    open fun onInviteAcknowledged(from: String) {
        LOG.log(4, "Invitation to meeting $this from ${LogRedactor.redactValue(from)} answered elsewhere")
        dismiss(true)
    }

    /** Withdraws an invitation without joining; [notify] tells the listener of the change. */
    open fun dismiss(notify: Boolean) {
        state = State.ENDED
        if (notify) listener?.onMeetingStateChanged(this)
        release()
    }

    fun chatTarget(meetingId: String): Identity =
        joinUrl?.let { Identity.ByJoinUrl(meetingId, it) } ?: Identity.ById(meetingId)

    override fun toString(): String = "${javaClass.simpleName}(${LogRedactor.redactValue(id)}, $state)"

    enum class State { CREATED, INVITED, JOINED, ENDED }

    enum class ParticipantState { INVITED, ACCEPTED, REJECTED }

    /** How a meeting is named in the chat messages about it. */
    sealed class Identity(@JvmField val id: String) {
        /** The meeting id, as the Java message handlers read it. */
        fun getId(): String = id

        class ById(id: String) : Identity(id)
        class ByJoinUrl(id: String, @JvmField val joinUrl: String) : Identity(id)
    }

    /** How a meeting was set up. */
    class Config {
        /**
         * Follows an IM meeting's state for the invitation type it came from. (Guess: MeetingManager
         * passes it as the meeting's listener; it only logs the changes.)
         */
        class Builder(@JvmField val inviteType: MeetingInviteType) : Callbacks.Listener {
            override fun onMeetingStateChanged(meeting: Meeting) {
                LOG.log(4, "Meeting $meeting from a $inviteType is now ${meeting.state}")
            }
        }
    }

    class Callbacks {
        fun interface Listener {
            fun onMeetingStateChanged(meeting: Meeting)
        }
    }

    /** Where a reported meeting failure came from. */
    sealed class Origin(@JvmField val value: String) {
        class Target(@JvmField val screen: ScreenName) : Origin(screen.title)
        class Join(@JvmField val type: MeetingInviteType) : Origin("Join " + type.value)
    }

    /** Meeting failure analytics. */
    class Reporter : KoinComponent {
        fun report(origin: Origin, attendedTeamsMeeting: Boolean, failureReason: FailureReason?) {
            get<Analytics>().trackEvent(
                "Meeting Failed", "From", origin.value, "Teams", attendedTeamsMeeting, "Reason", failureReason?.value,
            )
        }
    }

    companion object {
        @JvmField val LOG = Logger3(Meeting::class.java)
        @JvmField val REPORTER = Reporter()
    }
}

/** This text as the meeting log lines show it: redacted (see LogRedactor). */
internal val String?.logD: String? get() = LogRedactor.redactValue(this)

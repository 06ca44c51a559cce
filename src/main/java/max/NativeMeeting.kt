package max

import android.content.Context
import android.content.Intent
import com.cysadex.meeting.frontend.WaitingForParticipantsActivity

/**
 * A meeting this user hosts (created here, e.g. a scheduled Teams meeting): its invitees are
 * waited for on the waiting-room screen.
 */
class NativeMeeting(
    context: Context,
    telephony: TelephonyRuntime,
    meetingManager: MeetingManager,
    meetingId: String,
    hostName: String,
    @JvmField val canonicalUrl: Boolean,
    @JvmField val passcode: String?,
    @JvmField val origin: Meeting.Origin,
) : Meeting(context, telephony, meetingManager, meetingId, hostName, true, null, null) {

    /** Opens the waiting room for this meeting and its invitees (the screen requires the list). */
    fun showMeetingScreen() {
        val intent = Intent(context, WaitingForParticipantsActivity::class.java)
            .putExtra("meeting id", id)
            .putParcelableArrayListExtra("meeting invitees", ArrayList(participants.keys))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The host turns the meeting down before it started: it is cancelled. */
    fun decline() {
        LOG.log(4, "Decline meeting $this")
        cancel()
    }

    override fun fail(error: MeetingError) {
        REPORTER.report(origin, canonicalUrl, error.meetingFailureReason)
        super.fail(error)
    }
}

package max

import android.content.Intent

/**
 * Handles the meeting actions that the meeting screens send to AppService: reject an invitation,
 * cancel or start a meeting that waits for its participants, and return to the pending meeting.
 */
class MeetingIntentHandler(private val imProvider: ImProvider) {

    fun handleIntent(intent: Intent) {
        val action = intent.action
        LOG.log(4, "Meeting intent with action $action")
        val meetingId = intent.getStringExtra("meeting id")
        val meeting = meetingId?.let { MeetingManager.getMeeting(it) }
        when (action) {
            "com.cysadex.cp.DTAC_16383.meeting.RETURN_TO_MEETING" -> MeetingManager.returnToMeeting()
            // The user turned the invitation down: an IM invitation answers the inviter with a
            // reject (not a timeout); a meeting of our own is declined.
            "com.cysadex.cp.DTAC_16383.meeting.REJECT_MEETING" -> when (meeting) {
                is MeetingFromIm -> meeting.onTimedOut(false)
                is NativeMeeting -> meeting.decline()
                else -> LOG.log(5, "No meeting to reject with ID " + LogRedactor.redactValue(meetingId))
            }
            "com.cysadex.cp.DTAC_16383.meeting.CANCEL_MEETING" ->
                meeting?.cancel() ?: LOG.log(5, "No meeting to cancel with ID " + LogRedactor.redactValue(meetingId))
            // Starts the meeting now, without waiting for the other participants.
            "com.cysadex.cp.DTAC_16383.meeting.JOIN_EXISTING_MEETING" ->
                meeting?.start(null) ?: LOG.log(5, "No meeting to join with ID " + LogRedactor.redactValue(meetingId))
            else -> LOG.log(5, "Unhandled meeting intent $intent")
        }
    }

    companion object {
        @JvmField
        val LOG = Logger(MeetingIntentHandler::class.java)
    }
}

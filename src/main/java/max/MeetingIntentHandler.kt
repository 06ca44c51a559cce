package max

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.cysadex.meeting.teams.JoinMeetingIdSettings
import org.koin.core.context.GlobalContext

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
            "com.cysadex.cp.DTAC_16383.meeting.JOIN_TEAMS_MEETING" -> joinTeamsMeeting(intent)
            else -> LOG.log(5, "Unhandled meeting intent $intent")
        }
    }

    /**
     * JoinMeetingActivity's join: the meeting opens in the Teams app, or its store page when Teams
     * is missing; the screen hears back through its receiver (guess: no Teams dialog from a service).
     */
    private fun joinTeamsMeeting(intent: Intent) {
        val context = GlobalContext.get().get<Context>()
        val settings = intent.getSerializableExtra("teams meeting params") as JoinMeetingIdSettings
        if (TeamsAppHelper.isTeamsInstalled(context)) {
            TeamsAppHelper.openTeamsLink(context, TeamsAppHelper.buildMeetingLink(settings))
        } else {
            TeamsAppHelper.openTeamsStorePage(context)
        }
        val result = Bundle().apply { putSerializable("login result", MeetingResult.Outcome.Success.SUCCESS) }
        intent.getParcelableExtra<ResultReceiver>("receiver")?.send(0, result)
    }

    companion object {
        @JvmField
        val LOG = Logger(MeetingIntentHandler::class.java)
    }
}

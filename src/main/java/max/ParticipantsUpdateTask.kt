/*
 * Asks the participants helper to refresh participants for the activity's conference ID, passing
 * null as the second argument.
 */
package max

import com.cysadex.meeting.frontend.WaitingForParticipantsActivity

class ParticipantsUpdateTask(private val helper: ParticipantsHelper,
  private val waitingForParticipantsActivity: WaitingForParticipantsActivity) {
  suspend operator fun invoke() {
    helper.updateParticipants(waitingForParticipantsActivity.conferenceId, null)
  }

}

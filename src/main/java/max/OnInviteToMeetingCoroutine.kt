/*
 * Gets the chosen recipients and runs the offline check on the meeting repository's dispatcher. It
 * then starts the join meeting activity on the main thread from a dialog's callback. This happens
 * only when the recipient set is empty or none of its members were offline, and only when the
 * settings allow Teams.
 */
package max

import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity
import kotlinx.coroutines.withContext

class OnInviteToMeetingCoroutine(private val activity: InviteMeetingParticipantsActivity) {

    suspend operator fun invoke() {
        val meetingRepository = activity.meetingRepository.value
        val recipients = withContext(meetingRepository.dispatcher) {
            activity.recipientsFragment?.recipients ?: emptySet()
        }
        // Offers to remove offline recipients and reports whether there were any
        val anyOffline = withContext(meetingRepository.dispatcher) {
            activity.recipientsFragment?.maybeTellRecipientsAreOfflineAndOfferToRemove() ?: false
        }
        // Once the first test fails, recipients are known to be non-empty, so the rule reduces to
        // empty or no offline recipients.
        if (recipients.isEmpty() || (recipients.isNotEmpty() && !anyOffline)) {
            if (activity.settingsRepository.value.canUseTeams()) {
                activity.dialogHelperLazy.value.show(activity) {
                    onMainThread {
                        activity.startJoinMeetingActivity(recipients)
                    }
                }
            }
        }
    }
}

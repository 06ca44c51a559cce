package max

import com.cysadex.im.RosterProcessor

internal class PresenceChangedAction(
    private val processor: RosterProcessor,
    private val changes: ArrayList<PresenceUpdate>
) {
    /**
     * The whole batch is handed to the repository in one call.
     */
    suspend operator fun invoke() {
        processor.conversationsRepository.value.applyChanges(changes)
    }
}

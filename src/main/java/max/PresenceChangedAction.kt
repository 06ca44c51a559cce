/*
 * Hands a whole batch of contact presence changes to the roster processor's syncer in one call.
 */
package max

import com.cysadex.im.RosterProcessor

internal class PresenceChangedAction(
    private val processor: RosterProcessor,
    private val changes: ArrayList<ContactPresence>
) {
    suspend operator fun invoke() {
        processor.rosterSyncer.applyChanges(changes)
    }
}

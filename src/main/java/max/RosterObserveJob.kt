/*
 * Drains the roster's presence update queue in three-second batches. Each presence that does not
 * come from a chatroom is written into the roster content provider, and the whole batch is then
 * announced with a single PresenceChangedAction. Each presence is resolved to its bare JID, so the
 * stored values come from the best presence across all of that contact's resources rather than
 * only the one that sent it. Failures are logged per presence and do not stop the rest of the
 * batch.
 */
package max

import android.content.ContentValues
import com.cysadex.im.IMParticipantStore.ChatroomUtils
import com.cysadex.im.RosterProcessor
import com.cysadex.im.RosterRepository.RosterUris
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.roster.packet.RosterPacket

/**
 * This job buffers the presence notifications that we receive and updates them in batches.
 * IE if we receive presence information for 8 people over a 3 second window, we'll update each
 * contact, but only send one roster update notification into the rest of the system.
 */
class RosterObserveJob(private val roster: RosterProcessor) {
    suspend fun run() {
        roster.presenceUpdateQueue.timeBuffered(TimeUnit.SECONDS.toMillis(3L)).collect { presences ->
            val latestPresencePerContact = ArrayList<ContactPresence>()

            // Items in a batch that are not Presence stanzas are dropped here.
            for (presence in presences.filterIsInstance<Presence>()) {
                val rosterEntity = presence.from

                if (ChatroomUtils.isChatroomJid(rosterEntity.toString())) {
                    continue
                }

                try {
                    val rosterJid = rosterEntity.asBareJid()

                    val bestPresence = roster.getBestPresence(rosterJid)
                    val startingRosterEntryType = roster.getEntryType(rosterJid)

                    val rosterContentValues = ContentValues(7)
                    rosterContentValues.put("entry_type", startingRosterEntryType)
                    // Stored as null when there is no best presence, whereas the ContactPresence
                    // below falls back to the ordinal of Presence.Type.error.
                    rosterContentValues.put(
                        "presence_type",
                        bestPresence?.type?.ordinal
                    )
                    rosterContentValues.put(
                        "presence_mode",
                        RosterProcessor.modeOrdinal(bestPresence?.mode)
                    )
                    rosterContentValues.put("presence_status", bestPresence?.status)

                    // Pass on the avatar update extension, if the presence carries one
                    val vCardExtension: ExtensionElement? = presence.getExtension("vcard-temp:x:update")

                    val updateAvatarContentValues =
                        roster.getVCardIfAvatarChanged(rosterJid, vCardExtension as? StandardExtensionElement)

                    if (updateAvatarContentValues != null) {
                        rosterContentValues.putAll(updateAvatarContentValues)
                    }

                    val presenceUpdate = ContactPresence(
                        rosterJid,
                        RosterPacket.ItemType.none.ordinal,
                        (bestPresence?.type ?: Presence.Type.error).ordinal,
                        RosterProcessor.modeOrdinal(bestPresence?.mode),
                        bestPresence?.status
                    )
                    // None of the keys put above is name, so the label is null unless the avatar
                    // values supplied one.
                    presenceUpdate.label = rosterContentValues.getAsString("name")
                    presenceUpdate.priority = startingRosterEntryType
                    presenceUpdate.presenceRef = ChangeType.UPDATE
                    // Added before the provider update, so a presence whose update throws is still
                    // announced. There is one entry per presence, so a contact that sent two
                    // presences in one window appears twice.
                    latestPresencePerContact.add(presenceUpdate)

                    // Updates the row for the full sender JID, even though the values were
                    // computed from the bare JID.
                    roster
                        .contentResolver
                        .update(
                            RosterUris.toRosterUriFromJid(rosterEntity),
                            rosterContentValues, null, null
                        )
                } catch (rse: Exception) {
                    RosterProcessor.LOG.error("error handling presence change", rse)
                }
            }

            /**
             * Send the change into the rest of the Application asynchronously, but only for a
             * single update
             */
            roster.rosterScope.launch {
                // Launched once per batch, even when the list is empty because every presence was
                // skipped or failed before being added. Collection moves on to the next batch
                // without waiting for it.
                PresenceChangedAction(roster, latestPresencePerContact)()
            }
        }
    }
}

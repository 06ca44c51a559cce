/*
 * Reconciles roster contacts with the store reached through ApiBridge. fetchRosterMap loads every
 * stored entry keyed by bare JID, and get looks up one user. applyChanges splits a delta list by
 * change type. Updates are merged with stored entries and passed to queryMany, additions go to
 * queryMany as given, and deletions go to queryAll, in that order.
 */
package max

import com.cysadex.im.frontend.ImFrontend
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.jxmpp.jid.BareJid

class RosterSyncer(
    private val remoteSource: ApiBridge,
    private val frontend: ImFrontend,
    private val repository: ContactSettingsSection
) {
    suspend fun fetchRosterMap(): MutableMap<BareJid, ContactPresence> {
        val remoteContacts = mutableMapOf<BareJid, ContactPresence>()
        // When IM is unavailable, an empty map is returned without contacting remoteSource.
        if (!frontend.isImAvailable(false)) return remoteContacts
        remoteSource.resolve().forEach {
            // If two entries share a user, the later one overwrites the earlier.
            remoteContacts[it.user] = it
        }
        return remoteContacts
    }

    /** The stored presence of [user], or null. */
    suspend operator fun get(user: BareJid): ContactPresence? = remoteSource.execute(user)

    suspend fun applyChanges(deltaChanges: ArrayList<ContactPresence>) {
        // Nothing is applied unless the "contacts_reset_completed" flag is true; an unset flag
        // counts as true.
        if (!repository.getBoolean("contacts_reset_completed", true)) return
        val updateList = deltaChanges.asSequence()
            .filter{ it.presenceRef == ChangeType.UPDATE }.toList()
        if (updateList.isNotEmpty()) {
            val changedContacts = ArrayList<ContactPresence>()
            for (contact in updateList) {
                // Updates for users with no stored entry are silently dropped.
                val existing = remoteSource.execute(contact.user) ?: continue
                // The stored type is kept when it matches the incoming type or the incoming type
                // is the ordinal of none. For example, stored both with incoming none stays both,
                // while incoming to replaces stored both.
                val updateType = if (existing.type == contact.type || RosterPacket.ItemType.none.ordinal == contact.type) existing.type else contact.type
                changedContacts.add(
                    ContactPresence(
                        existing.user,
                        updateType,
                        contact.presenceType,
                        contact.presenceMode,
                        contact.presenceStatus,
                    ).apply{
                        this.priority = contact.priority
                        // Priority is always copied from the delta, but a null incoming label
                        // keeps the stored label.
                        this.label = contact.label?:existing.label
                    })
            }
            remoteSource.queryMany(changedContacts)
        }
        // Entries with any other change type are ignored.
        val removeItems = deltaChanges.filter{it.presenceRef == ChangeType.DELETE}
        val addedItems = deltaChanges.filter{it.presenceRef == ChangeType.ADD}
        if (addedItems.isNotEmpty())
            remoteSource.queryMany(addedItems)
        if (removeItems.isNotEmpty())
            remoteSource.queryAll(removeItems)
    }
}

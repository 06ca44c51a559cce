/*
 * Builds roster entries that pair a display name and jid with an optional address-book contact id
 * and presence, using three factories. fromJid matches a phone number against contacts. fromCursor
 * reads a row laid out by RosterColumns.PROJECTION, and fromCursorWithRoster reads a row laid out
 * by ContactColumns.PROJECTION together with group chat contacts. The companion pulls its
 * collaborators from Koin. The cursor factories read columns by fixed index, so reordering either
 * PROJECTION array changes what each index returns.
 */
package com.cysadex.im

import android.content.Context
import android.database.Cursor
import max.ContactFieldDecoder
import max.ContactInfoMapper
import max.ContactMatcher2
import max.ContactNameChat
import org.koin.core.component.KoinComponent
import max.LogRedactor
import max.NameLookupRepo
import org.koin.core.component.get

data class JidRosterEntry(
    @JvmField val displayName: String?,
    @JvmField val jid: String?,
    @JvmField val contactId: String?,
    @JvmField val presence: PresenceStatus?,
    val isABuddy: Boolean,
    val multipleContacts: Boolean) {

    /**
     * Passes displayName and jid through LogRedactor.redact and adds a derived isContact flag,
     * which is true only when contactId is non-null and non-empty.
     */
    override fun toString(): String {
        val isContact = !contactId.isNullOrEmpty()
        return "JidRosterEntry(displayName=${LogRedactor.redact(displayName)}, jid=${LogRedactor.redact(jid)}, " +
            "contactId=$contactId, presence=$presence, isABuddy=$isABuddy, multipleContacts=$multipleContacts, " +
            "isContact=$isContact)"
    }

    /**
     * Index order matters: fromCursorWithRoster reads name at 1, presence_mode at 2,
     * presence_status at 3, presence_type at 4, user at 7 and entry_type at 8.
     */
    object ContactColumns {
        val PROJECTION = arrayOf("_id", "name", "presence_mode", "presence_status",
            "presence_type", "status", "type",
            "user", "entry_type")
    }

    /**
     * Index order matters: fromCursor reads remote_bare_jid_id at 2, user at 3, name at 4,
     * presence_type at 5, presence_mode at 6 and presence_status at 7.
     */
    object RosterColumns {
        val PROJECTION = arrayOf("_id", "group_chat_id", "remote_bare_jid_id",
            "user", "name", "presence_type",
            "presence_mode", "presence_status")
    }

    companion object : KoinComponent {
        /**
         * The outcome depends on how many contacts findContacts returns for the number. With
         * exactly one, the entry takes that contact's name and id and looks up its presence. With
         * two or more, it gets the formatted number and multipleContacts=true. With none, it gets
         * the formatted number and no contact id.
         */
        suspend fun fromJid(number: String, jid: String, contactFormatter: ContactFieldDecoder): JidRosterEntry {
            val entries = get<ContactMatcher2>().findContacts(number)

            // Create a new roster entry. Get the presence, and fill in extra info if we have it
            if (entries.size == 1) {
                val presence = get<NameLookupRepo>().getPresence(entries[0].contactId)
                // isABuddy is tied to the presence lookup here: a contact with no stored presence
                // is not counted as a buddy.
                return JidRosterEntry(entries[0].displayName, jid, entries[0].contactId, presence, presence != null, false)

            } else if (entries.size > 1) {
                // Multiple contacts found for this number.
                // Put in an entry with the number and 'multiple contacts' flag set
                val displayName = contactFormatter.formatNumber(number)
                return JidRosterEntry(displayName, jid, null, null, false, true)

            } else {
                // No contacts at all for this number - use the formatted number as the display name instead
                val displayName = if (number.isNullOrEmpty()) number else contactFormatter.formatNumber(number)
                return JidRosterEntry(displayName, jid, null, null, false, false)
            }
        }

        suspend fun fromCursor(context: Context, cursor: Cursor): JidRosterEntry {
            // Column indexes follow RosterColumns.PROJECTION
            val jid = cursor.getString(2)
            var displayName = cursor.getString(4)

            // A row counts as a buddy only when its user column (index 3) is non-null.
            val isBuddy = cursor.getString(3) != null

            // Fall back to the jid if there is no roster name
            if (displayName.isNullOrEmpty()) {
                displayName = jid
            }

            // Prefer the address book name, if the jid belongs to a contact
            val participantData = get<NameLookupRepo>().findParticipant(jid)

            val presenceMode = cursor.getInt(6)
            val presenceType = cursor.getInt(5)
            val status = cursor.getString(7)
            // RosterColumns has no entry_type column, so 0 is passed as the entry type.
            val presence = PresenceStatus.FACTORY.create(context, presenceType, presenceMode, status, 0)

            // When findParticipant finds a match, its name and contact id win over both the roster
            // name and the jid fallback. Presence and buddy state still come from the cursor.
            return if (participantData != null) {
                JidRosterEntry(participantData.displayName, jid, participantData.contactId, presence, isBuddy, false)

            } else {
                JidRosterEntry(displayName, jid, null, presence, isBuddy, false)
            }
        }

        fun fromCursorWithRoster(context: Context, cursor: Cursor, groupChatContacts: List<ContactNameChat>): JidRosterEntry {
            // Column indexes follow ContactColumns.PROJECTION
            val chatAddress = cursor.getString(7)
            // Only group chat contacts whose chatAddress equals this row's user column (index 7)
            // are considered. For example, two contacts sharing that address both feed the display
            // name below.
            val relevantChatContacts = groupChatContacts.filter { it.chatAddress == chatAddress }

            val presenceMode = cursor.getInt(2)
            val presenceType = cursor.getInt(4)
            val status = cursor.getString(3)
            val entryType = cursor.getInt(8)
            val presence = PresenceStatus.FACTORY.create(context, presenceType, presenceMode, status, entryType)

            if (relevantChatContacts.isNotEmpty()) {
                val displayName = get<ContactInfoMapper>()
                    .getDisplayName(relevantChatContacts)
                // The contact id comes from the first matching contact only, even when several
                // names were combined into the display name.
                val contactId = relevantChatContacts.first().contactId
                return JidRosterEntry(displayName, chatAddress, contactId, presence, true, false)

            } else {
                val displayName = cursor.getString(1)
                return JidRosterEntry(displayName, chatAddress, null, presence, true, false)
            }
        }
    }
}

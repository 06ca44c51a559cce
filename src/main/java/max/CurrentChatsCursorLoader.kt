/*
 * Turns a cursor of raw conversation rows into a cursor of conversation summaries for the current
 * chats list. The personal roster and the group-chat roster load concurrently. Each row is then
 * resolved to its IM addresses and sorted into a group, one-to-one or dropped case. One-to-one
 * rows that share a contact id merge into one summary. After the loop, it returns null if the user
 * has logged out, or else publishes an unread count summed from every summary's typeId and wraps
 * the summaries in a MessageCursor beside a MatrixCursor of their timestamps.
 */
package max

import android.database.Cursor
import android.database.MatrixCursor
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.ImFrontend
import max.ConversationSummary.ConversationSummaryFactory
import max.ConversationSummary.OneToOneConversationSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.core.component.get

/**
 * The source cursor is read forward from its current position with moveToNext, so it should sit
 * before the first row; it is closed here on logout, and otherwise handed on to the returned
 * MessageCursor.
 */
class CurrentChatsCursorLoader(private val cursor: Cursor) {
    suspend fun load(scope: CoroutineScope): Cursor? {
        // Maps a contact id to that contact's summary index in conversationSummaries, so a later
        // row for the same contact merges into that slot instead of adding a second entry.
        val oneToOneAddressMap = HashMap<String, Int>()
        // Keyed by conversation id and holding only non-empty address lists; it is handed to
        // MessageCursor with the summaries.
        val oneToOneJidMap = HashMap<String, List<JidRosterEntry>>()
        val conversationSummaries = ArrayList<ConversationSummary>()
        val koin = MessageCursor.Companion
        val frontEnd = koin.get<ImFrontend>()
        val allowGroupChats = frontEnd.isGroupImEnabled
        val contactNameChats: List<ContactNameChat> = koin.get<NameLookupRepo>().loadContacts()
        // Both async tasks start before either is awaited, so the two roster queries overlap;
        // await rethrows any failure from its task.
        val rosterDeferred = scope.async {
            RosterLoader(frontEnd, contactNameChats).load()
        }
        val imContactDeferred = scope.async {
            GroupRosterLoader(frontEnd, contactNameChats).load()
        }
        val jidRosterEntries = rosterDeferred.await()
        val imContacts = imContactDeferred.await()

        // Login is checked before each row, so logging out mid-walk stops the loop, and the logout
        // check after it then discards all partial work.
        while (this.cursor.moveToNext() && FeatureFlags.isLoggedIn()) {
            val clientConversationId = cursor.getString(1)
            // Rows with an empty conversation id get neither an address entry nor a summary.
            if (clientConversationId == "") {
                continue
            }
            val jidRosterEntryList = run {
                frontEnd.findImAddresses(
                    jidRosterEntries,
                    imContacts,
                    clientConversationId
                )
            }
            // An empty lookup result is not stored, so the map only has ids that resolved to at
            // least one address.
            if (!jidRosterEntryList.isEmpty()) {
                oneToOneJidMap[clientConversationId] = jidRosterEntryList
            }
            val typeId = cursor.getInt(14)
            // Chatroom ids become group summaries whatever their address count; with group IM
            // disabled the row is dropped, though its addresses may already be in oneToOneJidMap.
            if (IMParticipantStore.isChatroomJid(clientConversationId)) {
                if (allowGroupChats) {
                    ConversationSummaryFactory.create(
                        cursor, conversationSummaries,
                        ConversationType.GROUP_CHAT, false
                    )
                } else {
                    continue
                }
            } else {
                // Type 5 marks an SMS conversation
                val isSMS = typeId == 5
                val addressSize: Int = jidRosterEntryList.size
                when {
                    // SMS conversations are only listed when integrated SMS is enabled
                    (isSMS && !koin.get<ImFrontend>().isIntegratedSmsEnabled) || addressSize == 0 -> {
                        MessageCursor.LOG.warn("Conversation ignored (due to no recipients?): " + jidRosterEntryList + " type: " + typeId)
                    }
                    // Only a single resolved address yields a one-to-one summary; two or more fall
                    // to the else branch and are dropped.
                    addressSize == 1 -> {
                        val jidRosterEntry = jidRosterEntryList[0]
                        // A missing presence counts as level 0, which the merge below treats as
                        // having no presence to copy over.
                        val presenceLevel = jidRosterEntry.presence?.level ?: 0
                        val hasMultipleContacts = jidRosterEntry.multipleContacts
                        if (hasMultipleContacts) {
                            ConversationSummaryFactory.create(
                                cursor, conversationSummaries,
                                ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS, isSMS
                            )
                        } else {
                            val contactId = jidRosterEntry.contactId
                            // A null or empty contact id falls through to the no-contact summary
                            // type, which never merges.
                            if (contactId?.isNotEmpty() == true) {
                                val currentSummary = OneToOneConversationSummary(
                                    cursor, ConversationType.ONE_TO_ONE_WITH_CONTACT,
                                    contactId, isSMS, presenceLevel
                                )
                                val id = oneToOneAddressMap[contactId]
                                if (id == null) {
                                    val clientConversationId = cursor.getString(1)
                                    ConversationSummary.LOG.info(
                                        "Add conversation summary (1-1) for conversation ID:" +
                                                LogRedactor.redact(clientConversationId) +
                                                ", contactId: " + contactId + ", isSms: " + isSMS
                                    )
                                    // The index is recorded before the add, so it equals the
                                    // position the new summary takes.
                                    oneToOneAddressMap[contactId] = conversationSummaries.size
                                    conversationSummaries.add(currentSummary)
                                } else {
                                    val clientConversationId = cursor.getString(1)
                                    ConversationSummary.LOG.info(
                                        "Combine conversation summary (1-1) for conversation ID:" +
                                                LogRedactor.redact(clientConversationId) +
                                                ", contactId:" + contactId + ", isSms:" + isSMS +
                                                ", with existing rowIndex:" + id
                                    )
                                    // Swap the Jids around to the keep highest remote number
                                    // as the display one.
                                    var first = conversationSummaries[id] as OneToOneConversationSummary
                                    var second = currentSummary
                                    // Both remoteJid values must be numeric text, since toLong
                                    // throws otherwise. Example: stored "200", current "300" gives
                                    // 200 < 300, so the current summary becomes first and keeps
                                    // its own remote id while the stored one is folded into it.
                                    if ((first.remoteJid.toLong() < second.remoteJid.toLong())) {
                                        first = currentSummary
                                        second = conversationSummaries[id] as OneToOneConversationSummary
                                    }
                                    val clientConversationIdBefore = first.conversationId
                                    // The kept summary takes the other's timestamp and adds its
                                    // typeId. It copies presence level and roster item type only
                                    // when the other has them set.
                                    first.timestamp = second.timestamp
                                    first.typeId += second.typeId
                                    if (second.presenceLevel != 0) {
                                        first.presenceLevel = second.presenceLevel
                                    }
                                    if (second.rosterItemType != null) {
                                        first.rosterItemType = second.rosterItemType
                                    }
                                    // Both conversation ids are kept, joined by FieldJoiner with a
                                    // comma, so the merged summary covers every merged
                                    // conversation.
                                    first.conversationId = FieldJoiner.join(
                                        first.conversationId, ",", second.conversationId
                                    )
                                    ConversationSummary.LOG.info(
                                        "  Combined conversation ID: " +
                                                LogRedactor.redact(first.conversationId) +
                                                " (was " + LogRedactor.redact(clientConversationIdBefore) + ")"
                                    )
                                    // The slot ends up holding whichever summary won the
                                    // comparison; the contact's index in oneToOneAddressMap stays
                                    // the same.
                                    conversationSummaries[id] = first
                                }
                            } else {
                                ConversationSummaryFactory.create(
                                    cursor, conversationSummaries,
                                    ConversationType.ONE_TO_ONE_NO_CONTACT, isSMS
                                )
                            }
                        }
                    }
                    else -> {
                        MessageCursor.LOG.warn("Conversation ignored (due to multiple recipients?): " + jidRosterEntryList + " type: " + typeId)
                    }
                }
            }
        }

        // Reached when logout stopped the loop, or when the user was already logged out before it
        // began.
        if (FeatureFlags.isLoggedOut()) {
            MessageCursor.LOG.info("Exit early - user has logged out")
            cursor.close()
            return null
        }

        // Make sure the unread message count is up to date.
        var unreadMessageCount = 0
        conversationSummaries.forEach {
            unreadMessageCount += it.typeId
        }
        // The holder keeps both a plain count and a LiveData copy of the same total.
        val imUnreadCountHolder = koin.get<UnreadCountHolder>()
        imUnreadCountHolder.count = unreadMessageCount
        // Posted: load runs on the loader's background thread.
        imUnreadCountHolder.liveData.postValue(unreadMessageCount)

        // One single-column row per summary, in list order, so row i of the matrix cursor holds
        // the timestamp of conversationSummaries[i].
        val matrixCursor = MatrixCursor(DiagnosticUtils.ID_COLUMNS)
        for (summary in conversationSummaries) {
            val timestamp = summary.timestamp
            val row = arrayOfNulls<Long>(1)
            row[0] = timestamp
            matrixCursor.addRow(row)
        }
        val messageCursor = MessageCursor(
            this.cursor,
            matrixCursor,
            conversationSummaries,
            oneToOneJidMap
        )
        messageCursor.moveToPosition(0)
        return messageCursor
    }
}

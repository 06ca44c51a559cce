package max

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysadex.engine.KickActions
import com.cysadex.im.PresenceStatus
import kotlinx.coroutines.runBlocking

/**
 * The call log as the call log screen shows it: the stored call list rows as [CallListEntry]s,
 * a refresh from the service and clearing of the stored list.
 */
class CallLogViewModel(
    private val callListDao: CallListDao,
    private val kickActions: KickActions,
    private val broadcaster: LocalBroadcastManager,
    private val mailboxRepository: MailboxRepository
) {
    /** The entries of the last load, so a new view can show them before the loader finishes. */
    @Volatile
    var callListEntriesImmediate: List<CallListEntry>? = null
        private set

    // Presence of the single contact matched for each number, kept across loads.
    private val presenceByNumber = HashMap<String?, PresenceStatus?>()

    /** Reads the newest [limit] rows, newest first. Runs on the loader's background thread. */
    fun loadEntries(limit: Int): List<CallListEntry> {
        val entries = ArrayList<CallListEntry>()
        if (presenceStale) {
            presenceStale = false
            presenceByNumber.clear()
        }
        callListDao.queryRecent(limit).use { cursor ->
            while (cursor.moveToNext()) {
                entries.add(runBlocking { CallListEntryFromCursor(cursor, presenceByNumber).invokeSuspend() })
            }
        }
        callListEntriesImmediate = entries
        return entries
    }

    /** Asks the session to fetch the lists again; CALL_LIST_CHANGED follows when the call list is stored. */
    fun refreshAllLists() {
        // Request bit 524288 is the primary worker's GetCallListWorkItem (work bit 8388608).
        kickActions.kickWithFlags(524288L)
    }

    /** Set while the call log screen is paused. */
    @Volatile
    var paused = false
        private set

    fun pause() {
        paused = true
    }

    /** Presence may have changed while paused, so the next load reads it afresh. */
    fun resume() {
        paused = false
        presenceStale = true
    }

    @Volatile
    private var presenceStale = false

    /** Deletes the stored call list and tells the call log screens. */
    fun clearAll() {
        val deleted: Int
        // Under the lock that a call list sync holds while it stores the server's list (CallListSync.processResponse).
        synchronized(CallListDao::class.java) {
            deleted = callListDao.database.getDatabase().delete("call_list", null, null)
            // CallListSync skips server calls from before this time, so a later sync does not bring them back.
            mailboxRepository.updateMailbox(ContentValues().apply { put("last_call_list_clear", System.currentTimeMillis()) })
        }
        CallListDao.LOG.log(4, "Cleared call list, $deleted rows")
        callListEntriesImmediate = null
        broadcaster.sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.CALL_LIST_CHANGED"))
    }
}

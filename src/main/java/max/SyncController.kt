package max

import com.cysadex.engine.MailboxSyncThread

/**
 * The sync thread's detached settings tasks (line settings, DND, FMFM rule state, quota, FMFM
 * rules, media settings), and the thread's work flags for those who hold only this controller:
 * updateFlags sets (or with clear, clears) bits in the thread's pending work and wakes its loop.
 */
class SyncController(private val thread: MailboxSyncThread, vararg tasks: SyncTask) {
    val tasks: List<SyncTask> = tasks.toList()

    fun updateFlags(flags: Long, clear: Boolean) {
        synchronized(thread.lock) {
            thread.pendingWork = if (clear) thread.pendingWork and flags.inv() else thread.pendingWork or flags
            (thread.lock as Object).notify()
        }
    }
}

package max

import com.cysadex.engine.LazyScopedRequest
import com.cysadex.engine.MailboxSyncThread

/**
 * The sync list's BYOD prepare step (its work bit is given by the thread, 0x1000000000). Like the
 * BYOD registration ([ByodRegisterWorkItem]) it is a [LazyScopedRequest]: its bit is consumed and
 * nothing is posted from the sync loop.
 */
class ByodPrepareWorkItem(thread: MailboxSyncThread, name: String, flag: Long) :
    LazyScopedRequest(thread, name, flag)

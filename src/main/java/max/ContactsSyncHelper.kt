package max

import com.cysadex.engine.MailboxManager

/**
 * Runs the contacts sync that the system's contacts sync adapter starts: the signed-in mailbox is
 * asked to fetch its business group and remote contacts again, the work its sync thread does
 * when those work bits are set.
 */
class ContactsSyncHelper(private val mailboxManager: MailboxManager) {

    /** [manual] is true when the sync was asked for with the adapter's upload flag. */
    suspend fun performSync(manual: Boolean) {
        LOG.log(4, "Contacts sync, manual: $manual")
        MailboxManager.sendWorkRequest(mailboxManager, BG_CONTACTS or REMOTE_CONTACTS)
    }

    /** The contacts list's sync: a pull to refresh asks for a partial (manual) one, resuming the list for a full one. */
    suspend fun runSync(performPartialSync: Boolean) = performSync(manual = performPartialSync)

    companion object {
        private val LOG = Logger2(ContactsSyncHelper::class.java)

        /** The mailbox work requests for the business group and the remote contacts (the contacts worker's 0x4000000020 and 0x400). */
        const val BG_CONTACTS = 0x1000000L
        const val REMOTE_CONTACTS = 0x20L
    }
}

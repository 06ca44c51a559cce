package max

import com.cysadex.engine.MailboxManager

/**
 * Maps the raw class-of-service data of the mailbox manager's account; ClassOfService and the
 * Koin module each build one with the manager.
 */
class RawCosMapper(val mailboxManager: MailboxManager) {
    companion object
}

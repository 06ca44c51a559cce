package max

import com.cysadex.engine.MailboxManager

/**
 * Maps the raw class-of-service data of the mailbox manager's account; ClassOfService and the
 * Koin module each build one with the manager.
 */
class RawCosMapper(val mailboxManager: MailboxManager) {
    /** The no-phone-service flag as last seen; device contacts get no work or other number while it is set. */
    private var lastNoPhoneService = noPhoneService()

    /**
     * Asks the mailbox for its business group and remote contacts again when [force] is set or
     * the no-phone-service flag changed since the last look.
     */
    suspend fun refresh(force: Boolean) {
        val noPhoneService = noPhoneService()
        if (force || noPhoneService != lastNoPhoneService) {
            lastNoPhoneService = noPhoneService
            MailboxManager.sendWorkRequest(mailboxManager, ContactsSyncHelper.BG_CONTACTS or ContactsSyncHelper.REMOTE_CONTACTS)
        }
    }

    private fun noPhoneService() = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.NoPhoneService", false)

    companion object
}

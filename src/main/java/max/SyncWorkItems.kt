package max

/**
 * The mailbox sync thread's work items, in the order MailboxSyncThread builds them. The thread
 * swaps in a new set when the class of service changes; carryOutWork runs them in its own order.
 */
class SyncWorkItems(
    val login: BackgroundWork,
    val forceAuthentication: BackgroundWork,
    val session: BackgroundWork,
    val updateGeneralSettings: BackgroundWork,
    val registration: BackgroundWork,
    val logUpload: BackgroundWork,
    val logout: BackgroundWork,
    val contactsWork: BackgroundWork,
    val mailboxWork: BackgroundWork,
    val getBcmData: BackgroundWork,
    val provisioning: BackgroundWork,
    val getQuota: BackgroundWork,
    val syncInbox: BackgroundWork,
    val syncTrash: BackgroundWork,
    val getBodies: BackgroundWork,
    val outbox: BackgroundWork,
    val mailboxStoreWork: BackgroundWork,
    val uploadCriticalError: BackgroundWork,
    val upliftExecute: BackgroundWork,
    val upliftPrepare: BackgroundWork,
    val callTransfer: BackgroundWork,
    val byod: BackgroundWork,
    val byodPrepare: BackgroundWork,
    val push: BackgroundWork,
    val callStatusPoller: BackgroundWork,
    val getCallList: BackgroundWork,
    val metrics: BackgroundWork
)

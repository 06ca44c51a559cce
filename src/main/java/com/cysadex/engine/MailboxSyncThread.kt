package com.cysadex.engine

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import max.AccountBlockedException
import max.AppPrefs
import max.AccountNotAllowedException
import max.AdditionalIdentitiesRepository
import max.BackoffState
import max.ActionBroadcastReceiver
import max.ByodPrepareWorkItem
import max.ByodRegisterWorkItem
import max.CallListSync
import max.InboxMessagesHandler
import max.CallStatusPoller
import max.ChangePasswordRequest
import max.CommpDeviceFetcher
import max.ConnectionHolder
import max.ServerContactsRepository
// The work items that no named slot takes, in the list's four unnamed slots in bit order: the
// click-to-dial call and its end (work bits 0x8000 and 0x10000), the password change (0x20000) and
// the call jump (0x100000).
import max.AppScope as CoroutineDispatchers
import max.CredentialsException
import max.ConnectionFailureReason.NetworkErrorFailure.INSTANCE as NetworkErrorFailure
import max.DeleteMessagesHandler
import max.BgDialingPlanHandler
import max.DndSetting
import max.DoNotDisturbHandler
import max.EmergencyCallSettings
import max.ICMRepository
import max.IcmConfigFetchAction
import max.IcmConfigUpdater
import max.kickRefreshEmergencyLocationsOnLogin
import max.prefs
import kotlinx.coroutines.coroutineScope
import max.ErrorReporter
import max.CosManager as FeatureFlags
import max.FieldFormatters
import max.FmfmRulesHandler
import max.BcmDataLoader
import max.GetCallListWorkItem
import max.LoadFailedException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger2
import max.VvmLoginTask
import max.SendMessageListWorkItem
import com.cysadex.engine.BasicSettingsWorkItem as UpliftExecuteWorkItem
import com.cysadex.engine.AdvancedSettingsWorkItem as UpliftPrepareWorkItem
import max.LoginStateTracker
import max.SendNoSyncCommandsWorkItem
import max.ObservableResultBody as MarkReadSubscriber
import max.DelegatingWrapper3 as MarkUnreadSubscriber
import max.MessageDao
import max.MailboxRepository
import max.MessageSyncTask
import max.DownloadBodiesTask
import max.NetworkRepository
import max.OpenIdProviderSettings
import max.OutboundCallerIdSetting
import max.CometPollSubscription
// The engine's unreferenced work items, in the slots of the work list the BCM change and the
// caller id change take (their bits are 0x1000000 and 0x2000000000).
import max.ResyncTryLaterException
import max.SecurityAddressRequest
import max.UploadCriticalErrorWork as ServerRequestWorkItem
import max.ServiceIndications
import max.SessionException
import max.NoPasswordException
import max.SubscriberAccountSettingsHandler
import max.SubscriberUcfSender
import max.SubscriberFmfmSender
import max.SubscriberFmfmState
import max.SubscriberQuotaHandler
import max.UndeleteMessagesHandler
import max.UncondCallForwardHandler
import max.ScaNumbersHandler
import max.SubscriberBaseInfo
import max.SubscriptionManager
import max.SyncController
import max.SyncTask
import max.EngineCallTask as SyncTrashWorkItem
import max.SyncWorkItems
import max.TranscriptionSettingsHandler
import max.TranscriptionSettingsJson
import max.TrashMessagesSubscriber
import max.TryLaterException
import max.SettingsRetrievalUpdate
import max.VoicemailUris as VoicemailCallsUris
import max.AccountStore
import max.ContactSettingsSection
import max.PpsStore
import max.PersistentNotificationController
import max.FragmentArgs as VoicemailUris
import max.CallTransferSubscriber
import max.ClassOfService
import max.SubscriberBaseInformation
import max.SubscriberInfoSync
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.get
import org.koin.core.component.inject
import java.io.IOException
import java.io.InterruptedIOException
import java.util.ArrayList
import java.util.Collections

// The mailbox's subscriber data sections (Mailbox.SubscriberInfo) under the names this thread uses.
private val Mailbox.SubscriberInfo.accountSettings get() = cos
private val Mailbox.SubscriberInfo.bcm get() = subscriberBcm
private val Mailbox.SubscriberInfo.globalConfig get() = combinedBaseInformation
private val Mailbox.SubscriberInfo.metaSphereConfig get() = msphSubscriberBaseInformation
private val Mailbox.SubscriberInfo.dialingPlan get() = bgDialingPlan
private val Mailbox.SubscriberInfo.businessGroup get() = subscriberBusinessGroup
private val Mailbox.SubscriberInfo.lineSettings get() = session
// The line's user type ("bgLine", "individualLine"), which decides whether it has business group contacts.
private val max.UserTypeField.lineType get() = userType
private fun Mailbox.save(values: ContentValues) = updateValues(values)
private fun ClassOfService.writeTo(values: ContentValues) = writeToDatabase(values)
private fun CallTransferSubscriber.writeTo(values: ContentValues) = saveToDatabase(values)
private fun SubscriberInfoSync.writeTo(values: ContentValues) = applySubscriberName(values)
private fun SubscriberBaseInformation.writeTo(values: ContentValues) = putValues(values)
// The BCM subscription and the dialing plan are kept in memory only: they have no mailbox column.
private fun SyncTask.writeTo(values: ContentValues) = Unit
// ICM pushes run only where the class of service allows the enhanced or incoming call manager.
private val ClassOfService.emergencyLocationEnabled get() = ecmAllowed
private val ClassOfService.campOnEnabled get() = icmAllowed

// The class-of-service switches this thread reads, from the cached CoS values.
private fun FeatureFlags.isCallLogEnabled() = loader.currentSettings.callLogEnabled
private fun FeatureFlags.isTranscriptionEnabled() = loader.currentSettings.voicemailTranscription
private fun FeatureFlags.isContactsSyncEnabled() = loader.currentSettings.contactsIntegration
private fun FeatureFlags.isMessagingEnabled() = loader.currentSettings.voicemailAllowed
private fun FeatureFlags.isChatEnabled() = loader.currentSettings.imAllowed
private fun FeatureFlags.isPresenceEnabled() = usesPresenceStatus()
// Additional identities (other caller ids) come with a business SIM line.
private fun FeatureFlags.isAdditionalIdentitiesEnabled() = isNativeVoiceSelected()
private fun FeatureFlags.isSipCallingEnabled() = isVoipEnabled()
private fun FeatureFlags.isCellularCallingEnabled() = isNativeVoiceSelected()
private fun FeatureFlags.hasBcm() = loader.currentSettings.bcmAllowed
// The user's class of service, as the BCM check names it.
private fun MailboxSyncThread.getUserSession() = featureFlags
private fun FeatureFlags.update(loginController: LoginController, mailboxes: MailboxManager, userName: String) =
    refreshCosOptions(loginController.engineHost, mailboxes, userName)

// The engine thread's global configuration and greeting handlers under the names this thread uses.
private val EngineWorkThread.primaryConfigTask get() = commandHandler
private val EngineWorkThread.secondaryConfigTask get() = syncHandler
private val EngineWorkThread.settingsTask get() = mailboxHandler

// The ICM repository (the work loop's "emergency" repository) under the names the work loop uses: its
// settings store keeps the client-change flag; a line's configuration is fetched or pushed by the
// ICM actions; the mobile line is the CommP device of the active identity's number.
private val ICMRepository.clientChangeStore get() = settingsStore
private suspend fun ICMRepository.fetchLocation(line: ICMRepository.ProfileType, number: String) =
    IcmConfigFetchAction(this, line, number)()
private suspend fun ICMRepository.pushLocation(line: ICMRepository.ProfileType, id: String) =
    coroutineScope { IcmConfigUpdater(this@pushLocation, line, id)(this) }
private fun CommpDeviceFetcher.hasDevice() = canFetchCommpDevices()
private fun CommpDeviceFetcher.getDeviceNumber() = lookupNumber
// The emergency settings' work bit (bit 39) refreshes the emergency locations.
private suspend fun EmergencyCallSettings.processWorkFlags(flags: Long) = kickRefreshEmergencyLocationsOnLogin(this, flags)

/**
 * Thread that is responsible for one mailbox: it waits for work flags and carries out the
 * matching work items.
 */
class MailboxSyncThread(
    context: Context?,
    mailbox: Mailbox,
    password: String?,
    @JvmField val callStateManager: CallStateManager,
    threadType: String,
    private val isMainThread: Boolean,
    /** Work flags waiting to be picked up by the sync loop  */
    @JvmField var pendingWorkFlags: Long
) :
    EngineWorkThread(context, mailbox, "MailboxSyncThread$threadType", isMainThread) {

    @JvmField val log: Logger2 = Logger2("SyncThread-$threadType-$id", null)

    /** The log, under the name the message download task uses. */
    @JvmField val log3: Logger2 = log

    /** The message store, resolved on first use (the message download task reads it). */
    @JvmField val lineSettings: Lazy<MessageDao> = inject()

    /** The pending work flags under the name the sync loop uses. */
    var pendingWork: Long by this::pendingWorkFlags

    val featureFlags: FeatureFlags by inject()
    private val broadcaster: LocalBroadcastManager by inject()
    private val networkRepository: NetworkRepository by inject()
    private val additionalIdentities: AdditionalIdentitiesRepository by inject()
    private val contactsRepository: ServerContactsRepository by inject()
    private val emergencyCallSettings: EmergencyCallSettings by inject()
    private val dispatchers: CoroutineDispatchers by inject()
    private val mailboxManager: MailboxManager by inject()
    private val messageDao: MessageDao by inject()
    private val mailboxStore: MailboxStore by inject()
    private val loginController: LoginController by inject()
    private val deviceFetcher: CommpDeviceFetcher by inject()
    private val emergencyCallingRepository: ICMRepository by inject()
    // The CoS switches and the device fetcher the ICM work reads through its repository are the thread's own.
    private val ICMRepository.featureFlags get() = this@MailboxSyncThread.featureFlags
    private val ICMRepository.deviceFetcher get() = this@MailboxSyncThread.deviceFetcher
    private val openIdProviderSettings: OpenIdProviderSettings by inject()
    private val subscriptionManager: SubscriptionManager by inject()

    /** Object used for notification of work to be done  */
    @JvmField val lock = Any()
    private val isNonCometThread: Boolean = threadType != "Comet"

    /** Sync tasks whose subscriptions are renewed when the settings are updated  */
    private val subscriberTasks: ArrayList<SyncTask> = ArrayList()

    /** Flag indicating whether this mailbox is still active  */
    @JvmField var running = true
    /**
     * The class-of-service receiver exists only for the main thread and is unregistered in kill.
     */
    private val cosChangedReceiver: CosChangedReceiver? =
        if (isMainThread) CosChangedReceiver().also { it.register() } else null
    @JvmField var lastInboxSyncMs = -1L
    @JvmField var lastTrashSyncMs = -1L

    /** The number of this line  */
    val phoneNumber: String = mailbox.pendingNumber ?: mailbox.number
    private val syncObservers: ArrayList<SyncTask> = ArrayList()

    /** The CP id of this mailbox  */
    private val mailboxId: Long = mailbox.mailboxId

    /** Account for this mailbox (needed for ContentResolver methods in Android SDK)  */
    private val syncAccount: Account = Account(mailbox.number, AppPrefs.accountSuffix)
    @JvmField internal val backoffState: BackoffState = BackoffState()

    /** Service indications this work thread supports  */
    @JvmField val serviceIndications: ServiceIndications
    private val configTasks: List<SyncTask>
    private val lineSettingsTasks: List<SyncTask>
    private val businessGroupTasks: List<SyncTask>
    private val inboundCallListTasks: List<SyncTask>
    private val outboundCallListTasks: List<SyncTask>
    private val indicationHandlerTasks: List<SyncTask>
    private val directoryTasks: List<SyncTask>
    private val messageTasks: List<SyncTask>
    private val settingsTasks: List<SyncTask>
    @JvmField val syncController: SyncController
    private var wakeLock: PowerManager.WakeLock? = null

    /** Work items to be carried out by this mailbox  */
    lateinit var workItems: SyncWorkItems

    /**
     * At 0, the first pass with work always triggers a settings refresh.
     */
    @JvmField var lastUpdateSettingsRetrievalTimeMs: Long = 0

    /** Count of unknownDataType errors on the global configuration indications  */
    private var indicationErrorCount = 0

    private val engineInstance: ErrorReporter
        get() = get()

    /** The persistent notification's controller, which the thread marks inactive when it exits. */
    private fun getAuthTokenManager(): PersistentNotificationController = get()

    init {
        log.log(Log.INFO, "Created for mailbox $mailboxId")

        // Save the line's numbers once and set the visibility of the contacts account
        val contacts = contactsRepository
        val accountManager: AccountManager = get<AccountStore>().accountManager
        val mailboxNumber = mailbox.number
        val prefs = get<ContactSettingsSection>()
        // The line's numbers are saved and the contacts account visibility is set only the first
        // time any thread is created for the saved preferences.
        if (!prefs.getBoolean("MailboxSaved", false)) {
            val directoryNumber =
                get<PpsStore>().getUsername() ?: mailbox.pendingNumber ?: mailboxNumber
            prefs.putString("UsersDirectoryNumber", directoryNumber, true)
            prefs.putString("UsersMailboxNumber", mailboxNumber, true)
            prefs.putBoolean("MailboxSaved", true)
            val contactsAccount = get<AccountStore>().findAccount(directoryNumber)
            if (contactsAccount != null) {
                val visibility =
                    accountManager.getAccountVisibility(contactsAccount, "com.google.android.contacts")
                // With contacts sync disabled the account is hidden from the contacts app. With it
                // enabled, the account is made visible only if it is currently hidden.
                if (!featureFlags.isContactsSyncEnabled()) {
                    accountManager.setAccountVisibility(
                        contactsAccount,
                        "com.google.android.contacts",
                        AccountManager.VISIBILITY_NOT_VISIBLE
                    )
                } else if (visibility == AccountManager.VISIBILITY_NOT_VISIBLE) {
                    accountManager.setAccountVisibility(
                        contactsAccount,
                        "com.google.android.contacts",
                        AccountManager.VISIBILITY_VISIBLE
                    )
                }
            }
        }

        val mailboxes = mailboxManager
        val messageRepository = get<MailboxRepository>()
        val subscriberInfo = mailbox.subscriberInfo
        val accountSettings = subscriberInfo.accountSettings
        val lineSettings = subscriberInfo.lineSettings
        val subAcctSettingsSync = SubscriberAccountSettingsHandler(mailboxes)
        val subMsgsToMarkReadWorkItem = MarkReadSubscriber(
            VoicemailUris.ALL_MESSAGES_TO_MARK_AS_READ
        )
        val subMsgsToMarkUnreadWorkItem = MarkUnreadSubscriber(
            VoicemailUris.ALL_MESSAGES_TO_MARK_AS_UNREAD
        )
        val subMsgsToDeleteWorkItem = DeleteMessagesHandler(
            VoicemailUris.ALL_MESSAGES_TO_DELETE
        )
        val subPendingChangesWorkItem = UndeleteMessagesHandler()
        val redialSubMsgsWorkItem = max.PermanentDeleteHandler(
            VoicemailUris.ALL_MESSAGES_TO_DELETE, 0
        )
        val subTranscriptionSettingsWorkItem = TranscriptionSettingsJson(accountSettings)
        val subChangePasswordWorkItem = ChangePasswordRequest(context, accountSettings)
        val subSecurityAddressWorkItem = SecurityAddressRequest()
        val outgoingCidSetting = OutboundCallerIdSetting(
            VoicemailUris.META_SUB_BASE_INFO
        )
        outgoingCidSetting.formatter = FieldFormatters.BASE_INFO
        val subDndSetting = DoNotDisturbHandler()
        val subFmfmRuleStateSetting = SubscriberFmfmState()
        val subFmfmRuleHandler = FmfmRulesHandler()
        val subQuota = UncondCallForwardHandler()
        val subMediaSettings = ScaNumbersHandler()
        val dndSetting = DndSetting()
        val subBcmHandler = SubscriberFmfmSender()
        val NDriveWorkItem = SubscriberUcfSender()
        val subTransferData = SubscriberBaseInfo()
        val globalTranscriptionSettingsSync =
            TranscriptionSettingsHandler(messageRepository, accountSettings)
        val subscriberIndicationHandler = SubscriberQuotaHandler()
        val callListSyncTask = InboxMessagesHandler(
            "SubscriberAllMessages", context, phoneNumber, subAcctSettingsSync
        )
        val workItem = TrashMessagesSubscriber(
            context, phoneNumber, accountSettings, subAcctSettingsSync
        )
        val inBoundcallListSyncTask = CallListSync(messageRepository, false)
        val outBoundcallListSyncTask = CallListSync(messageRepository, true)
        val dnl = BgDialingPlanHandler()
        serviceIndications = ServiceIndications(
            subMsgsToMarkReadWorkItem,
            subMsgsToMarkUnreadWorkItem,
            subMsgsToDeleteWorkItem,
            subPendingChangesWorkItem,
            redialSubMsgsWorkItem,
            subTranscriptionSettingsWorkItem,
            subChangePasswordWorkItem,
            subSecurityAddressWorkItem,
            outgoingCidSetting,
            subDndSetting,
            subFmfmRuleStateSetting,
            subFmfmRuleHandler,
            subQuota,
            subMediaSettings,
            dndSetting,
            subBcmHandler,
            NDriveWorkItem,
            subTransferData,
            globalTranscriptionSettingsSync,
            subscriberIndicationHandler,
            subAcctSettingsSync,
            callListSyncTask,
            workItem,
            inBoundcallListSyncTask,
            outBoundcallListSyncTask,
            dnl
        )

        // Create the constant lists of sync tasks
        registerHandler(subAcctSettingsSync)
        // subScriberTasks is the set that updateTheSettings subscribes again on every call.
        subscriberTasks.add(subAcctSettingsSync)
        registerHandler(subTransferData)
        subscriberTasks.add(subTransferData)
        configTasks = listOf(primaryConfigTask, secondaryConfigTask)
        lineSettingsTasks = Collections.singletonList<SyncTask>(lineSettings)
        subscriberTasks.add(subscriberInfo.accountSettings)
        subscriberTasks.add(subscriberInfo.globalConfig)
        subscriberTasks.add(subscriberInfo.metaSphereConfig)
        subscriberTasks.add(subscriberInfo.callTransfer)
        subscriberTasks.add(subscriberInfo.dialingPlan)
        if (getUserSession().hasBcm() || getUserSession().hasBcm()) {
            subscriberTasks.add(subscriberInfo.bcm)
        }
        subscriberTasks.add(settingsTask)
        businessGroupTasks = Collections.singletonList<SyncTask>(subscriberInfo.businessGroup)
        registerHandler(inBoundcallListSyncTask)
        inboundCallListTasks = Collections.singletonList<SyncTask>(inBoundcallListSyncTask)
        registerHandler(outBoundcallListSyncTask)
        outboundCallListTasks = Collections.singletonList<SyncTask>(outBoundcallListSyncTask)
        indicationHandlerTasks = Collections.singletonList<SyncTask>(subscriberIndicationHandler)
        registerHandler(globalTranscriptionSettingsSync)
        registerHandler(subscriberIndicationHandler)
        registerHandler(callListSyncTask)
        directoryTasks = listOf(
            globalTranscriptionSettingsSync,
            subscriberIndicationHandler,
            callListSyncTask
        )
        registerHandler(workItem)
        messageTasks = Collections.singletonList<SyncTask>(workItem)

        // Add sync tasks
        registerHandler(subDndSetting)
        registerHandler(subFmfmRuleStateSetting)
        registerHandler(subFmfmRuleHandler)
        registerHandler(subQuota)
        registerHandler(subMediaSettings)
        settingsTasks = listOf(
            subDndSetting,
            subFmfmRuleStateSetting,
            subFmfmRuleHandler,
            subQuota,
            subMediaSettings
        )

        // Initialize detached sync tasks
        syncController = SyncController(
            this, lineSettings, subDndSetting,
            subFmfmRuleStateSetting, subQuota, subFmfmRuleHandler, subMediaSettings
        )

        // Create wakelock, in the main thread only
        if (isMainThread) {
            // Only the main thread holds a wakelock, and it is released in waitForWork while idle.
            wakeLock = get<PowerManager>()
                .newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                    "com.cysadex.engine.c0"
                )
        }
    }

    // The lists the session and call list work items take when built below, so set before them.
    @JvmField val mailboxObservers: List<SyncTask> = businessGroupTasks
    // The call list work item's two lists: the CFS call lists with the call log on, else "CallList" (guess).
    @JvmField val trashObservers: List<SyncTask> = outboundCallListTasks
    @JvmField val settingsOnlyObservers: List<SyncTask> = inboundCallListTasks

    init {
        val store = mailboxStore
        val manager = mailboxManager
        // The second number for each work item is a set of flags; login uses 0x800000008, the same
        // bits run() adds for a settings refresh.
        workItems = SyncWorkItems(
            VvmLoginTask(this, "Login", 16L, 34359738376L, password, false),
            VvmLoginTask(this, "ForceAuthentication", 33554432L, 0L, password, true),
            GetSessionWorkItem(this),
            SettingsRetrievalUpdate(this, "UpdateGeneralSettingsWorkItem", 8L, 0L),
            ChangeOutgoingCallerIdWorkItem(this),
            CtdMakeCallWorkItem(this),
            CtdEndCallWorkItem(this),
            ChangePasswordWorkItem(this),
            SendNoSyncCommandsWorkItem(this, manager),
            BcmDataLoader(this, "GetBCMDataFromServerWorkItem", 134217728L, settingsTasks),
            SendBcmWorkItem(this),
            ServerRequestWorkItem(this, "GetQuotaWorkItem", 2097152L, 0L, 1),
            DownloadBodiesTask(this, "SyncInboxWorkItem", 2L, 4L, 1),
            SyncTrashWorkItem(this, "SyncTrashWorkItem", 256L, 0L),
            DownloadBodiesTask(this, "GetBodiesWorkItem", 4L, 0L, 0),
            SendMessageListWorkItem(this),
            ChangeSecurityEmailWorkItem(this, store),
            ServerRequestWorkItem(this, "UploadCriticalErrorToSasWorkItem", 4194304L, 0L, 0),
            UpliftExecuteWorkItem(this, "UpliftExecuteWorkItem", 4294967296L),
            UpliftPrepareWorkItem(this, "UpliftPrepareWorkItem", 8589934592L),
            AttendedTransferRequest(this, "CallTransferWorkItem", 17179869184L),
            ByodRegisterWorkItem(this),
            ByodPrepareWorkItem(this, "ByodPrepareWorkItem", 68719476736L),
            CometPollSubscription(this),
            CallStatusPoller(this),
            GetCallListWorkItem(this, featureFlags.isCallLogEnabled()),
            CallJumpRequestWorkItem(this)
        )
    }

    // The task lists under the names the work items use.
    // GetQuotaWorkItem's quota, SyncInboxWorkItem's inbox (transcription settings, quota, messages)
    // and SyncTrashWorkItem's trash.
    @JvmField val inboxOnlyObservers: List<SyncTask> = indicationHandlerTasks
    @JvmField val pendingRequest: List<SyncTask> = directoryTasks
    @JvmField val attachmentObservers: List<SyncTask> = messageTasks
    @JvmField val workItemSet: ServiceIndications = serviceIndications

    /** The message list commands (read, delete, undelete) that the outbox work item sends. */
    @JvmField val pendingSyncs: ArrayList<max.FolderBase> = ArrayList()

    /**
     * A broadcast receiver to listen for changes in the class of service.
     */
    inner class CosChangedReceiver :
        ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.COS_CHANGED") {
        override fun onReceive(context: Context, intent: Intent) {
            this@MailboxSyncThread.log.log(
                Log.INFO,
                "Intents.ACTION_COS_CHANGED"
            )
            // A new SyncWorkItems is built with a fresh call list work item for the new class of
            // service. Every other item is carried over unchanged.
            val hw = workItems
            // The call list work item depends on the class of service
            val dd = GetCallListWorkItem(
                this@MailboxSyncThread,
                featureFlags.isCallLogEnabled()
            )
            workItems = SyncWorkItems(
                hw.login,
                hw.forceAuthentication,
                hw.session,
                hw.updateGeneralSettings,
                hw.registration,
                hw.logUpload,
                hw.logout,
                hw.contactsWork,
                hw.mailboxWork,
                hw.getBcmData,
                hw.provisioning,
                hw.getQuota,
                hw.syncInbox,
                hw.syncTrash,
                hw.getBodies,
                hw.outbox,
                hw.mailboxStoreWork,
                hw.uploadCriticalError,
                hw.upliftExecute,
                hw.upliftPrepare,
                hw.callTransfer,
                hw.byod,
                hw.byodPrepare,
                hw.push,
                hw.callStatusPoller,
                dd,
                hw.metrics
            )
        }
    }

    override fun matchesIndication(interestName: String, errors: JSONObject): Boolean {
        log.log(
            Log.INFO,
            "notifyCPErrors: Callback data for indication $interestName"
        )

        // Check this is a known indication
        if (NOTIFIED_INDICATIONS.contains(interestName)) {
            try {
                val errorsArray = errors.getJSONArray("errors")
                // Only the first error's type is checked. A missing "errors" key or an empty array
                // throws JSONException, which is caught below and treated as not handled.
                val errorType = errorsArray.getJSONObject(0).getString("type")

                if (errorType == "unknownDataType") {
                    w@ run {}
                    log.log(Log.INFO, "Found unknownDataType on $interestName")

                    // Global configuration indications are resent once before a resynchronize
                    if (GLOBAL_CONFIG_INDICATIONS.contains(interestName)) {
                        // The counter is shared by both global configuration indications. The
                        // first unknownDataType returns true, so the indication is resent; the
                        // second resets the counter and returns false, which lets a resynchronize
                        // happen. For example, counter 0 becomes 1 and returns true, then 1
                        // becomes 2, is reset to 0 and returns false.
                        if (++indicationErrorCount == 2) {
                            // Error on both resends, allow a resynchronize
                            indicationErrorCount = 0
                            return false
                        }
                        return true
                    }
                } else if (errorType == "noSuchObject" && OPTIONAL_INDICATIONS.contains(
                        interestName
                    )
                ) {
                    log.log(
                        Log.INFO,
                        "Ignore missing $interestName, assume non-CFS line or no BG"
                    )
                    return true
                }
            } catch (e: JSONException) {
                // The JSON doesn't look as we expect - not handled
            }
        }

        // Not handled
        return false
    }

    @Throws(IOException::class, JSONException::class)
    override fun dispatchIndication(
        requestObj: JSONObject,
        indName: String,
        `object`: JSONObject,
        expect_change: Boolean
    ) {
        if ("Msph_Public_Global_Configuration" == indName ||
            "Meta_Global_MetaSphere_Configuration" == indName
        ) {
            // Reset the counter for failed indications.
            indicationErrorCount = 0
        }
        super.dispatchIndication(requestObj, indName, `object`, expect_change)
    }

    /**
     * Carry out the work indicated by the flags, one work item after another.
     *
     * @param workFlags Flags indicating what work needs to be done
     * @return The resulting work flags
     */
    fun carryOutWork(workFlags: Long): Long {
        val mobile = ICMRepository.ProfileType.MOBILE
        val business = ICMRepository.ProfileType.BUSINESS
        // Each work item takes the flags, handles its own bits and returns the rest. Login and
        // forced authentication come first, so the items after them run with a session.
        var flags = workItems.login.process(workFlags)
        flags = workItems.forceAuthentication.process(flags)
        flags = workItems.updateGeneralSettings.process(flags)
        val settings = emergencyCallSettings
        val settingsFlags = flags
        flags = runBlocking { settings.processWorkFlags(settingsFlags) }
        flags = workItems.upliftExecute.process(flags)
        flags = workItems.upliftPrepare.process(flags)
        flags = workItems.callTransfer.process(flags)
        flags = workItems.byod.process(flags)
        flags = workItems.byodPrepare.process(flags)
        flags = workItems.contactsWork.process(flags)
        flags = workItems.logout.process(flags)
        flags = workItems.push.process(flags)
        flags = workItems.logUpload.process(flags)
        flags = workItems.callStatusPoller.process(flags)
        flags = workItems.mailboxWork.process(flags)
        flags = workItems.session.process(flags)
        flags = workItems.registration.process(flags)

        // Fetch the business group and remote contacts
        val contacts = contactsRepository
        val businessGroup = mailbox.subscriberInfo.lineSettings
        val contactsLog = Logger2(ServerContactsRepository::class.java)
        // The preference defaults to true when absent. While it is false, the contacts bits are
        // not consumed here and pass on to processWorkFlags below.
        if (get<ContactSettingsSection>().getBoolean("contacts_reset_completed", true)) {
            var bgContacts: List<Any?> = emptyList()
            var remoteContacts: List<Any?> = emptyList()
            var bgFetched = false
            var remoteFetched = false
            if (flags != 0L) {
                val startTimeMs = System.currentTimeMillis()
                var remainingFlags = flags
                var finishSync = false
                // Bit 0x4000000000 asks for business group contacts. An individual line clears
                // them instead of fetching. The bit is cleared whether or not the fetch succeeds,
                // so a failed fetch is not retried from this flag.
                if (flags and 0x4000000000L != 0L) {
                    if ("individualLine" == businessGroup.lineType) {
                        contactsLog.log(Log.INFO, "Don't fetch BG contacts since individual line")
                        ServerContactsRepository.clearBusinessGroupContacts()
                    } else {
                        runBlocking { contacts.clearBgCache() }
                        contactsLog.log(Log.INFO, "Fetch BG contacts")
                        val result = runBlocking { contacts.fetchBgContacts(businessGroup) }
                        if (!result.first) {
                            finishSync = true
                        } else {
                            bgFetched = true
                            bgContacts = result.second
                        }
                    }
                    remainingFlags = flags and 0x4000000000L.inv()
                }
                // Bit 0x400 asks for remote contacts. It is cleared from remainingFlags, which may
                // already lack the business group bit, so both clears take effect.
                if (flags and 0x400L != 0L) {
                    runBlocking { contacts.clearRemoteCache() }
                    val result = runBlocking { contacts.fetchRemoteContacts() }
                    if (result.first) {
                        remoteFetched = true
                        remoteContacts = result.second
                    } else {
                        finishSync = true
                    }
                    remainingFlags = remainingFlags and 0x400L.inv()
                }
                flags = remainingFlags
                // Contacts are stored if either fetch succeeded. The one that did not succeed is
                // passed as an empty list with its fetched flag false. finishSync also runs when a
                // fetch failed.
                if (bgFetched || remoteFetched) {
                    runBlocking {
                        contacts.storeContacts(bgContacts, remoteContacts, bgFetched, remoteFetched)
                    }
                    finishSync = true
                }
                if (finishSync) {
                    runBlocking { contacts.finishSync(bgContacts, remoteContacts, startTimeMs) }
                }
            }
        }
        val contactsFlags = flags
        flags = runBlocking { contacts.processWorkFlags(contactsFlags) }

        // Fetch emergency location data where the line supports it
        val emergency = emergencyCallingRepository
        // Bit 0x1000 is cleared even when neither cellular nor SIP calling is enabled, so the
        // request is dropped rather than kept.
        if (flags and 0x1000L != 0L) {
            val lineFlags = emergency.featureFlags
            if (lineFlags.isCellularCallingEnabled() || lineFlags.isSipCallingEnabled()) {
                runBlocking { emergency.fetchLocation(business, "") }
            }
            flags = flags and 0x1000L.inv()
        }
        val fetcher = emergency.deviceFetcher
        // The mobile location needs a device number. Without a device the bit is still cleared.
        if (flags and 0x10000000000L != 0L) {
            if (fetcher.hasDevice()) {
                val lineFlags = emergency.featureFlags
                if (lineFlags.isCellularCallingEnabled() || lineFlags.isSipCallingEnabled()) {
                    val number = fetcher.getDeviceNumber()
                    runBlocking { emergency.fetchLocation(mobile, number) }
                }
            }
            flags = flags and 0x10000000000L.inv()
        }
        flags = workItems.getBcmData.process(flags)

        // Push emergency location changes made on this client
        val accountSettings = mailbox.subscriberInfo.accountSettings
        if (accountSettings.emergencyLocationEnabled || accountSettings.campOnEnabled) {
            val store = emergency.clientChangeStore
            // The client-change preference is read while holding the store's monitor.
            val clientChange = synchronized(store) {
                store.prefs.getBoolean("key.clientChange", false)
            }
            // Without a pending client change, the push bits 0x2000 and 0x20000000000 are left in
            // flags for the later work items.
            if (clientChange) {
                if (flags and 0x2000L != 0L) {
                    runBlocking { emergency.pushLocation(business, "") }
                    flags = flags and 0x2000L.inv()
                }
                if (flags and 0x20000000000L != 0L) {
                    val number = emergency.deviceFetcher.getDeviceNumber()
                    runBlocking { emergency.pushLocation(mobile, number) }
                    flags = flags and 0x20000000000L.inv()
                }
            }
        }
        flags = workItems.provisioning.process(flags)
        flags = workItems.syncInbox.process(flags)
        flags = workItems.syncTrash.process(flags)
        flags = workItems.getQuota.process(flags)
        flags = workItems.getBodies.process(flags)
        flags = workItems.mailboxStoreWork.process(flags)
        flags = workItems.outbox.process(flags)
        flags = workItems.uploadCriticalError.process(flags)
        flags = workItems.getCallList.process(flags)
        return workItems.metrics.process(flags)
    }

    /**
     * Whether any of the given kinds of sync (bit flags) is wanted for this mailbox.
     */
    fun shouldSync(syncTypes: Int): Boolean {
        // If master sync or this account's sync is off, the transcription, call, contacts and
        // messaging checks are skipped. The additional identities and presence/chat checks below
        // still apply.
        run checks@{
            try {
                if (!ContentResolver.getMasterSyncAutomatically()) {
                    return@checks
                }
                if (!ContentResolver.getSyncAutomatically(syncAccount, "com.cysadex.cp.DTAC_16383")) {
                    return@checks
                }
            } catch (e: RuntimeException) {
                log.error("Hit exception checking account sync", e)
            }
            if (syncTypes and 1 != 0 && featureFlags.isTranscriptionEnabled()) {
                return true
            }
            if (syncTypes and 2 != 0) {
                val flags = featureFlags
                if (flags.isCallLogEnabled() || flags.isSipCallingEnabled() || flags.isCellularCallingEnabled()) {
                    return true
                }
            }
            // && binds tighter than ||. Bit 4 needs contacts sync enabled and contacts auto-sync
            // on, while bit 8 needs only messaging enabled.
            if (syncTypes and 4 != 0 && featureFlags.isContactsSyncEnabled() &&
                ContentResolver.getSyncAutomatically(syncAccount, "com.android.contacts") ||
                syncTypes and 8 != 0 && featureFlags.isMessagingEnabled()
            ) {
                return true
            }
        }
        if (featureFlags.isAdditionalIdentitiesEnabled() && syncTypes and 8 != 0) {
            return true
        }
        // For presence or chat, bit 8 counts only while at least one call is active.
        if ((featureFlags.isPresenceEnabled() || featureFlags.isChatEnabled()) && syncTypes and 8 != 0) {
            if (callStateManager.activeCount > 0) {
                return true
            }
        }
        return false
    }

    @Throws(InterruptedException::class)
    fun kill(wait: Boolean) {
        log.log(
            Log.INFO,
            "Kill called on SyncThread, wait=$wait"
        )
        // running is set under the lock before notify and interrupt, so a loop woken by either one
        // reads false.
        synchronized(lock) {
            running = false
            (lock as Object).notify()
            interrupt()
        }

        // Stop the subscription manager's connections
        val manager = subscriptionManager
        SubscriptionManager.LOG.log(Log.INFO, "destroy")
        val primary: ConnectionHolder = manager.get<ConnectionHolder.Type.Primary>()
        primary.task?.stop()
        primary.task = null
        val secondary: ConnectionHolder = manager.get<ConnectionHolder.Type.Secondary>()
        secondary.task?.stop()
        secondary.task = null
        cosChangedReceiver?.unregister()

        // If asked to wait, join the thread
        if (wait) {
            join()
        }
        log.log(Log.INFO, "Requested to exit")
    }

    /**
     * The main processing method of the MailboxSync thread. Handle the pending work flags and
     * scheduled work that has become due.
     */
    @SuppressLint("Wakelock")
    override fun run() {
        log.info("Running for mailbox $mailboxId")
        var revokeAuthToken = false
        var accountBlocked = false
        try {
            wakeLock?.acquire()
            var keepRunning = synchronized(lock) { running }
            var workFlags = 0L

            while (keepRunning) {
                // Wait until there is work that may be done now, or the thread is killed
                while (keepRunning) {
                    var haveWork = false
                    synchronized(lock) {
                        // Read anything from the other threads
                        workFlags = workFlags or pendingWork
                        pendingWork = 0

                        val timeUntilNextWorkItemTimeMs = backoffState.getTimeUntilNextAttemptMs()
                        val isConnected = networkRepository.isConnected()
                        // Work runs only when the backoff has elapsed and the network is up.
                        // Otherwise the flags stay in workFlags and the loop waits.
                        if (timeUntilNextWorkItemTimeMs == 0L && isConnected) {
                            haveWork = workFlags != 0L
                        } else if (isConnected) {
                            // With the network up but a backoff still in progress, the last error
                            // is shown only when backoffState says it should be reported.
                            if (backoffState.shouldReportError()) {
                                engineInstance.logErrorMessage(backoffState.getLastError())
                            }
                        } else {
                            // A password change waiting for the network is failed at once.
                            if (workFlags and 0x20000L != 0L) {
                                callStateManager.sessionState.callback?.onError(
                                    context.getString(R.string.ERROR_NETWORK_ERROR), NetworkErrorFailure)
                                workFlags = workFlags and 0x20000L.inv()
                            }
                            // With no network, this error is shown once and its bit cleared, so it
                            // does not repeat on every pass.
                            if (workFlags and 0x80000000L != 0L) {
                                callStateManager.callJumpState.resultListener?.onError(
                                    context.getString(R.string.ERROR_NETWORK_ERROR), NetworkErrorFailure)
                                workFlags = workFlags and 0x80000000L.inv()
                            }
                        }

                        // If there is no work to do, wait for work to arrive or scheduled work to
                        // become due.
                        if (!haveWork) {
                            // A wait time of 0 here means waiting until notified, either by
                            // wakeUp, by kill or by new pending work.
                            try {
                                waitForWork(timeUntilNextWorkItemTimeMs)
                            } catch (e: InterruptedException) {
                                // Woken early; check the state again
                            }

                            k0@ run {}
                            // This runs after every wait, whether it ended by timeout, notify or
                            // interrupt.
                            backoffState.onWaitComplete()

                            // Connectivity came back during the wait, so the earlier not-connected
                            // error is cleared.
                            if (!isConnected && networkRepository.isConnected()) {
                                log.info("Clear not-connected error")
                                engineInstance.flushPending()
                            }
                        }
                    }
                    if (haveWork) {
                        break
                    }
                    keepRunning = running
                }

                // If the thread has been killed, exit
                if (!keepRunning) {
                    break
                }
                if (isMainThread) {
                    // set login flag if needed
                    if (getSession().isLoggedOut()) {
                        log.info("Set login flag")
                        // 0x10 is the flag VvmLoginTask is built with.
                        workFlags = workFlags or 0x10L
                    }

                    // If long time passed, need to update config
                    if (workFlags != 0L) {
                        val now = System.currentTimeMillis()
                        val updateSettingsInterval =
                            lastUpdateSettingsRetrievalTimeMs + 86400000L
                        if (now > updateSettingsInterval) {
                            log.info(
                                "Set UPDATE_SETTINGS flag, workFlags:$workFlags, currentTimeMs:$now, thresholdTimeMs:" +
                                    "$updateSettingsInterval, lastUpdateSettingsRetrievalTimeMs:$lastUpdateSettingsRetrievalTimeMs"
                            )
                            // The settings refresh adds 0x8 (the UpdateGeneralSettings flag) and
                            // 0x800000000, together 0x800000008, the second value given to
                            // VvmLoginTask. This happens when more than 86400000 ms (24 hours)
                            // have passed since the last retrieval. Because that time starts at 0,
                            // the first pass with work always sets it. It is only checked when
                            // some other work is already pending.
                            workFlags = workFlags or 0x800000008L
                        }
                    }
                } else if (getSession().isLoggedOut()) {
                    // Other threads tell the main thread to login instead
                    log.info("Non-main thread needs login")
                    // A non-main thread cannot log in. It puts its flags back into pendingWork,
                    // asks the main thread for work, and records a failure so this loop backs off
                    // before trying again. The continue skips carryOutWork.
                    synchronized(lock) { pendingWork = pendingWork or workFlags }
                    CallStateManager.enableFlags(callStateManager, 2097152L)
                    backoffState.recordFailure("Session required login")
                    backoffState.resetWaitTime()
                    continue
                }

                // Carry out the indicated work
                try {
                    // When carryOutWork throws, workFlags keeps its value from before the call.
                    // All the requested work is then retried on the next pass, after any backoff
                    // recorded below.
                    workFlags = carryOutWork(workFlags)

                    val stillRunning = synchronized(lock) { running }
                    if (stillRunning) {
                        ErrorReporter.processPending(engineInstance, 11)
                        engineInstance.flushPending()
                    }
                    backoffState.recordSuccess()
                } catch (e: InterruptedIOException) {
                    log.warn("Interrupted while carrying out work")
                    backoffState.recordFailure("InterruptedIOException-> " + Log.getStackTraceString(e))
                } catch (e: NoPasswordException) {
                    // The session ended (sessionExpired, or no session id): retry once logged in
                    // again; the next pass sees the session logged out.
                    // Only repeated soft backoffs count towards the real backoff
                    val backoff = backoffState
                    val reason = "RetryNowException-> " + Log.getStackTraceString(e)
                    // Soft backoffs are counted apart from real ones. Only every fifth one records
                    // a failure and resets the count, so four in a row leave the backoff
                    // unchanged.
                    if (++backoff.softBackoffCount >= 5) {
                        BackoffState.LOG.log(Log.WARN, "Too many soft backoffs, bumping the real backoff count")
                        backoff.recordFailure(reason)
                        backoff.softBackoffCount = 0
                    }
                } catch (e: ResyncTryLaterException) {
                    if (LoginStateTracker.getState() == LoginStateTracker.State.LOGOUT_IN_PROGRESS) {
                        log.info("Logging out so ignore ResyncTryLaterException")
                    } else {
                        log.warn("Try resync again later")
                        backoffState.recordFailure("ResyncTryLaterException-> " + Log.getStackTraceString(e))
                        CallStateManager.enableFlags(callStateManager, 2L)
                    }
                } catch (e: TryLaterException) {
                    log.warn("Problem doing work - try again later")
                    backoffState.recordFailure("TryLaterException-> " + Log.getStackTraceString(e))
                } catch (e: LoadFailedException) {
                    log.error("ResyncException - get inbox", e)
                    CallStateManager.enableFlags(callStateManager, 2L)
                } catch (e: CredentialsException) {
                    log.error("Bad credentials", e)
                    // This is rethrown to the outer handler, which revokes the auth token and ends
                    // the thread.
                    throw e
                }
                keepRunning = synchronized(lock) { running }
            }
        } catch (e: AccountBlockedException) {
            log.error("Account blocked", e)
            revokeAuthToken = true
            accountBlocked = true
        } catch (e: CredentialsException) {
            log.error("PAT dropped - normal exit", e)
            revokeAuthToken = true
        } catch (e: Throwable) {
            // Exceptions raised after kill (for example from the interrupt) are not reported,
            // because running is already false.
            val stillRunning = synchronized(lock) { running }
            if (stillRunning) {
                log.error("Exception in SyncThread, raising notification", e)
                // guess: the server's upgrade-required reply (max.Placeholder) marks the app out of date, whose notice logs out (UPGRADE_REQUIRED).
                if (e is max.Placeholder) engineInstance.markAppOutOfDate() else engineInstance.reportCrash(e)
            }
        } finally {
            log.info("Exit for mailbox $mailboxId")
            getAuthTokenManager().setActive(false)
            if (revokeAuthToken) {
                log.warn("Clean up auth token")
                getSettings().discardAuthToken(0, false, accountBlocked)
            }
            wakeLock?.release()
            log.info("Exit complete")
            if (isMainThread) {
                getSession().removeListener(this)
            }
        }
    }

    override fun toString(): String {
        return phoneNumber
    }

    /**
     * Wait on the lock until woken or until the given time has passed. The wakelock is released
     * while waiting. The caller must hold the lock.
     *
     * @param millis the duration in milliseconds to wait, or 0 to wait until woken
     */
    @SuppressLint("Wakelock")
    fun waitForWork(millis: Long) {
        // The wakelock is released for the wait so the device can sleep. The finally block takes
        // it back even when the wait is interrupted. The caller must hold lock, or wait throws
        // IllegalMonitorStateException.
        val wakelock = wakeLock
        wakelock?.release()
        try {
            // Object.wait(0) also waits with no timeout, so both branches behave alike when millis
            // is 0.
            if (millis > 0) {
                (lock as Object).wait(millis)
            } else {
                (lock as Object).wait()
            }
        } finally {
            wakelock?.acquire()
        }
    }

    /** The mailbox's account as the login work item sees it: logins go through this thread's session. */
    @JvmField val account = MailboxAccount()

    inner class MailboxAccount {
        /** The password the last login or forced authentication stored. */
        @Volatile var storedPassword: String? = null
            private set

        // Guess: the account counts as enabled while its sync thread runs.
        fun isEnabled(): Boolean = running

        fun setPassword(password: String?) {
            storedPassword = password
        }

        /** Logs in with [credentials]: the sync threads' "password" is the remember-me token (EncryptedToken). */
        @Throws(java.io.IOException::class, max.VVMException::class)
        fun login(credentials: max.LoginCredentials) {
            storedPassword = credentials.value
            getSession().login(credentials)
        }
    }

    /** Tells the UI that the inbox (1) or the trash changed, as a completed sync does. */
    fun notifyMessagesChanged(mailbox: Int) = onSyncComplete(mailbox)

    /**
     * Store information about when the inbox or the trash was last synced and send an intent to
     * inform the UI that the sync has completed
     *
     * @param mailbox 1 for the inbox, otherwise the trash
     */
    fun onSyncComplete(mailbox: Int) {
        // Any value other than 1 is treated as the trash.
        val isInbox = mailbox == 1

        // Work out settings to be updated
        val dataSize = if (isInbox) 2 else 1
        val values = ContentValues(dataSize)
        values.put(if (isInbox) "last_mailbox_sync" else "last_trash_sync", System.currentTimeMillis())
        // Only an inbox sync clears the stale marker.
        if (isInbox) {
            log.log(Log.INFO, "Sync complete for Inbox, reset Stale")
            values.put("stale", false)
        }

        // Save updated settings
        mailboxManager.mailbox?.save(values)

        // Send intent to let clients know sync has completed
        val uri =
            if (isInbox) VoicemailCallsUris.INBOX else VoicemailCallsUris.TRASH
        log.log(Log.INFO, "Sync complete, send ACTION_MESSAGES_CHANGED intent")
        val intent = Intent("com.cysadex.cp.DTAC_16383.MESSAGES_CHANGED", uri)
        broadcaster.sendBroadcast(intent)
    }

    fun updateTheSettings() {
        val manager = getSession()
        val currentMailbox = mailbox
        log.log(Log.INFO, "Update the settings")

        // Update sync tasks based on the class of service
        val transcriptionTask = serviceIndications.getTranscriptionSettings
        // The transcription task is added at most once. When the feature is off, the loop removes
        // every copy.
        if (featureFlags.isTranscriptionEnabled()) {
            if (!subscriberTasks.contains(transcriptionTask)) {
                subscriberTasks.add(transcriptionTask)
            }
        } else {
            while (subscriberTasks.contains(transcriptionTask)) {
                subscriberTasks.remove(transcriptionTask)
            }
        }

        // The subscriber info writes its settings into values; they are saved to the mailbox at
        // the end whatever happens.
        val values = ContentValues()
        // Values written before an AccountNotAllowedException are still saved by the finally
        // block. Other exceptions also propagate only after the save.
        try {
            // Reset any subscribers.
            manager.requestServiceIndications(configTasks)
            manager.requestServiceIndications(lineSettingsTasks)
            manager.requestServiceIndications(subscriberTasks)

            val subscriberInfo = currentMailbox.subscriberInfo
            subscriberInfo.accountSettings.writeTo(values)
            subscriberInfo.bcm.writeTo(values)
            subscriberInfo.globalConfig.writeTo(values)
            subscriberInfo.metaSphereConfig.writeTo(values)
            subscriberInfo.callTransfer.writeTo(values)
            subscriberInfo.dialingPlan.writeTo(values)
        } catch (e: AccountNotAllowedException) {
            log.log(Log.WARN, "Account not allowed")
        } finally {
            // Nothing is saved when no subscriber info wrote a value.
            if (values.size() != 0) {
                currentMailbox.save(values)
            }
        }

        featureFlags.update(loginController, mailboxManager, phoneNumber)
        // The contacts authority is marked syncable (1) or not (0) according to the feature flag,
        // after the flags have been updated.
        if (featureFlags.isContactsSyncEnabled()) {
            ContentResolver.setIsSyncable(syncAccount, "com.android.contacts", 1)
        } else {
            ContentResolver.setIsSyncable(syncAccount, "com.android.contacts", 0)
        }
        if (featureFlags.isAdditionalIdentitiesEnabled()) {
            // The additional identities refresh runs on the I/O dispatcher without being awaited,
            // while the OpenID refresh below blocks this thread.
            CoroutineScope(dispatchers.io).launch {
                additionalIdentities.fetchAdditionalIdentities()
                deviceFetcher.fetchCommpDevices()
            }
        }
        runBlocking {
            openIdProviderSettings.fetchBgBaseInformation()
        }

        // Broadcast that the settings have changed
        val intent = Intent("com.cysadex.cp.DTAC_16383.SETTINGS_CHANGED")
        broadcaster.sendBroadcast(intent)
    }

    /** The sync check and the settings refresh under the names the work items call them by. */
    fun isSyncAllowed(syncTypes: Int) = shouldSync(syncTypes)
    fun updateSettings() = updateTheSettings()

    /**
     * Wake the sync loop so that it checks for work.
     */
    fun wakeUp() {
        // This only wakes the loop and adds no flags. The loop then checks pendingWork and the
        // backoff again.
        synchronized(lock) { (lock as Object).notify() }
    }

    companion object {
        @JvmField
        val NOTIFIED_INDICATIONS: List<String> = listOf(
            "Msph_Public_Global_Configuration",
            "Meta_Global_MetaSphere_Configuration",
            "SubscriberBCM",
            "Meta_Subscriber_BaseInformation",
            "Meta_Subscriber_CallTransfer",
            "Meta_BusinessGroup_DialingPlan"
        )

        @JvmField
        val GLOBAL_CONFIG_INDICATIONS: List<String> = listOf(
            "Msph_Public_Global_Configuration",
            "Meta_Global_MetaSphere_Configuration"
        )

        @JvmField
        val OPTIONAL_INDICATIONS: List<String> = listOf(
            "SubscriberBCM",
            "Meta_Subscriber_BaseInformation",
            "Meta_Subscriber_CallTransfer",
            "Meta_BusinessGroup_DialingPlan"
        )
    }
}

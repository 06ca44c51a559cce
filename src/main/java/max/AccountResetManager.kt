/*
 * Wipes the stored state of the current account. resetAccount clears the log files, the injected
 * stores and caches, listed preference keys, the additional identities and two database tables on
 * the calling thread. It then launches cleanUpAccountData in a scope built from the app
 * component's coroutine context to finish the contact stores. The "contacts_reset_completed" flag
 * is set false first and set true only at the end of that background step, so it shows whether the
 * whole reset has run. The private extensions at the top map the names the reset uses onto members
 * of the injected types.
 */
package max

import coil3.memory.MemoryCache
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.cysadex.call.frontend.CallRatingSettingsController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import max.NetworkMonitor as RecentCallsCache
import max.FaxSettingsLoader as CosCache

// The class of service's cached values (the manager's loader) under the names this reset uses.
private fun CosManager.cosCache(): CosCache = loader
private var CosCache.cachedCos: CosSettings
    get() = currentSettings
    set(value) { currentSettings = value }

// The stores this reset clears, under the names it uses: the IM account, the additional
// identities' stored list (the identities DAO the repository is built with) and active identity,
// and the call list and report recipient tables' database sessions.
private fun ImAccount.clearHistory() = clearAccount()
/**
 * Resolved from Koin's global container on every access rather than from the repository itself, so
 * Koin must already be started when the reset runs.
 */
private val AdditionalIdentitiesRepository.identities: IdentitiesApi get() = GlobalContext.get().get()
private fun IdentitiesApi.update(identities: List<AdditionalIdentityModel>) = replaceIdentities(identities)
private val AdditionalIdentitiesRepository.store get() = settings
private val CallListDao.helper get() = database
private val ReportRecipients.helper get() = databaseHelper
private fun ContactsDatabaseHelperSession.database() = getDatabase()

class AccountResetManager(
        private val context : Context,
        appComponent : AppScope,
        private val settings : ContactSettingsSection,
        private val identityRepository: AdditionalIdentitiesRepository,
        private val callListDatabase : CallListDao,
        private val sessionStore : PpsStore,
        private val stateManager : OverlayHandleSettings,
        private val dataManager : RatingNotificationsChannel,
        private val callFrontend : CallRatingSettingsController,
        private val cosRepository: CosDao,
        private val cosProvider: CosManager,
        private val syncManager : SettingsStore,
        private val reportDatabase : ReportRecipients,
        private val contactsDeleter : ContactsRepository,
        private val nativeContactsQueue: NativeContactsRepository,
        private val notifier: AccountDataStore,
        private val chatHistory: ImAccount,
        private val voicemailCache : MessageDao,
        private val prefs : SharedPreferences,
        private val analyticsManager : OpenIdProviderSettings,
        private val pushTokens : LatestEventTimeRepository,
        private val recentCallsCache : RecentCallsCache,
        private val sipRegistry : ConversationStore,
        private val presenceCache : BaseInfoRepository,
        private val imageCache : MemoryCache,
        private val accountDeleter : MultiLineHuntGroupManager,
        private val messageCache : IMSettingsFeature,
        private val pendingJobs : TeamsServiceManager
) {
    // If the app component's context carries a Job, this scope shares it, so the cancelChildren at
    // the end of cleanUpAccountData reaches every child of that Job, not only jobs launched here.
    private val scope = CoroutineScope(appComponent.coroutineContext)

    fun resetAccount() {
        settings.setBoolean("contacts_reset_completed", false)

        chatHistory.clearHistory()
        // Delete the log files
        ErrorReportBuilder.logFileNames.forEach { fileLogPath ->
            val fileLog = if (fileLogPath.startsWith("/")) {
                // Names starting with "/" are used as they are. Any other name, such as
                // "logfile.txt", is resolved under the app's private files directory.
                File(fileLogPath) // Absolute path
            } else {
                context.getFileStreamPath(fileLogPath) // Relative path
            }
            if (fileLog.exists()) {
                // deleteRecursively also removes directories, and its result is ignored, so a file
                // that fails to delete is skipped without any error.
                fileLog.deleteRecursively()
                if (fileLogPath == "logfile.txt") {
                    // Logged only when an entry named exactly "logfile.txt" existed and was
                    // deleted. A missing file writes no message.
                    ErrorReportBuilder.log.log(Log.INFO, "New user logged in - previous logs deleted\n")
                }
            }
        }

        sessionStore.clear()
        stateManager.clearAll()
        dataManager.clearAll()
        callFrontend.clearAll()
        kotlinx.coroutines.runBlocking { cosRepository.processAccountResetRequest() }
        val cosCache = cosProvider.cosCache()
        CosCache.log.log(Log.INFO, "Refresh cached CoS value")
        cosCache.cachedCos = cosCache.readCos()
        syncManager.clearAll()
        analyticsManager.clearAll()
        pendingJobs.clearAll()
        pushTokens.clearAll()
        recentCallsCache.clearAll()
        sipRegistry.clearAll()
        presenceCache.clearAll()
        // Drops every in-memory image held by the Coil cache.
        imageCache.clear()
        messageCache.clearAll()
        MiscSettings().clearAll()

        // Details stored in AppPrefs
        val accountEditor = ((AppPrefs.encryptedPrefsLazy as Lazy<*>).value as SharedPreferences).edit()
        accountEditor.remove("mobilenumber")
        accountEditor.remove("saved mailbox")
        accountEditor.remove("im_address")
        accountEditor.remove("xmpp resource id")
        // apply updates the in-memory values at once and writes them to disk in the background.
        accountEditor.apply()
        // Only the keys listed here are removed from the app-wide preferences. Any other key in
        // that file outlives the reset.
        val appEditor = AppPrefs.prefs.edit()
        appEditor.remove("access number")
        appEditor.remove("com.cysadex.cp.DTAC_16383.MccMncValues")
        appEditor.remove("com.cysadex.cp.DTAC_16383.NoPhoneService")
        appEditor.remove("com.cysadex.cp.DTAC_16383.NumberCpContacts")
        appEditor.remove("com.cysadex.cp.DTAC_16383.RegionCode")
        appEditor.remove("standalone accession meeting")
        appEditor.remove("com.cysadex.cp.DTAC_16383.SyncPINAndPassword")
        AppPrefs.INSTANCE.removeIn("accession meeting display name", true)
        appEditor.remove("com.cysadex.cp.DTAC_16383.AnalyticsEnabled")
        appEditor.remove("autodetectedBusinessSim")
        appEditor.remove("com.cysadex.cp.DTAC_16383.CellEntryDisplayed")
        appEditor.remove(".ConfiguredBusinessSim")
        appEditor.remove("com.cysadex.cp.DTAC_16383.ContactDeleted")
        appEditor.remove("com.cysadex.cp.DTAC_16383.DisplayContactsWithoutAccount")
        appEditor.remove("com.cysadex.cp.DTAC_16383.DontAskBanParticipant")
        appEditor.remove("com.cysadex.cp.DTAC_16383.DontAskDeleteConversation")
        appEditor.remove("com.cysadex.cp.DTAC_16383.DontAskLeaveConversation")
        appEditor.remove("com.cysadex.cp.DTAC_16383.ErrorMessage")
        appEditor.remove("com.cysadex.cp.DTAC_16383.FirstLogin")
        appEditor.remove("isGroupIMAllowed")
        appEditor.remove("com.cysadex.cp.DTAC_16383.HideContactsAccounts")
        appEditor.remove("isIMAllowed")
        appEditor.remove("isIntegratedSmsAllowed")
        appEditor.remove("com.cysadex.cp.DTAC_16383.LastBGContactsUpdateTime")
        appEditor.remove("com.cysadex.cp.DTAC_16383.LastCPContactsUpdateTime")
        appEditor.remove("lastdailyanalyticsday")
        appEditor.remove("last target number")
        appEditor.remove("logout reason foreground")
        appEditor.remove("off net sim number")
        appEditor.remove("otpAuthComplete")
        appEditor.remove("avatarPath")
        appEditor.remove("avatarHash")
        appEditor.remove("signed out")
        appEditor.remove("remember IM password")
        appEditor.remove("com.cysadex.cp.DTAC_16383.RepeatedKillsPauseUntil")
        appEditor.remove("com.cysadex.cp.DTAC_16383.VoWiFi")
        appEditor.remove("com.cysadex.cp.DTAC_16383.AllowCallsOverCellular")
        appEditor.remove("com.cysadex.cp.DTAC_16383.UserStored3GCalls")
        appEditor.remove("com.cysadex.cp.DTAC_16383.ShowMyPhonesHint")
        appEditor.remove("SipCallID")
        appEditor.remove("user_driven_logout")
        appEditor.remove("analytics base ID")
        appEditor.remove("subscribed mashups")
        appEditor.apply()

        val prefsEditor = prefs.edit()
        // The keys are filtered from a snapshot of prefs.all, so every key with that exact prefix
        // is removed. For example, "com.cysadex.cp.DTAC_16383.FirstLogin" goes, while a plain
        // "FirstLogin" stays.
        prefs.all.keys.filter { it.startsWith("com.cysadex.cp.DTAC_16383.") }.forEach { prefsEditor.remove(it) }
        prefsEditor.apply()

        Logger2(AdditionalIdentitiesRepository::class.java).log(Log.INFO, "Reset the additional identities repository")
        // Empties the stored list of identities through the DAO. The next line then clears the
        // repository's settings, which hold the active identity.
        identityRepository.identities.update(emptyList())
        identityRepository.store.clearAll()

        // Clear the call list
        CallListDao.LOG.log(Log.INFO, "Delete everything")
        // A null where clause deletes every row in the table, and the returned row count is
        // ignored.
        callListDatabase.helper.database().delete("call_list", null, null)
        voicemailCache.clearCache()

        // Clear the report recipients list
        ReportRecipients.LOG.log(Log.INFO, "Delete everything")
        reportDatabase.helper.database().delete("report_recipients", null, null)

        // The coroutine is launched and not awaited, so resetAccount returns before the contacts
        // are cleared. Check "contacts_reset_completed" to know when the cleanup has finished.
        scope.launch {
            cleanUpAccountData(settings)
        }
    }

    // The settings parameter is the same object as the field it shadows.
    private suspend fun cleanUpAccountData(settings: ContactSettingsSection) {
        accountDeleter.refreshAll()

        contactsDeleter.reset()

        NativeContactsRepository.logger.log(Log.INFO, "Queue DELETE_CONTACTS_FROM_NATIVE_DB operation")
        // This only queues the reset action. The native contacts are deleted when the handler
        // processes it, which may be after the flag below is set true.
        nativeContactsQueue.actionHandler.send(ContactSyncAction.ResetContacts.INSTANCE)

        settings.clearAll()
        // The flag is set after clearAll so that clearing the section does not wipe it again.
        settings.setBoolean("contacts_reset_completed", true)

        // Cancel the jobs still running in this scope
        scope.coroutineContext.cancelChildren()
    }
}

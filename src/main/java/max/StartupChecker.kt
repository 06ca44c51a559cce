package max

import android.accounts.Account
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.engine.EngineHost
import com.cysadex.engine.MailboxStore
import com.cysadex.im.frontend.ImFrontend
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import max.DialogClickListener

// A password kept only for this run (remember password off) must not outlive a crash: it leaves
// the credential store. (Guess from the login screen's remember-password handling.)
private fun MailboxStore.destroyTemporaryPassword() {
    if (!AppPrefs.preferences.getBoolean("remember password", true)) {
        org.koin.core.context.GlobalContext.get().get<CredentialStore>().removeKey("commppassword", true)
    }
}

/**
 * Performs the main activity's startup checks: error messages, battery optimizations, repeated
 * restarts, crashes and whether the user may use the application.
 */
class StartupChecker(@JvmField val activity: ContextMenuTrackingActivity, val mailboxStore: MailboxStore,
    val engineHost: EngineHost, val meetingDataStore: MeetingDataStore) : Disposable, KoinComponent {

    /**
     * These flags live for the whole process and are shared by every instance. batteryDialogShown
     * stops the battery prompt repeating within one run.
     */
    companion object {
        var batteryDialogShown = false
        var justShownOverlayPermissionPopup = false
        @JvmField val LOG = Logger2(StartupChecker::class.java)
        @JvmField
        val logger: Logger2 = LOG
    }

    var errorDialog: AlertDialog? = null

    val context: Context by inject()
    val accountHelper: AccountStore by inject()
    val brandConfig: BrandConfig by inject()
    // The branding checker is built per checker; its owner cancels its scope on destroy.
    val launchHelper: Lazy<CdapBrandingChecker> = inject()
    val cdapChecker: CdapBrandingChecker by launchHelper
    val tabRefresher: LegalDocumentsManager by inject()
    val overlayPermissionChecker: OverlayPermissionPrompt by inject()
    /** The session's analytics, where the battery optimization result is reported. */
    val sessionStore: AnalyticsHolder by inject()

    /**
     * Registered while the checker is constructed. AndroidX only accepts a registration before the
     * activity reaches STARTED, so the checker must be created before then.
     */
    val batteryOptimizationLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), io.sentry.android.core.i(this, 10))

    /**
     * Disposing logs the engine out with a CDAP error.
     */
    override fun dispose() {
        LOG.log(5, "CDAP service provider ID was invalid - logout")

        engineHost.showError("CDAP Error", 0, true)
    }

    fun checkBatteryOptimizations() {
        // If we haven't already shown the battery optimizations popup and the battery optimizations
        // aren't already ignored for the app, show the battery optimizations popup
        if (!batteryDialogShown &&
                !(get<PowerManager>().isIgnoringBatteryOptimizations(activity.packageName))) {
            try {
                // On the first attempt the stored flag is false, so the system allow-list request
                // is shown. Later attempts show the app's own justification popup instead.
                if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.BattOptAllowlistDisp", false)) {
                    createBatteryJustificationPopup()
                } else {
                    // The user hasn't seen the battery optimization allow list dialog yet, show
                    // it to them
                    requestIgnoreBatteryOptimization()
                }

                // Set the flag stating we've shown the battery optimization list dialog now
                batteryDialogShown = true
                // If showing either dialog throws ActivityNotFoundException, neither flag is
                // written, so the next check tries again.
                AppPrefs.INSTANCE.putBoolean2("com.cysadex.cp.DTAC_16383.BattOptAllowlistDisp", true)
            } catch (e: ActivityNotFoundException) {
                LOG.error("Unable to show battery dialog $e")
            }
        }
    }

    fun createBatteryJustificationPopup() {
        LOG.log(4, "createBatteryJustificationPopup")

        val builder = AlertDialog.Builder(activity)

        // Not cancelable, so the OK button is the only way to close it.
        builder.setCancelable(false)

        builder.setTitle(activity.getString(R.string.startup_check_battery_optimizations_title, activity.getString(R.string.BRAND_NAME)))

        builder.setView(R.layout.battery_justification_dialog_body)

        builder.setPositiveButton(android.R.string.ok, DialogClickListener(this, 2))

        builder.create().show()
    }

    /**
     * Shows [message] in an error dialog titled [titleRes]; [upgrade] is passed on to the dialog.
     */
    fun showErrorDialog(message: String?, titleRes: Int, upgrade: Boolean) {
        val fragment = BootErrorDialogFragment(this@StartupChecker)
        val bundle = Bundle()
        bundle.putString("ERROR_MESSAGE", message)
        bundle.putBoolean("UPGRADE", upgrade)
        bundle.putInt("TITLE_RES", titleRes)
        fragment.arguments = bundle
        // The message may be null. Title and upgrade flag travel in the arguments bundle under
        // these keys.
        fragment.show(activity.supportFragmentManager, "")
    }

    fun runStartupChecks() {
        val intent = activity.intent

        // Check if an error message has been passed to us via the intent
        if (intent.hasExtra("error_message_id")) {
            LOG.log(4, "We've got an error message to show")

            // There's an error to show - do so
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.error_dialog_title)
            // The extra holds a string resource id. The -1 default is never used because hasExtra
            // was checked above.
            builder.setMessage(intent.getIntExtra("error_message_id", -1))
            builder.setPositiveButton(R.string.global_OK, DialogClickHandler2(intent, 0))

            val details = brandConfig.getErrorDetails()
            if (details != null) {
                // The Details button is added only when the brand config supplies details.
                builder.setNeutralButton(R.string.details, DialogClickListener(this, details, 0))
            }

            val dialog = builder.create()
            dialog.show()
            // A reference to the dialog is kept after it is shown.
            errorDialog = dialog
        }

        // The battery check runs only when the overlay permission checker doesn't take over
        if (!overlayPermissionChecker.showIfNeeded(activity, OverlayPromptCallback(1), FrontendInvoker(this, 11))) {
            checkBatteryOptimizations()
        }

        val startupRecorder = get<StartupService>()
        val startupTimes = startupRecorder.getStartupTimes()
        val startupLog = StartupService.LOG
        io.sentry.android.core.r0.i("Check startup: have ", startupTimes.size, " records", startupLog, 4)

        // Check whether the app keeps being restarted
        if (startupTimes.size >= 5) {
            val date = startupTimes[0] as Date
            startupLog.log(4, "Oldest record is $date")

            val currentTimeMillis = System.currentTimeMillis()

            if (currentTimeMillis - date.time < 86400000L) {
                startupLog.log(5, "Restarted 5 times in last 24 hours - possibly being killed repeatedly")

                // Log out all of our startup times
                val size = startupTimes.size
                for (i in 0 until size) {
                    startupLog.log(4, "Startup time $i was: ${startupTimes[i]}")
                }

                // Report the repeated restarts
                startupRecorder.analytics.track("Repeated kills")
                startupRecorder.diagnostics.events.record("Repeated restart", null)

                // Only warn if the user hasn't paused this warning until a later time
                if (AppPrefs.prefs.getLong("com.cysadex.cp.DTAC_16383.RepeatedKillsPauseUntil", currentTimeMillis)
                        <= currentTimeMillis) {
                    // Show the warning and a checkbox to prevent this being shown again
                    val binding = StartupCheckRepeatedKillsDialogBinding.inflate(LayoutInflater.from(activity))
                    val recorderContext = startupRecorder.context
                    binding.startupCheckRepeatedKillsExplanation.setText(recorderContext.getString(R.string.startup_check_repeated_kills_message,
                            recorderContext.getString(R.string.BRAND_NAME)))

                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(R.string.startup_check_repeated_kills_title)
                    builder.setView(binding.root)
                    builder.setPositiveButton(android.R.string.ok, RepeatedKillsOkListener(binding, currentTimeMillis))

                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(true)

                    val window = dialog.window
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    }
                    dialog.show()
                }
            }
        }
    }

    fun checkAccountState() {
        // If we're signed in to chat, tell the engine to log in to chat
        val imFrontend = get<ImFrontend>()
        if (imFrontend.isImAvailable(true)) {
            LOG.log(4, "Signed into chat - send ACTION_IM_LOGIN")
            activity.startService(Intent(activity, AppService::class.java).setAction(
                    "com.cysadex.cp.DTAC_16383.im.IM_LOGIN"))
        }

        // Check for an error from PPS
        val contains = AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.ErrorMessage")
        // Both error dialogs are skipped while the activity is finishing.
        if (contains && !activity.isFinishing) {
            LOG.log(5, "PPS has returned a fatal error")
            showErrorDialog(AppPrefs.getString2("com.cysadex.cp.DTAC_16383.ErrorMessage"),
                    R.string.notification_error_title, false)
        }

        // The user may use the application if any tab is available
        for (featureFlag in FeatureFlag2.values()) {
            if (featureFlag.isEnabled()) {
                return
            }
        }
        if (!activity.isFinishing) {
            LOG.log(5, "User not allowed to use application")
            showErrorDialog(brandConfig.getBrandName(), R.string.ERROR_NOT_CONFIGURED_TITLE, true)
        }
    }

    fun onResume() {
        CrashReporter.companion.getInstance()

        val crashStore = CrashReporter.tracker
        val crashTime: Long = crashStore.getLong("critical error", 0L)

        // A stored time of 0 means no crash was recorded.
        if (crashTime != 0L) {
            // The last exit was an unexpected crash - inform the user

            // First, always destroy the temporary password
            mailboxStore.destroyTemporaryPassword()

            // Resolved from Koin; the instance itself is not used here
            get<PasswordExpiryChecker>()
            // Only a crash within the last 300,000 ms (5 minutes) prompts the user, and not when
            // the password has expired.
            if (System.currentTimeMillis() < crashTime + 300000L) {
                if (!PasswordExpiryChecker(context).isPasswordExpired()) {
                    val builder = AlertDialog.Builder(activity)

                    builder.setTitle(R.string.crash_detected_dialog_title)
                    builder.setMessage(R.string.crash_detected_dialog_message)
                    builder.setPositiveButton(R.string.global_Yes, DialogClickListener3(this, 8))
                    builder.setNegativeButton(R.string.global_No, CrashDialogNoListener(this, 0))

                    val dialog = builder.create()

                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                } else {
                    LOG.log(4, "Password expired, " +
                            "not displaying CrashDetectedDialog")
                }
            }

            // The crash record is cleared whether or not the dialog showed, so each crash is
            // handled at most once.
            crashStore.clear()
        }

        tabRefresher.checkAppUpdates(null)

        // Runs in the activity's lifecycleScope, so the check is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            cdapChecker.refreshBranding(activity, this@StartupChecker)
        }

        if (get<CosManager>().isVoipEnabled()) {
            activity.startService(Intent(activity, AppService::class.java).setAction(
                    "com.cysadex.cp.DTAC_16383.call.KICK_REGISTER"))
        }

        if (get<ImFrontend>().isImAvailable(true)) {
            activity.startService(Intent(activity, AppService::class.java)
                    .setAction("android.intent.action.USER_PRESENT"))
        }

        get<AnalyticsReporter2>().onAppResumed()

        // The battery check was skipped at startup while the overlay popup was shown. It runs on
        // the next resume instead.
        if (justShownOverlayPermissionPopup) {
            LOG.log(4, "justShownOverlayPermissionPopup was true, reset it")
            justShownOverlayPermissionPopup = false

            checkBatteryOptimizations()
        }
    }

    fun removeAccount() {
        val values = mailboxStore.getValues()
        // Nothing is removed or cleared when there are no account values or no number.
        val accountName: String? = values?.getAsString("number")

        // Remove the account itself, then clear the cached data for the unregistered user
        if (accountName != null) {
            io.sentry.android.core.u0.k("Remove account ", LogRedactor.redact(accountName), LOG, 5)
            accountHelper.accountManager.removeAccount(Account(accountName, AppPrefs.accountSuffix), null, null, null)
            // Make sure PPS/ SB update their caches for the unregistered user
            activity.startService(Intent(activity, AppService::class.java)
                    .setAction("com.cysadex.cp.DTAC_16383.call.UNREGISTER_AND_CLEAR_PPS_DATA"))
        }
    }

    /**
     * Ask the system to ignore battery optimizations for this app.
     */
    fun requestIgnoreBatteryOptimization() {
        LOG.log(4, "requestIgnoreBatteryOptimization")

        val intent = Intent()
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // The package: URI aims the request at this app only.
        intent.setData(Uri.parse("package:" + activity.packageName))

        batteryOptimizationLauncher.launch(intent)
    }

    fun onTabChanged(featureFlag2: FeatureFlag2?, selected: Boolean) {
        // True only when the inbox tab is the one being selected. Deselecting any tab passes
        // false.
        val inboxSelected = selected && FeatureFlag2.INBOX === featureFlag2
        meetingDataStore.setState(1, inboxSelected)
    }
}

package max

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import com.cysadex.im.IMProcessor
import com.cysadex.settings.frontend.AboutActivity
import com.cysadex.settings.frontend.CallingModeActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.cysadex.engine.EngineHost
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.cysadex.call.frontend.CallRatingSettingsController
import kotlinx.coroutines.launch

/**
 * The main settings screen: a row per settings page (calling options, change password, app orientation,
 * security email, report a problem, about), the chat picture, voicemail transcriptions and call ratings.
 * It also sends the password change that its change-password dialog asks for.
 */
class PasswordChanger : Fragment(), KoinComponent, ChangeSecurityEmailDialog.SettingsListener, NotifyWhenDialogFragment.OnNotifyWhenSelectedListener {
    /** The mailbox engine; the change-password dialog sends its request through it. */
    val engine: MailboxStore by inject()

    private var binding: SettingsBinding? = null

    // The ringtone rows' picker and the sounds they open on (set with the rows): the message ringtone
    // (SettingsClickListener kind 0, the mailbox's notify_sound) and the IM ringtone (SettingsOnClickListener kind 0).
    @JvmField val ringtonePickerLazy: Lazy<RingtonePicker> = inject()
    @JvmField var ringtoneKey: String? = null
    @JvmField var imRingtone: String? = null
    /** Opens the channel's system settings; nothing here changes when the user comes back. */
    @JvmField val resultPersistentNotificationChannel: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** What the account allows after a SIM change (the "Changed your SIM card?" prompt's Yes). */
    @JvmField val simChangeChecker: Lazy<SimChangeChecker> = inject()
    /**
     * The settings rows' permission requests, answered through io.sentry.android.replay.m with the
     * screen below; no caller builds that callback yet, so nothing sets this.
     */
    lateinit var permissionsHelper: PermissionRequestManager
    @JvmField val onPermissionsResult: ScreenName = ScreenName.SETTINGS

    fun getPreferences(): SettingsStore = get()
    fun getAnalytics(): Analytics = get()
    /** The orientation settings the app-orientation row reads (saved orientation, lock flag). */
    fun getPrefs(): OrientationRepository = get()
    /** The same orientation settings, under the name the orientation choice (io.sentry.android.core.j) reads. */
    fun getSettings(): OrientationRepository = getPrefs()
    fun getAnalyticsLogger(): AnalyticsLogger = get()
    fun getHostActivity(): FragmentActivity = requireActivity()
    /** The IM processor the avatar crop result (io.sentry.android.core.m) uploads through; null while IM is off. */
    fun getImProcessor(): IMProcessor? = get<ImProvider>().getImProcessor()
    fun getImAccount(): ImAccount = get()
    val account: ImAccount get() = getImAccount()

    // What the first commit's handlers of the chat picture, transcriptions and call ratings rows read
    // (SettingsClickListener2 and 4, io.sentry.android.core.m, AvatarObserver).
    fun getBinding(): SettingsBinding = binding!!
    fun getHostContext(): Context = requireContext()
    fun changePassword() = showChangePasswordDialog()
    fun getAnalyticsHolder(): Analytics = getAnalytics()
    fun getEventBus(): Analytics = getAnalytics()
    @JvmField val callRatingControllerLazy: Lazy<CallRatingSettingsController> = inject()
    @JvmField val toastDisplayLazy: Lazy<ToastDisplay> = inject()
    /** The stored preferences as they change: the chat picture's path (AvatarObserver). */
    val constants: Lazy<ConstantsObserver> = inject()
    /** The mailbox's show_stt and the class of service's voicemail transcription, read as the rows are made. */
    @JvmField var transcriptionsEnabled = false
    @JvmField var transcriptionsAvailable = false
    /** The stored Notify me when choice (the mailbox's notify_when). */
    @JvmField var transcriptionMode = NotifyWhenOption.NEVER
    private var notifyWhenValue: TextView? = null
    /** The picked picture, cropped: resized and uploaded to the chat server (io.sentry.android.core.m). */
    @Suppress("UNCHECKED_CAST")
    @JvmField val cropImage: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), io.sentry.android.core.m(this, 0) as ActivityResultCallback<CropImageView.CropResult>)
    /** The chat picture's camera permission (SettingsClickListener4): then the picture is picked (with the camera when granted) and cropped. */
    @JvmField val requestPermissionLauncherCamera: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // guess: a square crop; the gallery is offered whether or not the camera may be used.
            cropImage.launch(CropImageContractOptions(null, CropImageOptions(imageSourceIncludeCamera = granted, fixAspectRatio = true)))
        }

    /** The Notify me when row shows the choice that applies with transcriptions as they are now (SettingsClickListener2). */
    fun applyTranscriptionOption(option: NotifyWhenOption) {
        notifyWhenValue?.setText(option.stringResId)
    }

    // What the first commit's handlers of this screen read (they name it SettingsFragment: SettingsClickListener3,
    // SettingsMenuHandler, SettingsRefreshCoroutine; and PasswordChanger: MobileNumberClickListener).
    /** The Mobile number row's view model (MobileNumberClickListener kind 0). */
    @JvmField val viewModel: ValueHolder2<MobileNumberViewModel> = ValueHolder2 { ViewModelProvider(this)[MobileNumberViewModel::class.java] }
    /** guess: the same view model; it holds the analytics tracker that the Analytics switch turns on and off. */
    fun getSettingsViewModel(): MobileNumberViewModel = viewModel.getValue()
    /** The rows that a handler reads: the Analytics switch (SettingsClickListener3 kind 0). */
    class SettingsHolder(@JvmField val analytics: SwitchCompat)
    private var settingsHolder: SettingsHolder? = null
    fun getSettingsHolder(): SettingsHolder = settingsHolder!!
    @JvmField val notificationManagerLazy: ValueHolder2<NotificationManager> =
        ValueHolder2 { requireContext().getSystemService(NotificationManager::class.java) }
    fun getAnalyticsTracker(): Analytics = getAnalytics()
    fun getActivityContext(): Context = requireActivity()
    val engineHost: EngineHost get() = get()
    val telemetry: Analytics get() = getAnalytics()
    val eventLogger: Analytics get() = getAnalytics()
    val dispatchers: AppScope get() = get()
    /** The settings download that the menu's Refresh asks for again (SettingsRefreshCoroutine). */
    val settingsSync: MailboxStore get() = engine

    /** Tells the user why the avatar was not changed (io.sentry.android.core.m); a toast is a guess. */
    fun showError(messageRes: Int) {
        if (isAdded) Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show()
    }

    /** The app-orientation choices, by ordinal: 0 locks portrait, 1 landscape, 2 unlocks (see io.sentry.android.core.j). */
    enum class OrientationOption : DialogItemType { LOCK_TO_PORTRAIT, LOCK_TO_LANDSCAPE, ASK_WHEN_ROTATING }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settings = SettingsBinding.inflate(inflater, container, false)
        binding = settings
        addRows(settings)
        // The chat picture with chat, transcriptions where the class of service has them; the first commit's handlers.
        settings.avatarRow.visibility = if (FeatureFlag2.CHAT.isEnabled()) View.VISIBLE else View.GONE
        settings.avatarRow.setOnClickListener(SettingsClickListener4(this, 1))
        settings.transcriptionCheckbox.visibility = if (transcriptionsAvailable) View.VISIBLE else View.GONE
        settings.transcriptionCheckbox.isChecked = transcriptionsEnabled
        settings.transcriptionCheckbox.setOnClickListener(SettingsClickListener2(this, 2))
        settings.callRatingsToggle.isChecked = callRatingControllerLazy.value.getBoolean("callRatingEnabled", true)
        settings.callRatingsToggle.setOnClickListener(SettingsClickListener4(this, 0))
        // The calls part of the settings (guess: this screen holds it): its call groups row.
        if (savedInstanceState == null && childFragmentManager.findFragmentById(R.id.calls_settings) == null) childFragmentManager.beginTransaction().add(R.id.calls_settings, MeetingCallsSettingsFragment()).commit()
        // Opened to change the password (SettingsActivity passes its ChangePassword extra): the dialog shows at once.
        if (savedInstanceState == null && arguments?.getBoolean("ChangePassword") == true) {
            arguments?.remove("ChangePassword")
            showChangePasswordDialog()
        }
        return settings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen's own toolbar is the action bar again after a page over it (the call manager) sets its own.
        binding?.toolbar?.setUp(requireActivity() as androidx.appcompat.app.AppCompatActivity, R.string.settings_toolbar_title)
        // Log out and Refresh (the first commit's SettingsMenuHandler).
        requireActivity().addMenuProvider(SettingsMenuHandler(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        val settings = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch { AvatarObserver(this@PasswordChanger, settings).observe() }
    }

    /** Rebuilds the rows after a setting changed in place (the orientation choice, io.sentry.android.core.j). */
    fun refreshSettings() {
        val settings = binding ?: return
        settings.rows.removeAllViews()
        addRows(settings)
    }

    private fun addRows(settings: SettingsBinding) {
        addRow(settings, R.string.calling_options_title) { startActivity(Intent(requireContext(), CallingModeActivity::class.java)) }
        addRow(settings, R.string.change_password_title) { SettingsClickListener2(this, 0).onClick(null) }
        // The app orientation choice: the first commit's handler for this fragment's row (ToolbarNavigationListener kind 12).
        addRow(settings, R.string.settings_app_orientation_title) { ToolbarNavigationListener(this, 12).onClick(null) }
        addRow(settings, R.string.change_security_email_title) { showSecurityEmailDialog() }
        // The first commit's handlers for the ringtone, persistent notification and terms rows.
        ringtoneKey = engine.getValues()?.getAsString("notify_sound")
        imRingtone = getPreferences().imRingtone
        addRow(settings, R.string.settings_message_notification_sound) { SettingsClickListener(this, 0).onClick(null) }
        addRow(settings, R.string.settings_im_ringtone_title) { SettingsOnClickListener(this, 0).onClick(null) }
        addRow(settings, R.string.persistent_notifications) { SettingsClickListener(this, 1).onClick(null) }
        addRow(settings, R.string.term_and_privacy_toolbar_title) { SettingsOnClickListener(this, 1).onClick(null) }
        // A line's call manager screen: BCM (isSecureFlagSet reads bcmAllowed), ECM (ecmAllowed, the main screen's ECM tab),
        // or ICM's business and mobile numbers (icmAllowed, the BUSINESS_ICM and MOBILE_ICM tabs).
        val callManagers = when {
            get<CosManager>().isSecureFlagSet() -> listOf(R.string.call_manager_toolbar_title to { BcmSettingsFragment() })
            MainTab.ECM.isEnabled() -> listOf(R.string.call_manager_toolbar_title to { EcmFragment() })
            MainTab.BUSINESS_ICM.isEnabled() -> listOf(R.string.business_number_call_manager_title to { CallManagerSettings() },
                R.string.mobile_number_call_manager_title to { MobileIcmCallManagerSetting() })
            else -> emptyList()
        }
        for ((title, screen) in callManagers) addRow(settings, title) {
            parentFragmentManager.beginTransaction().replace(android.R.id.content, screen()).addToBackStack(null).commit()
        }
        addRow(settings, R.string.report_a_problem_toolbar_title) { SettingsClickListener2(this, 1).onClick(null) }
        // The first commit's handlers of the rows below (guess: the mobile number and analytics rows always shown,
        // notify-when with voicemail, the chat address with chat).
        addRow(settings, R.string.settings_mobile_number_title) { MobileNumberClickListener(this, 0).onClick(null) }
        val mailbox = engine.getValues()
        transcriptionsEnabled = mailbox?.getAsBoolean("show_stt") == true
        transcriptionsAvailable = get<CosManager>().loader.currentSettings?.voicemailTranscription == true
        transcriptionMode = NotifyWhenOption.values()[mailbox?.getAsInteger("notify_when") ?: 0]
        notifyWhenValue = null
        if (FeatureFlag2.INBOX.isEnabled()) {
            val row = SettingsViewBinding.inflate(layoutInflater, settings.rows, false)
            row.title.setText(R.string.settings_notifywhen_title)
            // Without transcriptions (or turned off) a transcription choice notifies for the voicemail itself.
            val shown = if (transcriptionMode.value > 1 && !(transcriptionsAvailable && transcriptionsEnabled)) NotifyWhenOption.VOICEMAIL else transcriptionMode
            row.value.setText(shown.stringResId)
            notifyWhenValue = row.value
            row.root.setOnClickListener {
                LOG.log(4, "Clicked '${getString(R.string.settings_notifywhen_title)}'")
                showNotifyWhenDialog()
            }
            settings.rows.addView(row.root)
        }
        if (FeatureFlag2.CHAT.isEnabled()) addRow(settings, R.string.settings_im_title) { SettingsClickListener3(this, 2).onClick(null) }
        addAnalyticsRow(settings)
        addRow(settings, R.string.about_toolbar_title) { SettingsClickListener3(this, 1).onClick(null) }
    }

    /** The Analytics switch: a tap flips it, then SettingsClickListener3 kind 0 stores and applies the choice. */
    private fun addAnalyticsRow(settings: SettingsBinding) {
        val row = SwitchSettingsViewBinding.inflate(layoutInflater, settings.rows, false)
        row.title.setText(R.string.settings_analytics_title)
        row.toggle.isChecked = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)
        settingsHolder = SettingsHolder(row.toggle)
        row.root.setOnClickListener {
            row.toggle.toggle()
            SettingsClickListener3(this, 0).onClick(it)
        }
        settings.rows.addView(row.root)
    }

    /** Notify me when: the mailbox's notify_when (an ordinal of NotifyWhenOption); transcription choices where the CoS has transcription. */
    private fun showNotifyWhenDialog() {
        val dialog = NotifyWhenDialogFragment()
        dialog.arguments = Bundle().apply {
            putBoolean("showTranscriptions", get<CosManager>().loader.currentSettings?.voicemailTranscription == true)
            putInt("notifyWhen", engine.getValues()?.getAsInteger("notify_when") ?: 0)
        }
        dialog.listener = this
        dialog.show(parentFragmentManager, "NotifyWhen")
    }

    /** Stored where the new-voicemail notice reads it (NewMessageNotifier). */
    override fun onNotifyWhenSelected(option: NotifyWhenOption?) {
        if (option == null) return
        engine.putValues(ContentValues(1).apply { put("notify_when", option.value) })
        refreshSettings()
    }

    /** The ringtone pickers' choices (request codes 33 and 35, as the rows' handlers start them); silent keeps the sound. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.getParcelableExtra<android.net.Uri>(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        if (resultCode != android.app.Activity.RESULT_OK || picked == null) return
        when (requestCode) {
            // As the notification's failure path stores it (EvaluateNotificationContinuation), then the channel follows.
            33 -> {
                engine.putValues(android.content.ContentValues(1).apply { put("notify_sound", picked.toString()) })
                get<NotificationChannels>().checkVmChannel(get<MailboxRepository>())
            }
            35 -> {
                getPreferences().putString("im ringtone", picked.toString(), false)
                get<NotificationChannels>().checkImChannel()
            }
            else -> return
        }
        refreshSettings()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun addRow(settings: SettingsBinding, titleRes: Int, onClick: () -> Unit) {
        val row = layoutInflater.inflate(R.layout.title_only_settings_view, settings.rows, false)
        row.findViewById<TextView>(R.id.title)?.setText(titleRes)
        row.setOnClickListener {
            LOG.log(4, "Clicked '${getString(titleRes)}'")
            onClick()
        }
        settings.rows.addView(row)
    }

    /** Opens the change-password dialog for the account password (not numeric). */
    fun showChangePasswordDialog() {
        if (!isAdded) return
        val dialog = ChangePasswordDialogFragment()
        dialog.arguments = Bundle().apply { putBoolean("numeric", false) }
        dialog.passwordChanger = this
        dialog.show(parentFragmentManager, "ChangePassword")
    }

    /** Opens the security email dialog on the mailbox's address and email-login flag. */
    fun showSecurityEmailDialog() {
        val values = engine.getValues()
        val dialog = ChangeSecurityEmailDialog()
        dialog.arguments = Bundle().apply {
            putString("oldSecurityEmail", values?.getAsString("security_email"))
            putBoolean("allowEmailLoginExists", values?.getAsBoolean("allow_email_login_exists") == true)
            putBoolean("oldAllowEmailLogin", values?.getAsBoolean("allow_email_login") == true)
        }
        dialog.listener = this
        dialog.show(parentFragmentManager, "ChangeSecurityEmail")
    }

    /** The mailbox engine sends the change; false (not sent) while the server is out of reach. */
    override fun submitChange(newEmail: String?, allowEmailLogin: Boolean, newPassword: String?, dialog: ChangeSecurityEmailDialog): Boolean {
        if (!NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) return false
        engine.notifyChange(newEmail, allowEmailLogin, newPassword, dialog)
        return true
    }

    override fun onSettingsChanged(newEmail: String, allowEmailLogin: Boolean) = refreshSettings()

    /** Drops a password change still pending: its change-password dialog, if showing, closes. */
    fun cancel() {
        if (!isAdded) return
        (parentFragmentManager.findFragmentByTag("ChangePassword") as? DialogFragment)?.dismiss()
    }

    companion object {
        @JvmField
        val LOG = Logger3(PasswordChanger::class.java)
        /** The same logger, under the names the first commit's handlers use. */
        @JvmField val logger = LOG
        @JvmField val log = LOG
        @JvmField val LOGGER = LOG

        /** The delegated properties of this fragment, as its click listener reads them: none. */
        @JvmField
        val PROPERTIES: Array<ValueProvider<Any?>> = arrayOf()
        @JvmField val delegatedProperties = PROPERTIES
    }
}

/*
 * Shows and edits call settings: ringtones for external and internal callers, Wi-Fi-only calling,
 * the outgoing caller ID, native voice and an advanced-options section. onCreate connects each
 * row's clicks to CallSettingsViewModel and subscribes to its LiveData. The observers copy values
 * into the activity's fields and then redraw the rows they affect, so views follow the view model
 * instead of being set directly. onResume reloads stored settings into that LiveData, which runs
 * the observers again. Picked ringtones return through onActivityResult, keyed by two request
 * codes. Caller ID choices return through onSelected and are applied through the view model's
 * engine.
 */
package com.cysadex.settings.frontend

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.AppService
import com.cysadex.engine.SessionCallbacks
import max.ConnectionFailureReason
import max.Analytics
import max.AnalyticsHolder
import max.BaseInfoRepository
import max.BaseInjectActivity
import max.CallSettingsBinding
import max.CallSettingsViewModel
import max.CallerIdOption
import max.CallingMode
import max.CallingModeViewModel
import max.NetworkChecker
import max.ListOption
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Logger2
import max.NoCallerId
import max.OverlayPermissionPrompt
import max.CallerType
import max.ScreenName
import max.SettingType
import max.ToastDisplay
import max.addBackCallback
import max.logOutgoingCallerIdChange
import max.logSettingChange
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnCallerIdSelectedListener so the caller ID dialog opened from this screen can hand
 * its choice back to onSelected.
 */
class CallingModeActivity : BaseInjectActivity(), OutgoingCallerIdDialogFragment.OnCallerIdSelectedListener {
    override val screen = ScreenName.SETTINGS_CALLING_OPTIONS

    private val sessionManager by inject<OverlayPermissionPrompt>()
    @JvmField val broadcasterLazy = inject<LocalBroadcastManager>()
    val ringtonePlayer by inject<ToastDisplay>()
    private val contactsHelper by inject<BaseInfoRepository>()
    // Its getter keeps off the base screen's getAnalytics() (the same app analytics).
    @get:JvmName("injectedAnalytics")
    private val analytics by inject<Analytics>()
    private val analyticsHolder by inject<AnalyticsHolder>()

    val viewModel by viewModel<CallSettingsViewModel>()

    /**
     * These fields mirror the latest LiveData values so the update methods can combine several of
     * them. Each stays false or null until its observer first fires.
     */
    var nativeVoiceSupported = false
    var onlyOnWifiChecked = false
    @JvmField var wifiOnlyAllowed = false
    var overrideCellNumberEnabled = false
    var cellularOnlyEnabled = false
    var internetOnlyEnabled = false
    var internalRingtoneVisible = false
    var advancedOptionsExpanded = false
    var ringtoneUri: String? = null
    var externalRingtoneUri: String? = null

    /**
     * The first access is the setContentView call in onCreate, which inflates the layout. NONE
     * skips locking; every access in this class happens on the main thread.
     */
    val binding: CallSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        CallSettingsBinding.inflate(layoutInflater)
    }

    var callingModeState: CallingMode? = null
    var pendingDialog: ListOption? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar = binding.callingModeToolbar
        setSupportActionBar(toolbar)

        // callingModeState is still null here, so the first title is always calling_options_title.
        // The callingModeState observer replaces it once a value arrives.
        supportActionBar?.setTitle(
            if (callingModeState?.showCallingMode == true) {
                R.string.calling_mode_title
            } else {
                R.string.calling_options_title
            }
        )
        toolbar.enableBackNavigation()
        toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }

        binding.callRingtone.setOnClickListener {
            launchRingtonePicker(GET_EXTERNAL_RINGTONE, CallerType.EXTERNAL)
        }

        binding.internalDistinctiveRingingView.setOnClickListener {
            viewModel.toggleInternalDistinctiveRinging()
        }

        binding.internalCallRingtone.setOnClickListener {
            launchRingtonePicker(GET_INTERNAL_RINGTONE, CallerType.INTERNAL)
        }

        binding.onlyMakeCallsOnWiFi.setOnClickListener(max.ToolbarNavigationListener(this, 1))

        binding.inCallFeatures.setOnClickListener {
            viewModel.toggleInCallFeatures()
        }

        binding.overrideCellNumber.setOnClickListener(max.ClickHandler7(this, 1))

        binding.callingModeCellularInfoDescription.setOnClickListener {
            viewModel.onCellularInfoClicked()
        }

        binding.callingModeAdvancedOptions.setOnClickListener {
            advancedOptionsExpanded = !advancedOptionsExpanded
            LOG.log(4, "User toggled advanced options, new state: " +
                    (if (advancedOptionsExpanded) "expanded" else "collapsed"))
            // Pushing the value through the LiveData lets the advancedOptionsExpanded observer
            // show or hide the wrapper, rather than changing visibility here.
            viewModel.advancedOptionsExpanded.setValue(advancedOptionsExpanded)
            // Guess: the outgoing-call choices open here, as CallingModeClickListener's 'Advanced Options'.
            startActivity(Intent(this, CallingModeAdvancedOptionsActivity::class.java))
        }

        binding.callOutgoingCallerId.setOnClickListener {
            OutgoingCallerIdDialogFragment().apply {
                // The dialog gets the description resource of the current caller ID. The !! relies
                // on this row being visible only when outgoingCallerId holds a value other than
                // NoCallerId; updateCellularInfo hides it otherwise.
                arguments = Bundle(1).apply { putInt("outgoingCallerId", viewModel.outgoingCallerId.value!!.descriptionRes) }
                listener = this@CallingModeActivity
            }.show(supportFragmentManager, "OutgoingCallerId")
        }

        binding.callSettingRadioButtonCellular.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCellularChecked(isChecked)
        }

        binding.callSettingRadioButtonInternet.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onInternetChecked(isChecked)
        }

        // The "learn more" part of the description is shown in the app's primary colour
        val learnMore = getString(R.string.calling_mode_learn_more)
        // The mask drops the alpha byte before formatting. For example, 0xFF3F51B5 becomes
        // 0x3F51B5, giving "#3f51b5" for the font tag.
        val primaryColor = "#" + Integer.toHexString(getColor(R.color.PRIMARY_COLOR) and 0xffffff)
        binding.callingModeCellularInfoDescription.text = Html.fromHtml(
            getString(
                R.string.calling_mode_cellular_info,
                "<font color=\"" + primaryColor + "\">" + learnMore + "</font>"
            ),
            Html.FROM_HTML_MODE_LEGACY
        )

        // Destructures the Pair set in onResume: first the CallingMode, then whether native voice
        // is supported.
        viewModel.callingModeState.observe(this) { (value, nativeVoice) ->
            callingModeState = value
            nativeVoiceSupported = nativeVoice
            supportActionBar?.setTitle(
                if (callingModeState?.showCallingMode == true) {
                    R.string.calling_mode_title
                } else {
                    R.string.calling_options_title
                }
            )
        }

        viewModel.externalRingtone.observe(this) {
            externalRingtoneUri = it
        }

        // Both the allowed and checked observers call updateWifiOnlyToggle, which reads both
        // fields, so the toggle ends up right whichever value arrives last.
        viewModel.wifiOnlyAllowed.observe(this) {
            wifiOnlyAllowed = it
            updateWifiOnlyToggle()
        }

        viewModel.internalRingtone.observe(this) {
            ringtoneUri = it
            updateRingtoneTitle()
        }

        viewModel.onlyOnWifi.observe(this) {
            onlyOnWifiChecked = it
            updateWifiOnlyToggle()
        }

        // internalRingtoneVisible has two observers: this one drives the ringtone row, and the one
        // below sets the distinctive-ringing switch.
        viewModel.internalRingtoneVisible.observe(this) {
            internalRingtoneVisible = it
            updateRingtoneTitle()
        }

        viewModel.advancedOptionsExpanded.observe(this) { isOn ->
            advancedOptionsExpanded = isOn
            binding.callingModeAdvancedOptionsWrapper.visibility = if (isOn) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.internalRingtoneVisible.observe(this) {
            binding.internalDistinctiveRingingView.setChecked(it)
        }

        // Three sources (cellNumberEvent, outgoingCallerId and callerIdUpdated) all redraw the
        // caller ID row through updateCellularInfo.
        viewModel.cellNumberEvent.observe(this) {
            updateCellularInfo()
        }

        viewModel.outgoingCallerId.observe(this) {
            updateCellularInfo()
        }

        viewModel.overrideCellNumber.observe(this) {
            overrideCellNumberEnabled = it
            binding.overrideCellNumber.setChecked(it)
        }

        viewModel.cellularOnly.observe(this) {
            cellularOnlyEnabled = it
        }

        // Each value delivered here reaches setNativeVoiceEnabled, which writes it to settings and
        // restarts AppService when native voice is supported.
        viewModel.nativeVoiceEnabled.observe(this) {
            setNativeVoiceEnabled(it)
        }

        viewModel.callerIdUpdated.observe(this) {
            updateCellularInfo()
        }

        addBackCallback(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set first, so this observer updates nativeVoiceSupported before nativeVoiceEnabled is
        // delivered below. setNativeVoiceEnabled does nothing while that flag is false.
        viewModel.callingModeState.setValue(Pair(
            CallingMode.current(),
            viewModel.settingsStore.isNativeVoiceSupported()
        ))

        viewModel.advancedOptionsExpanded.setValue(viewModel.advancedOptionsPrefs.isExpanded(viewModel.advancedOptionsKey))

        // Unlike the setValue calls around it, postValue delivers on a later main-thread pass, so
        // the caller ID row redraws after onResume returns.
        viewModel.outgoingCallerId.postValue(viewModel.getOutgoingCallerId())

        viewModel.getOverrideCellNumberSetting()

        // The value set here reaches the nativeVoiceEnabled observer. On each resume with native
        // voice supported, the setting is therefore rewritten and the service restarted.
        viewModel.nativeVoiceEnabled.setValue(viewModel.isNativeVoiceSelected())

        viewModel.refresh()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar's up action through the dispatcher, so it is handled the same way as
        // a system back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Ringtone changes are always logged with a success result.
        val logResult = ConnectionFailureReason.SuccessResult.INSTANCE
        // Both branches need RESULT_OK, so a cancelled picker changes nothing. The URI is saved
        // and then re-read through getRingtoneUri, so the LiveData holds the stored form. The
        // logging below runs even when the picker returned no URI extra.
        if (resultCode == Activity.RESULT_OK && requestCode == GET_EXTERNAL_RINGTONE) {
            data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                ?.let {
                    val settings = viewModel.settings
                    CallSettingsViewModel.LOG.logMessage("Changed ringtone")
                    settings.putString("call ringtone", it.toString(), false)
                    viewModel.externalRingtone.setValue(settings.getRingtoneUri(CallerType.EXTERNAL))
                }

            analytics.logEvent("Setting changed", "Setting changed", "Call ringtone")
            analyticsHolder.tracker.logSettingChange(
                6,
                logResult,
                settingChanged = SettingType.EXTERNAL_CALL,
                newValue = null
            )
        }
        // Unlike the external branch, this one records only the tracker entry and makes no
        // analytics.logEvent call.
        if (resultCode == Activity.RESULT_OK && requestCode == GET_INTERNAL_RINGTONE) {
            data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                ?.let {
                    val settings = viewModel.settings
                    CallSettingsViewModel.LOG.logMessage("Changed internal ringtone")
                    settings.putString("internal_call_ringtone", it.toString(), false)
                    viewModel.internalRingtone.setValue(settings.getRingtoneUri(CallerType.INTERNAL))
                }
            analyticsHolder.tracker.logSettingChange(
                6,
                logResult,
                settingChanged = SettingType.INTERNAL_CALL,
                newValue = null
            )
        }
    }

    /**
     * The choice is applied only when the service check passes. The change is then logged as a
     * success from onStart on the UI thread, and any non-null onUpdate message goes to
     * ringtonePlayer.show. If the check fails, nothing is applied and the attempt is logged with
     * NetworkErrorFailure.
     */
    override fun onSelected(b: CallerIdOption) {
        if (NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
            viewModel.engine.apply(b, object : SessionCallbacks.StateListener {
                override fun onStart() {
                    runOnUiThread {
                        handleCallerIdChange(viewModel.outgoingCallerId.value, b, ConnectionFailureReason.SuccessResult.INSTANCE)
                    }
                    analytics.logEvent("Setting changed", "Setting changed", "Outgoing caller ID",
                        "Caller ID", b.getName())
                }

                override fun onUpdate(message: String?) {
                    if (null != message) {
                        ringtonePlayer.show(message)
                    }
                }
            })
            return
        }
        handleCallerIdChange(viewModel.outgoingCallerId.value, b, ConnectionFailureReason.NetworkErrorFailure.INSTANCE)
    }

    /**
     * Logs only a real change. With no current value, or an equal titleRes, nothing is recorded.
     * For example, a current titleRes A and a selected titleRes B log the pair (A, B) with the
     * given result.
     */
    fun handleCallerIdChange(current: CallerIdOption?, selected: CallerIdOption, result: ConnectionFailureReason) =
        current?.let { oldVal ->
            if (selected.titleRes != oldVal.titleRes) {
                analyticsHolder.tracker.logOutgoingCallerIdChange(
                    result,
                    oldVal.titleRes,
                    selected.titleRes
                )
            }
        }

    /**
     * Does nothing unless nativeVoiceSupported, which is set by the callingModeState observer.
     * Otherwise it stores the flag and refreshes nativeVoiceSetting from the store. It then sends
     * UNREGISTER before REGISTER to AppService, so the service ends up registered again under the
     * new setting.
     */
    fun setNativeVoiceEnabled(enabled: Boolean) {
        if (nativeVoiceSupported) {
            LOG.log(4, "Set native voice enabled: $enabled")
            val values = ContentValues(2)
            values.put("native_voice_enabled", enabled)
            viewModel.settingsStore.update(values)
            viewModel.nativeVoiceSetting.setValue(viewModel.getNativeVoiceSetting())
            // Re-register by restarting the SipManager
            LOG.log(4, "Restart SipManager for native voice changes to take effect")
            startService(Intent(this, AppService::class.java).apply {
                action = "com.cysadex.cp.DTAC_16383.call.UNREGISTER"
            })
            startService(Intent(this, AppService::class.java).apply {
                action = "com.cysadex.cp.DTAC_16383.call.REGISTER"
            })
        }
    }

    /**
     * When the setting is not allowed, the wrapper is hidden but the switch keeps whatever checked
     * state it had.
     */
    fun updateWifiOnlyToggle() {
        binding.let {
            if (wifiOnlyAllowed) {
                val state = if (onlyOnWifiChecked) "checked" else "unchecked"
                LOG.log(4, "User is allowed to select \'Only on Wi-Fi\', set toggle to $state")
                it.onlyMakeCallsOnWiFiWrapper.visibility = View.VISIBLE
                it.onlyMakeCallsOnWiFi.setChecked(onlyOnWifiChecked)
            } else {
                LOG.log(4, "User is not allowed to select \'Only on Wi-Fi\' so hide setting")
                it.onlyMakeCallsOnWiFiWrapper.visibility = View.GONE
            }
        }
    }

    /**
     * Called from both the ringtone and visibility observers, because this row depends on both
     * values.
     */
    fun updateRingtoneTitle() {
        binding.let {
            it.internalCallRingtone.visibility = when (internalRingtoneVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // No stored or resolvable ringtone is shown as "Silent"
            it.internalCallRingtone.value = (
                ringtoneUri?.let { uri -> RingtoneManager.getRingtone(this, Uri.parse(uri))?.getTitle(this) }
                    ?: getString(R.string.settings_ringtone_silent)
            )
        }
    }

    /**
     * Only the outgoing caller ID row is redrawn. It shows the caller ID's display string unless
     * the value is null or NoCallerId, and then returns the same binding.
     */
    fun updateCellularInfo(): CallSettingsBinding {
        binding.let {
            val sourceNumber = viewModel.outgoingCallerId.value
            if (sourceNumber != null && NoCallerId != sourceNumber) {
                it.callOutgoingCallerId.visibility = View.VISIBLE
                it.callOutgoingCallerId
                    .value = sourceNumber.getDisplayString(this)
            } else {
                it.callOutgoingCallerId.visibility = View.GONE
            }
        }
        return binding
    }

    /**
     * Preselects the stored ringtone for the given caller type and falls back to the system
     * default ringtone. It starts the picker with requestCode so onActivityResult can tell which
     * ringtone to save.
     */
    fun launchRingtonePicker(requestCode: Int, type: CallerType) {
        viewModel.let { vm ->
            val current = if (type == CallerType.EXTERNAL) {
                vm.externalRingtone.value
            } else {
                vm.internalRingtone.value
            }
            val i = vm.phoneService.createRingtoneIntent(current, RingtoneManager.TYPE_RINGTONE, Settings.System.DEFAULT_RINGTONE_URI, false, R.string.settings_ringtone_title)
            startActivityForResult(i, requestCode)
        }
    }

    companion object {
        @JvmField
        val LOG = Logger2(CallingModeActivity::class.java)

        /**
         * The two request codes only need to differ. onActivityResult uses them to choose the
         * settings key and the LiveData to update.
         */
        private const val GET_EXTERNAL_RINGTONE = 34
        private const val GET_INTERNAL_RINGTONE = 37
    }
}

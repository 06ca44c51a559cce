/*
 * Holds the calling-settings screen state in observable MutableValue fields. Most of them are
 * filled in init from SettingsStore, shared preferences, the device's network list and services
 * looked up through koinScope. The same objects are then exposed again under the names the screen
 * reads. User actions write to the store or re-read a service, then push the new value into a
 * field. loadWithMinimumDelay fetches the number-override flag and keeps isLoading true for at
 * least 500 ms. It then schedules updateCallingState, which derives cellVoipBlocked from
 * networkState and cellularVoipSetting.
 */
@file:OptIn(KoinInternalApi::class)

package max

import android.content.Context
import android.content.Intent
import com.cysadex.settings.frontend.LearnMoreCellularActivity
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.cysadex.engine.MailboxStore
import com.cysadex.pjsip.PPSData
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi

class CallSettingsViewModel(
        context: Context,
        engine: MailboxStore,
        val phoneService: RingtonePicker,
        val callerIdentity: OverlayPermissionPrompt,
        val engineConfig: OutgoingNumberLabel,
        manager: ConnectivityManager,
        val settingsStore: SettingsStore
) : CallingModeViewModel2(context, engine) {
    val externalNumber = MutableValue<String>()
    @JvmField val voipEnabled = MutableValue<Boolean>()
    val internalNumber = MutableValue<String>()
    val cellVoipAllowed = MutableValue<Boolean>()
    val disable3GCalls = MutableValue<Boolean>()
    val isVoipAvailable = MutableValue<Boolean>()
    val canUseVoip = MutableValue<Boolean>()
    val cellularVoipSetting = MutableValue<Boolean>()
    val cellVoipBlocked = MutableValue<Boolean>()
    @JvmField val networkState = MutableValue<CallerIdOption>()
    val isWaitingForCall = MutableValue<Boolean>()
    val isLoading = MutableValue<Boolean>()
    val isRefreshing = MutableValue<Boolean>()

    init {

        // Initialise these settings.
        externalNumber.setValue(settingsStore.getRingtoneForCaller(CallerType.EXTERNAL))
        internalNumber.setValue(settingsStore.getRingtoneForCaller(CallerType.INTERNAL))
        // voipEnabled carries the distinctive-ringing flag, and toggleInternalDistinctiveRinging
        // keeps it in step with the store.
        voipEnabled.setValue(settingsStore.useDistinctiveRinging())

        val ppsStore = koinScope().get(PpsStore::class, null, null) as PpsStore
        val ppsData: PPSData? = ppsStore.getPpsData()

        var allowCellVoip = false
        // Only whether some network of mobile type exists matters. At the first one, the flag
        // comes from ppsData, or is false when ppsData or its flag is null. With no mobile
        // network, allowCellVoip stays false.
        for (netInfo in manager.allNetworkInfo) {
            if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                allowCellVoip = ppsData?.userCanSetAllowCellVoip ?: false
                break
            }
        }
        cellVoipAllowed.setValue(allowCellVoip)

        val dtacPref = AppPrefs.prefs
        // The preference defaults to true when never stored, so disable3GCalls starts as false.
        val dtac16383Pref = dtacPref.getBoolean(
                "com.cysadex.cp.DTAC_16383.UserStored3GCalls", true
        )
        disable3GCalls.setValue(!dtac16383Pref)
        isVoipAvailable.setValue(callerIdentity.isOverlayEnabled(this.context))
        canUseVoip.setValue(isVoipAllowed())
        isRefreshing.setValue(false)
        isWaitingForCall.setValue(false)
        isLoading.setValue(false)

        // runBlocking holds the constructing thread until isOverrideEnabled returns. A later
        // getOverrideCellNumberSetting replaces this value when its fetch gives non-null.
        cellularVoipSetting.setValue(runBlocking {
            engineConfig.isOverrideEnabled(true)
        })
        // Stays false until updateCallingState runs, from refresh or after loadWithMinimumDelay.
        cellVoipBlocked.setValue(false)
        networkState.setValue(getNetworkState())

    }

    private fun koinScope(): Scope {
        val owner: Any = this
        // If this ViewModel is not a KoinScopeComponent, dependencies come from the Koin root scope.
        return if (owner is KoinScopeComponent) owner.scope else GlobalContext.get().scopeRegistry.rootScope
    }


    /**
     * Update whether the user is allowed to make outgoing mobile calls.
     * Make a conservative assumption about whether they can do so or not, if we don't know.
     */
    fun updateCallingState() {
        // For example, networkState NoCallerId gives false whatever else holds. A supported store
        // with cellularVoipSetting still null gives false, and an unsupported store gives true.
        // The result is published as cellularOnly.
        val canMakeMobileCalls: Boolean =
                if (networkState.value == NoCallerId) {
                    false
                } else if (engineConfig.store.isSupported()) {
                    cellularVoipSetting.value ?: false
                } else {
                    true
                }
        cellVoipBlocked.setValue(canMakeMobileCalls)
    }

    fun isVoipAllowed(): Boolean {
        val cosManager = koinScope().get(CosManager::class, null, null) as CosManager
        return cosManager.isSimAllowed()
    }

    fun getNetworkState(): CallerIdOption {
        val scope = koinScope()
        val repo = scope.get(BaseInfoRepository::class, null, null) as BaseInfoRepository
        return repo.outgoingCallerIdState
    }

    /**
     * Make the network request and update isLoading. The isLoading flag stays set for
     * at least 500ms.
     * */
    suspend fun loadWithMinimumDelay(fromSilentLogin: Boolean): Boolean? {

        // Change this to true when we start trying to access the network
        isLoading.setValue(true)

        // Store the current time
        val startTime = System.currentTimeMillis()

        // May be null, in which case getOverrideCellNumberSetting keeps the previous
        // cellularVoipSetting.
        val displayNumberOverrideEnabled: Boolean? = engineConfig.store.fetchOverrideEnabled(fromSilentLogin)

        // Stop loading after a minimum 500ms delay
        val timeElapsed = System.currentTimeMillis() - startTime
        // For example, a fetch taking 120 ms waits a further 380 ms, while one taking 600 ms
        // clears isLoading at once.
        if (timeElapsed < 500) {
            val waitTime = (500 - timeElapsed)
            logger.log(4, "Request completed in less than 500ms, wait for ${waitTime}ms before updating the UI")
            kotlinx.coroutines.delay(waitTime)
        }
        isLoading.setValue(false)

        // updateCallingState runs in its own coroutine in viewModelScope, started only after
        // isLoading is cleared.
        viewModelScope.launch {
            updateCallingState()
        }
        return displayNumberOverrideEnabled
    }

    // The calling options screen (CallingModeActivity) reads the values above under these names.
    val externalRingtone get() = externalNumber
    val internalRingtone get() = internalNumber
    val internalRingtoneVisible get() = voipEnabled
    val wifiOnlyAllowed get() = cellVoipAllowed
    val onlyOnWifi get() = disable3GCalls
    val overrideCellNumber get() = cellularVoipSetting
    val cellularOnly get() = cellVoipBlocked
    val outgoingCallerId get() = networkState
    val settings get() = settingsStore
    val callerIdUpdated get() = engineConfig.flow
    val cellNumberEvent = LiveEvent<Unit>()

    /** The current calling mode, and whether the user may choose native voice calling. */
    val callingModeState = MutableValue<Pair<CallingMode, Boolean>>()
    val nativeVoiceEnabled = MutableValue<Boolean>()
    /**
     * Read once through Koin when the ViewModel is built, and not refreshed afterwards.
     */
    val nativeVoiceSetting = MutableValue<Boolean>().apply { setValue(getNativeVoiceSetting()) }

    val advancedOptionsKey = "calling_mode_advanced_options_expanded"
    /**
     * Reads the saved expanded flag from the same store that advancedOptionsExpanded writes to,
     * defaulting to false.
     */
    val advancedOptionsPrefs = ExpandedStates(settingsStore)

    class ExpandedStates(private val store: BaseSettingsController) {
        fun isExpanded(key: String) = store.getBoolean(key, false)
    }

    /** Each new state is stored, so that the next resume restores it. */
    val advancedOptionsExpanded = object : MutableValue<Boolean>() {
        // A null value is shown as null but stored as false.
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            settingsStore.putBoolean(advancedOptionsKey, value == true)
        }
    }

    fun getNativeVoiceSetting(): Boolean =
            (koinScope().get(FaxSettingsLoader::class, null, null) as FaxSettingsLoader).isNativeVoiceEnabled()

    fun getOutgoingCallerId(): CallerIdOption = getNetworkState()

    fun isNativeVoiceSelected(): Boolean =
            (koinScope().get(CosManager::class, null, null) as CosManager).isNativeVoiceSelected

    fun toggleInternalDistinctiveRinging() {
        // The flip is based on the stored flag, not on voipEnabled, and the new value is written
        // to the store before it is published.
        val enabled = !settingsStore.useDistinctiveRinging()
        settingsStore.putBoolean("use_distinctive_ringing", enabled)
        voipEnabled.setValue(enabled)
    }

    /** In-call features need the permission to draw over other apps: this asks for it again. */
    fun toggleInCallFeatures() {
        // Only re-reads whether the overlay is enabled and publishes it in isVoipAvailable.
        isVoipAvailable.setValue(callerIdentity.isOverlayEnabled(context))
    }

    fun getOverrideCellNumberSetting() {
        viewModelScope.launch {
            // A null result leaves cellularVoipSetting unchanged.
            loadWithMinimumDelay(false)?.let { cellularVoipSetting.setValue(it) }
        }
    }

    fun onCellularInfoClicked() {
        // FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from a Context that is not
        // an Activity.
        context.startActivity(Intent(context, LearnMoreCellularActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Cellular and internet are the two choices of one radio group: native voice or not. */
    fun onCellularChecked(checked: Boolean) {
        // An unchecked event changes nothing; the button that becomes checked sets the value.
        if (checked) nativeVoiceEnabled.setValue(true)
    }

    fun onInternetChecked(checked: Boolean) {
        if (checked) nativeVoiceEnabled.setValue(false)
    }

    fun refresh() {
        // networkState is refreshed first because updateCallingState reads it.
        networkState.setValue(getNetworkState())
        updateCallingState()
    }

    companion object {
        /**
         * LOG is the same instance, exposed as a static field for Java callers.
         */
        val logger = Logger3(CallSettingsViewModel::class.java)
        @JvmField
        val LOG = logger
    }


}

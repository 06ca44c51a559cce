package max

import android.content.Context
import max.AppScope as AppDispatchers
import max.AppScope as DispatcherProvider
import androidx.lifecycle.viewModelScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import kotlinx.coroutines.launch

class SettingsMeetingAndCallsViewModel(
    private val context: Context,
    private val engine: MailboxStore,
    private val settingsProvider: SettingsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val callingModeRepository: CallingModeRepository,
    private val uiState: SettingsUiState,
    private val featureFlags: FeatureFlags,
    private val dispatchers: AppDispatchers,
    private val networkMonitor: NetworkMonitor
) : BaseViewModel() {
    val refreshFlow: EventStream<Unit>
    val callingMode = UiLiveData<CallingModeUiModel>()

    data class CallingModeUiModel(
        val visible: Boolean,
        val title: String,
        val text: String?
    )

    data class CallGroupsUiModel(
        val visible: Boolean,
        val text: String
    )

    companion object {
        private val LOG = Logger(SettingsMeetingAndCallsViewModel::class.java)
    }

    init {
        refreshFlow = uiState.refreshEvents
    }

    fun checkForUpdatedData() {
        viewModelScope.launch {
            buildCallingModeState(this@SettingsMeetingAndCallsViewModel)
        }
        // The two launches are independent, so calling mode and call groups may update in either
        // order. Call groups run on the background dispatcher.
        viewModelScope.launch(dispatchers.backgroundDispatcher) {
            updateCallGroupsUi(this@SettingsMeetingAndCallsViewModel)
        }
    }

    private suspend fun buildCallingModeState(viewModel: SettingsMeetingAndCallsViewModel) {
        val callingModeModel = viewModel.callingMode
        val context = context
        val u = CallingMode.current()
        val isWifiMobility = u.isWifiMobility
        val isCellularMobility = u.isCellularMobility
        val isMobilityEnabled = u.isMobilityEnabled
        // Wi-Fi is hidden only when mobility, cellular mobility and Wi-Fi mobility are all off.
        val showWifi = if (!isMobilityEnabled && !isCellularMobility && !isWifiMobility) {
            false
        } else {
            viewModel.settingsProvider
            true
        }

        // Multi-persona accounts skip the showModeTitle choice and always get the calling-mode
        // title with a persona-specific text.
        val titlePair: Pair<String, String?> = if (!viewModel.uiState.persona.isMultiPersona()) {
            if (u.showModeTitle) {
                val title = context.getString(R.string.setting_calling_mode_title)
                // Wi-Fi mobility is checked first, so it wins when cellular mobility is also set.
                val text = if (isWifiMobility) {
                    context.getString(R.string.calling_mode_internet_heading)
                } else if (isCellularMobility) {
                    context.getString(R.string.calling_mode_cellular_heading)
                } else {
                    // With no engine state the text is null.
                    viewModel.engine.getState()?.let { context.getString(it.labelRes) }
                }
                Pair(title, text)
            } else {
                val title = context.getString(R.string.setting_calling_options_title)
                val desc = context.getString(R.string.setting_calling_options_description)
                Pair(title, desc)
            }
        } else {
            val isBusiness = viewModel.uiState.persona.isBusiness()
            // A business persona gets the business text; any other persona gets the cellular one.
            val textRes = if (isBusiness) R.string.calling_mode_cellular_multi_persona_business else R.string.calling_mode_cellular_multi_persona_cell
            val title = context.getString(R.string.setting_calling_mode_title)
            val text = context.getString(textRes)
            Pair(title, text)
        }

        callingModeModel.i(CallingModeUiModel(showWifi, titlePair.first, titlePair.second))
    }
}

/*
 * Builds the state of the calling settings screen and exposes it as LiveData. A call to
 * checkForUpdatedData starts two coroutines that run independently of each other. One works out
 * the calling mode row's visibility, title and text from the current CallingMode and the persona.
 * The other counts the user's call groups and how many of them are logged in. Either LiveData may
 * therefore update first. Refresh events are forwarded from the outgoing number store, and Persona
 * reads its identity state from that same store.
 */
package max

import android.content.Context
import max.AppScope as AppDispatchers
import max.CosManager as DispatcherProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import kotlinx.coroutines.launch

class CallingModeViewModel(
    val context: Context,
    private val engine: MailboxStore,
    private val settingsProvider: BrandConfig,
    @JvmField val dispatcherProvider: DispatcherProvider,
    private val callingModeRepository: SettingsStore,
    private val uiState: OutgoingNumberLabel,
    internal val featureFlags: MultiLineHuntGroupManager,
    private val dispatchers: AppDispatchers,
    private val networkMonitor: AnalyticsTracker2
) : BaseViewModel() {
    /**
     * Assigned only once, in init, from the store's refresh trigger. This class never emits on it
     * itself.
     */
    val refreshFlow: LiveData<Unit>
    val callingMode = MutableLiveData<CallingModeUiModel>()
    val callGroups = MutableLiveData<CallGroupsUiModel>()

    data class CallingModeUiModel(
        val visible: Boolean,
        val title: String,
        val text: String?
    )

    data class CallGroupsUiModel(
        @JvmField val visible: Boolean,
        @JvmField val text: String
    )

    companion object {
        val LOG = Logger(CallingModeViewModel::class.java)
    }

    init {
        refreshFlow = uiState.refreshEvents
    }

    fun checkForUpdatedData() {
        // Runs on viewModelScope's main dispatcher. buildCallingModeState needs this because it
        // publishes with setValue, which LiveData allows only on the main thread.
        viewModelScope.launch {
            buildCallingModeState(this@CallingModeViewModel)
        }
        // The group lookup runs on the background dispatcher, so its result is published with
        // postValue rather than setValue.
        viewModelScope.launch(dispatchers.backgroundDispatcher) {
            updateCallGroupsUi(this@CallingModeViewModel)
        }
    }

    /** The call groups row shows while the user belongs to any group, with how many they are logged in to. */
    private suspend fun updateCallGroupsUi(viewModel: CallingModeViewModel) {
        val groups = viewModel.featureFlags.remote.getAllGroups()
        val loggedIn = groups.count { it.isLoggedIn }
        val text = if (loggedIn == 0) {
            context.getString(R.string.call_groups_not_logged_in)
        } else {
            // loggedIn is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 groups with 2 logged in give the plural text for 2 with
            // visible true. With no groups at all, the not-logged-in text is still built but the
            // row stays hidden.
            context.resources.getQuantityString(R.plurals.call_groups_number_of_logged_in_groups, loggedIn, loggedIn)
        }
        viewModel.callGroups.postValue(CallGroupsUiModel(groups.isNotEmpty(), text))
    }

    private suspend fun buildCallingModeState(viewModel: CallingModeViewModel) {
        val callingModeModel = viewModel.callingMode
        val context = context
        val u = CallingMode.current()
        val isWifiMobility = u.isWifiMobility
        val isCellularMobility = u.isCellularMobility
        val isMobilityEnabled = u.isMobilityEnabled
        // The row is hidden only when mobility, cellular mobility and Wi-Fi mobility are all off.
        // Any one of them being set shows it.
        val showWifi = if (!isMobilityEnabled && !isCellularMobility && !isWifiMobility) {
            false
        } else {
            viewModel.settingsProvider
            true
        }

        // Users with a single persona see either a mode heading or the generic options
        // description, depending on showModeTitle.
        val titlePair: Pair<String, String?> = if (!viewModel.uiState.persona.isMultiPersona()) {
            if (u.showModeTitle) {
                val title = context.getString(R.string.setting_calling_mode_title)
                // Wi-Fi mobility takes precedence over cellular. With neither set, the text is the
                // engine state's label, or null when the engine reports no state.
                val text = if (isWifiMobility) {
                    context.getString(R.string.calling_mode_internet_heading)
                } else if (isCellularMobility) {
                    context.getString(R.string.calling_mode_cellular_heading)
                } else {
                    viewModel.engine.getState()?.let { context.getString(it.labelRes) }
                }
                Pair(title, text)
            } else {
                val title = context.getString(R.string.setting_calling_options_title)
                val desc = context.getString(R.string.setting_calling_options_description)
                Pair(title, desc)
            }
        } else {
            // With an active additional identity, the text names business or cell calling,
            // whichever isBusiness reports. The mobility flags don't affect it.
            val isBusiness = viewModel.uiState.persona.isBusiness()
            val textRes = if (isBusiness) R.string.calling_mode_cellular_multi_persona_business else R.string.calling_mode_cellular_multi_persona_cell
            val title = context.getString(R.string.setting_calling_mode_title)
            val text = context.getString(textRes)
            Pair(title, text)
        }

        callingModeModel.setValue(CallingModeUiModel(showWifi, titlePair.first, titlePair.second))
    }
}

/** Refresh events of the outgoing number settings. */
private val OutgoingNumberLabel.refreshEvents: LiveData<Unit> get() = store.refreshTrigger

/** The user's numbers: a business and a personal (cell) identity when there is an active additional identity. */
private val OutgoingNumberLabel.persona: Persona get() = Persona(store)

/**
 * A new instance is made on every persona access, so each call reads the repository as it is at
 * that moment.
 */
private class Persona(private val store: AdditionalIdentitiesRepository) {
    fun isMultiPersona(): Boolean = store.hasActiveIdentity()

    /** Outgoing calls present the business number unless the caller ID is overridden. */
    suspend fun isBusiness(): Boolean = store.isCallerIdNotOverridden()
}

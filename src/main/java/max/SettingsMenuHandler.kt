package max

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.launch
import android.content.Context
import com.cysadex.engine.EngineHost
import max.PasswordChanger as SettingsFragment
import max.MeetingCallsSettingsFragment as SettingsTabFragment

// The names this handler calls, on the classes that hold them: a logout that nothing blocks has begun in
// getSyncState, a blocking reason shows its dialog; the settings' child tab (guess: its calls settings) reloads.
private fun LogoutBlockReason.registerCallback(context: Context, engineHost: EngineHost) = showDialog(context, engineHost)
private val Analytics.recorder: AnalyticsTracker get() = tracker
private fun AnalyticsTracker.record(event: String, properties: Map<String, String>) = logEvent(event, properties)
private fun CallingModeViewModel.refresh() = checkForUpdatedData()
private fun AnalyticsLogger.Companion.report(logger: Analytics, event: String, name: String, value: Any?) =
    logEvent(logger, event, name, value)

/**
 * A SettingsMenuHandler implements MenuHandler, and contains the methods required create the Settings Menu and handle clicks of its options.
 *
 * @param fragment The SettingsFragment.
 */
class SettingsMenuHandler(val fragment: SettingsFragment) : MenuHandler {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        fragment.viewModel
        // Cleared first so that creating the menu again does not duplicate items.
        menu.clear()
        menuInflater.inflate(R.menu.settings_menu, menu)
        // Tinted after inflating so the new items are covered.
        MenuTintHelper.tint(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_logout -> {
                SettingsFragment.log.info("Clicked 'Log out' from menu")
                // The callback is registered only when a sync state comes back; otherwise the
                // click only logs.
                fragment.engineHost.getSyncState(false)?.run {
                    registerCallback(fragment.requireContext(), fragment.engineHost)
                }
                // True marks the click as handled.
                true
            }
            R.id.settings_refresh -> {
                SettingsFragment.log.info("Clicked 'Refresh' from menu")
                // The telemetry result shows only the network check; the refresh below runs either
                // way.
                if (NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
                    fragment.telemetry.recorder.record(
                        "Page Refresh",
                        mapOf("Page Name" to "Settings", "Result" to "Success")
                    )
                } else {
                    fragment.telemetry.recorder.record(
                        "Page Refresh",
                        mapOf("Page Name" to "Settings", "Result" to "Failure - Network error")
                    )
                }
                // The reload runs on the IO dispatcher in the fragment's lifecycle scope, so it is
                // cancelled when that lifecycle ends.
                fragment.lifecycleScope.launch(fragment.dispatchers.io, block = SettingsRefreshCoroutine(fragment))
                // Throws NoSuchElementException when no settings tab is attached
                val tab = fragment.childFragmentManager.fragments.first { it is SettingsTabFragment } as SettingsTabFragment
                tab.viewModel.refresh()
                AnalyticsLogger.report(fragment.eventLogger, "Tab refreshed", "Tab", "SETTINGS")

                true
            }
            else -> false
        }
    }
}

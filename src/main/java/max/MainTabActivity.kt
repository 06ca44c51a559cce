package max

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.EngineHost
import com.cysadex.settings.frontend.SettingsActivity
import org.koin.android.ext.android.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

private fun cleanUp(scope: CoroutineScope) = scope.cancel()

/**
 * MainTabActivity is a base class for standalone activities.
 *
 * It adds a menu for selecting Settings and Logout functionality.
 */
abstract class MainTabActivity : BaseInjectActivity() {

    companion object {
        private val logger: Logger = Logger(MainTabActivity::class.java)
    }

    /**
     * Set only in onCreate. onResume and onDestroy throw if they run before it is assigned.
     */
    private lateinit var mainTabHelper : StartupChecker

    private val brandConfig: BrandConfig by inject()
    private val ratingNotifier: RatingNotifier by inject()
    private val meetingDataStore: MeetingDataStore by inject()
    private val engineHost: EngineHost by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainTabHelper = StartupChecker(this, engine, engineHost, meetingDataStore)
        mainTabHelper.runStartupChecks()
        mainTabHelper.checkAccountState()
    }

    /**
     * On create options menu.
     *
     * Add a Settings and Logout menu option
     *
     * @param menu the menu
     *
     * @return the boolean
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reading brandConfig resolves the injected value before the menu is inflated.
        checkNotNull(brandConfig)
        menuInflater.inflate(R.menu.standalone_activity_options_menu, menu)
        MenuTintHelper.tint(menu)
        return true
    }

    /**
     * Final, so subclasses cannot skip dismissing the startup dialog or cleaning up the launch
     * helper's scope. Both happen before the base teardown.
     */
    final override fun onDestroy() {
        mainTabHelper.errorDialog?.dismiss()
        cleanUp(mainTabHelper.launchHelper.value.scope)
        super.onDestroy()
    }

    /**
     * Open Settings Activity via Settings menu item, or start the logout via Logout menu item.
     *
     * @param item the item selected from the menu
     *
     * @return true if Settings or Logout is selected, otherwise super is returned
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                return true
            }

            R.id.menu_logout -> {
                logger.userAction("Clicked 'Log out' from menu")
                // If no confirmer is returned, nothing is shown, but the item still counts as
                // handled.
                val confirmer = engineHost.getSyncState(false)
                confirmer?.toString()
                confirmer?.showDialog(this, engineHost)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    final override fun onResume() {
        super.onResume()
        mainTabHelper.onResume()
        // Each resume counts as one use.
        ratingNotifier.trackUseAndMaybeNotify(1)
    }
}

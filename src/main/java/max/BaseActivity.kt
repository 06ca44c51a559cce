/*
 * Base activity that routes content views, the menu inflater, the action bar, titles and lifecycle
 * callbacks through the AppCompat delegate, and logs each lifecycle step through a LifecycleLogger
 * built in onCreate. A foreground listener is added to the injected AppForegroundObserver in
 * onCreate and removed in onDestroy, so background events reach only live activities. On resume it
 * observes the session view model's activeState and calls initialiseApp when that state is true.
 */
package max

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * BaseActivity implements common functionality for all activities: it logs lifecycle
 * events and clears the session state when the app goes to the background.
 */
abstract class BaseActivity : AppCompatActivity() {
    companion object {
        @JvmField val LOG = Logger2(BaseActivity::class.java)
    }

    /**
     * A computed property: every read returns the activity's current delegate rather than a stored
     * copy.
     */
    private val mDelegate: AppCompatDelegate
        get() {
            return delegate
        }

    /**
     * Set in onMenuOpened and never reset, so onPause closes the most recently opened menu, if
     * there is one.
     */
    private var optionsMenu: Menu? = null

    @JvmField var hasSavedState = false

    private lateinit var lifecycleLogger: LifecycleLogger

    /**
     * Resolved from Koin on first use, which is the addListener call in onCreate.
     */
    private val connectionMonitor: AppForegroundObserver by lazy {
        get<AppForegroundObserver>()
    }
    private val sessionViewModel: SessionViewModel by inject()
    private val connectionListener: AppForegroundObserver.ForegroundListener =
        object : AppForegroundObserver.ForegroundListener {
            override fun onForeground() {

            }

            // Sets both the plain flag and the observable state; the false value keeps the
            // onResume observer from calling initialiseApp.
            override fun onBackground() {
                sessionViewModel.isActive = false
                sessionViewModel.activeState.value = false
            }
        }

    override fun setContentView(layoutResID: Int) {
        mDelegate.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        mDelegate.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        mDelegate.setContentView(view, params)
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        mDelegate.addContentView(view, params)
    }

    /**
     * Final so subclasses always inflate menus with the delegate's inflater, which matches the
     * delegate-managed action bar.
     */
    final override fun getMenuInflater(): MenuInflater {
        return mDelegate.menuInflater
    }

    override fun getSupportActionBar(): androidx.appcompat.app.ActionBar? {
        return mDelegate.supportActionBar
    }

    override fun invalidateOptionsMenu() {
        mDelegate.invalidateOptionsMenu()
    }

    /**
     * Remembers the opened menu so that it can be closed on pause.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        optionsMenu = menu
        return super.onMenuOpened(featureId, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Do these first!
        mDelegate.installViewFactory()
        // AppCompat needs its view factory installed and its delegate created before
        // super.onCreate, so views inflated during creation get the AppCompat versions.
        mDelegate.onCreate(savedInstanceState)

        super.onCreate(savedInstanceState)

        // lifecycleLogger is lateinit, so an override that logs before this line would throw
        // UninitializedPropertyAccessException.
        lifecycleLogger = LifecycleLogger(this, savedInstanceState)
        connectionMonitor.addListener(connectionListener)
    }

    override fun onStart() {
        super.onStart()
        lifecycleLogger.logger.debug("onStart")
    }

    /**
     * Log on resume and observe the session state.
     */
    override fun onResume() {
        super.onResume()
        lifecycleLogger.logResume()

        // Runs with the current value and with later changes while the activity is at least
        // started; only a true value calls initialiseApp.
        sessionViewModel.activeState.observe(this) { post ->
            if (post) initialiseApp()
        }
    }

    /**
     * Closes the options menu, if one was opened.
     */
    override fun onPause() {
        lifecycleLogger.logPause()
        // Copied to a local so the null check smart-casts the mutable field.
        val menu = optionsMenu
        if (menu != null) {
            menu.close()
        }

        super.onPause()
    }

    override fun onDestroy() {
        lifecycleLogger.logDestroy()
        // Removed before the superclass teardown so an onBackground callback can no longer reach
        // this destroyed activity.
        connectionMonitor.removeListener(connectionListener)
        super.onDestroy()
        mDelegate.onDestroy()
    }

    override fun onStop() {
        lifecycleLogger.logger.debug("onStop")

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleLogger.logSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        // Forwards the title to the delegate so the AppCompat action bar shows it.
        mDelegate.setTitle(title)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        mDelegate.onConfigurationChanged(configuration)
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        mDelegate.setSupportActionBar(toolbar)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mDelegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
        mDelegate.onPostResume()
    }

    private fun initialiseApp() {
    }
}

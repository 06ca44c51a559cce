/*
 * Base activity that logs its lifecycle through a LifecycleLogger and ties session activity to app
 * foreground state. onCreate builds the logger and registers a listener with the injected
 * AppForegroundObserver, whose background callback marks the SessionViewModel inactive. onDestroy
 * removes that listener, calls releaseResources, then recycles the list views. Each resume
 * observes the view model's activeState with this activity as owner, and each pause closes any
 * options menu that onMenuOpened recorded.
 */
package max

import android.os.Bundle
import android.view.Menu
import org.koin.core.component.inject

abstract class LifecycleActivity : ListContentActivity() {

    // Options menu, closed when the activity pauses
    private var optionsMenu: Menu? = null

    @JvmField var menuVisible = false

    /**
     * Assigned in onCreate, and every later lifecycle override reads it, so none of them may run
     * before onCreate has set it.
     */
    private lateinit var lifecycleLogger: LifecycleLogger

    private val networkMonitor: kotlin.Lazy<AppForegroundObserver> = inject()

    private val viewModel: kotlin.Lazy<SessionViewModel> = inject()

    private val foregroundListener = object : AppForegroundObserver.ForegroundListener {
        override fun onForeground() {
        }

        // Clears both the plain flag and the LiveData, so observers of activeState also see false.
        override fun onBackground() {
            val state = viewModel.value
            state.isActive = false
            state.activeState.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleLogger = LifecycleLogger(this, savedInstanceState)
        networkMonitor.value.addListener(foregroundListener)
    }

    override fun onDestroy() {
        lifecycleLogger.logDestroy()
        networkMonitor.value.removeListener(foregroundListener)
        releaseResources()
        ViewUtils.recycleViews(listView)
        super.onDestroy()
    }

    final override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        optionsMenu = menu
        return super.onMenuOpened(featureId, menu)
    }

    final override fun onPause() {
        lifecycleLogger.logPause()
        // Closes the menu remembered by onMenuOpened, and does nothing if no menu was ever opened.
        optionsMenu?.close()
        super.onPause()
    }

    // One observer object per screen: a lambda that captures nothing is one shared instance,
    // which LiveData refuses under a second screen as owner.
    private val activeStateObserver = object : androidx.lifecycle.Observer<Boolean> {
        override fun onChanged(value: Boolean) = logger.info("observe in select participants base $value")
    }

    override fun onResume() {
        super.onResume()
        lifecycleLogger.logResume()
        // On a later resume, LiveData ignores re-adding the same observer with the same owner.
        viewModel.value.activeState.observe(this, activeStateObserver)
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        lifecycleLogger.logSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The logger cast below throws ClassCastException if lifecycleLogger.logger is not a Logger3,
     * and the same holds in onStop.
     */
    final override fun onStart() {
        super.onStart()
        (lifecycleLogger.logger as Logger3).debug("onStart")
    }

    final override fun onStop() {
        (lifecycleLogger.logger as Logger3).debug("onStop")
        super.onStop()
    }

    /** Called in onDestroy, before the list's views are recycled: subclasses free what they hold. */
    protected open fun releaseResources() {
    }

    companion object {
        private val logger = Logger3(LifecycleActivity::class.java)
    }
}

package max

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cysadex.engine.MailboxStore
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

abstract class BaseFragment : Fragment, KoinComponent {
    constructor()

    lateinit var parent: FragmentActivity
        private set

    /** The activity this fragment is attached to, under the name the screens use. */
    val parentActivity: FragmentActivity get() = parent
    private lateinit var lifecycleLogger: LifecycleLogger
    var isViewDestroyed = false

    /**
     * Each dependency is resolved from the global Koin instance on first access and then cached.
     */
    val engine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MailboxStore>() }
    val accountService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsLogger>() }
    val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ImProvider>() }
    val eventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHolder>() }

    /**
     * This is a function that runs as soon as the Fragment has an Activity (It is called at in onViewCreated)
     * This is useful for code that runs either ASAP (eg initialising popup menus), or code that depends on
     * current [FragmentActivity]s lifecycle events (eg. Registering a [BroadcastReceiver] when the active
     * becomes active through [Lifecycle.onResume]).
     * Any code in here that depends on the Activity's lifecycle must be unregistered/unbound later since
     * this is not started with a lifecycle owner
     * Any code that depends on the View Lifecycle instead should be started in onViewCreated as normal
     *
     */
    open fun onParentReady(parentActivity: FragmentActivity) {
    }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleLogger = LifecycleLogger(this, savedInstanceState)
        // parent is only assigned here, so it must not be read before onCreate. onParentReady
        // depends on it.
        parent = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lifecycleLogger.logCreateView(inflater, container, savedInstanceState)
        // Reset so that a fragment whose view is recreated after onDestroyView reports a live view
        // again.
        isViewDestroyed = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        lifecycleLogger.logDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleLogger.logger.d("onDestroyView")
        // Set before the superclass teardown runs.
        isViewDestroyed = true
        super.onDestroyView()
    }

    override fun onPause() {
        lifecycleLogger.logPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, and only by subclasses that report a current tab.
        val currentTab = getCurrentTab()
        if (currentTab != null) {
            eventBus.trackScreen(currentTab)
        }
        lifecycleLogger.logResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleLogger.logSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleLogger.logViewCreated(view, savedInstanceState)
        // This runs after the view exists, so subclasses may use viewLifecycleOwner here.
        onParentReady(parent)
    }

    open fun getCurrentTab(): ScreenName? = null

    /** The screen that actions started here report; null where a subclass names none. */
    open val screenName: ScreenName? = null

    open val isSelectable: Boolean = false

}

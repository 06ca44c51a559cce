/*
 * Base fragment that resolves analytics dependencies from Koin and reports its lifecycle to a
 * LifecycleLogger. The logger and the parent activity are set in onCreate, so the later callbacks
 * and onParentAttached, called from onViewCreated, can use them. Dependencies come from the
 * fragment's own scope when it is a KoinScopeComponent, otherwise from the global root scope, and
 * each is resolved on first use. On every resume, a non-null pendingRequest is passed to
 * sessionStore.trackScreen.
 */
@file:OptIn(KoinInternalApi::class)

package max

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

abstract class KoinFragment : Fragment(), KoinComponent {
    lateinit var lifecycleLogger: LifecycleLogger
    lateinit var parent: FragmentActivity

    open val pendingRequest: ScreenName?
        get() = null

    /**
     * Always the global Koin instance, and the final modifier stops subclasses from changing it.
     */
    final override fun getKoin() = GlobalContext.get()

    /**
     * SYNCHRONIZED resolves the logger once, even when it is first read from several threads.
     */
    val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragment = this@KoinFragment
        (if (fragment is KoinScopeComponent) fragment.scope else GlobalContext.get().scopeRegistry.rootScope)
            .get<AnalyticsLogger>(AnalyticsLogger::class, null, null)
    }
    val settings: AnalyticsLogger
        get() = settingsLazy.value as AnalyticsLogger

    val sessionStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragment = this@KoinFragment
        (if (fragment is KoinScopeComponent) fragment.scope else GlobalContext.get().scopeRegistry.rootScope)
            .get<AnalyticsHolder>(AnalyticsHolder::class, null, null)
    }
    val sessionStore: AnalyticsHolder
        get() = sessionStoreLazy.value as AnalyticsHolder

    /**
     * Both fields are lateinit, so any read of them before this point throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleLogger = LifecycleLogger(this, savedInstanceState)
        parent = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        lifecycleLogger.logCreateView(inflater, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        lifecycleLogger.logDestroy()
        super.onDestroy()

    }

    /**
     * Being final, this cannot be overridden; it only logs at debug level before the base call.
     */
    final override fun onDestroyView() {
        lifecycleLogger.logger.debug("onDestroyView")
        super.onDestroyView()
    }

    override fun onPause() {
        lifecycleLogger.logPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking happens before the resume is logged.
        pendingRequest?.let { sessionStore.trackScreen(it) }
        lifecycleLogger.logResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleLogger.logSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleLogger.logViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view triggers onParentAttached again.
        onParentAttached(parent)
    }

    open fun onParentAttached(activity: FragmentActivity) {

    }
}

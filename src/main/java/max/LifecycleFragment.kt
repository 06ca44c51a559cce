/*
 * Base fragment that forwards each lifecycle callback to a LifecycleLogger created in onCreate. It
 * also gives subclasses an onActivityReady hook after the view exists. onCreateView and
 * onDestroyView are final, so subclasses cannot bypass their logging. Setup callbacks (resume,
 * view created) log after super, while teardown callbacks (pause, save, destroy) log before super.
 */
package max

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Fragment that reports its lifecycle callbacks to a lifecycle logger.
 */
abstract class LifecycleFragment: SwipeRefreshFragment() {
    /**
     * Assigned in onCreate, so any override that reads it before super.onCreate runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleLogger: LifecycleLogger
    /**
     * Default is a no-op. It runs at the end of onViewCreated, after the view has been logged,
     * with the attached activity.
     */
    open fun onActivityReady(activity: FragmentActivity) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleLogger = LifecycleLogger(this, savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lifecycleLogger.logCreateView(inflater, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        lifecycleLogger.logDestroy()
        super.onDestroy()
    }

    final override fun onDestroyView() {
        // Unlike the other callbacks, this one logs at error level straight through the logger's
        // own logger rather than through a dedicated method.
        lifecycleLogger.logger.e("onDestroyView")
        super.onDestroyView()
    }

    override fun onPause() {
        lifecycleLogger.logPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleLogger.logResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleLogger.logSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleLogger.logViewCreated(view, savedInstanceState)
        onActivityReady(requireActivity())
    }

    final fun getParentActivity(): Activity = parent
}

package max

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.ListFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A list fragment that tracks its [screenName] each time it resumes and adds its menu to the
 * hosting activity once its view exists.
 */
abstract class AnalyticsListFragment : ListFragment(), KoinComponent {
    val analyticsTracker: AnalyticsTracker2 by inject()

    abstract fun screenName(): ScreenName?

    /** Adds this fragment's menu to [activity]; called from onViewCreated. */
    abstract fun setUpMenu(activity: FragmentActivity)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpMenu(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        screenName()?.let { analyticsTracker.trackScreen(it) }
    }
}

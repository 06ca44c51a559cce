package max

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.ListFragment
import org.koin.core.context.GlobalContext

/**
 * List counterpart of [KoinFragment]: resolves dependencies from Koin, calls [onParentAttached]
 * once its view exists and opens the clicked row through [openConversation].
 */
abstract class KoinListFragment : ListFragment(), KoinComponent {
    lateinit var parent: FragmentActivity

    final override fun getKoin() = GlobalContext.get()

    val settings: AnalyticsLogger by lazy { getKoin().get<AnalyticsLogger>() }

    val sessionStore: AnalyticsHolder by lazy { getKoin().get<AnalyticsHolder>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parent = requireActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onParentAttached(parent)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        openConversation(position)
    }

    /** Binds the list view from the content view; ListFragment does so on first access. */
    fun ensureList() {
        listView
    }

    open fun onParentAttached(activity: FragmentActivity) {
    }

    abstract fun openConversation(position: Int)
}

package max

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A fragment that supports swipe-to-refresh.
 *
 * We implement this by extending SwipeRefreshLayout and adding our view as a child view.
 */
open class SwipeRefreshFragment : BaseFragment(), KoinComponent {

    var swipeContainer: SwipeRefreshContainer? = null

    /** The fragment's own content, which the refresh layout wraps. */
    lateinit var contentView: View

    private val refresher: Refresher by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val superView = super.onCreateView(inflater, container, savedInstanceState)
        val swipeContainer =
            SwipeRefreshContainer(container!!.getContext())
        superView?.let { contentView = it }
        // -1 is MATCH_PARENT for both width and height, so the content fills the refresh layout.
        swipeContainer.addView(superView, -1, -1)
        swipeContainer.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        this.swipeContainer = swipeContainer

        return swipeContainer
    }

    /** The content view exists only once onCreateView has run. */
    fun ensureViews() {
        check(this::contentView.isInitialized) { "Content view not yet created" }
    }

    inner class SwipeRefreshContainer(context: Context) :
        SwipeRefreshLayout(context, null as AttributeSet?) {

        /**
         * SwipeRefreshLayout asks this before starting a pull. Returning false lets a downward
         * swipe start a refresh, so a hidden content view never blocks it.
         */
        override fun canChildScrollUp(): Boolean {

            /* The child only counts as scrollable while the fragment's content view is
             * visible and can still scroll up.
             */

            ensureViews()

            return if (contentView.getVisibility() == View.VISIBLE) {
                ensureViews()
                contentView.canScrollVertically(-1)
            } else {
                false
            }
        }
    }
}

package max

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.cysadex.engine.KickActions

/**
 * A fragment that supports swipe-to-refresh.
 *
 * We implement this by extending SwipeRefreshLayout and adding our view as a child view.
 */
open class SwipeRefreshFragment : BaseFragment(), KoinComponent {

    var swipeContainer: SwipeRefreshContainer? = null

    /** The fragment's own content, which the refresh layout wraps. */
    lateinit var contentView: View

    private val refresher: KickActions by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val superView = super.onCreateView(inflater, container, savedInstanceState) ?: createListContent(container!!.getContext())
        val swipeContainer =
            SwipeRefreshContainer(container!!.getContext())
        superView?.let { contentView = it }
        // -1 is MATCH_PARENT for both width and height, so the content fills the refresh layout.
        swipeContainer.addView(superView, -1, -1)
        swipeContainer.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        this.swipeContainer = swipeContainer

        return swipeContainer
    }

    /** The refresh layout, under the name the list screens use. */
    val swipeRefresh: SwipeRefreshLayout? get() = swipeContainer

    /** The analytics the list screens report refreshes and screen views to. */
    protected val analyticsLazy = inject<Analytics>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // The list content built when a subclass supplies no view of its own: a progress
    // indicator shown while loading, and the list with its empty-text view.
    private var progressContainer: View? = null
    private var listContainer: View? = null
    private var list: ListView? = null
    var emptyText: TextView? = null
        private set
    /** The empty message last set; null until a screen sets one. */
    var mEmptyText: CharSequence? = null
    private var listShown = false

    val listView: ListView
        get() {
            ensureListView()
            return list!!
        }

    /** Setting the adapter shows the list (without animation before the view is attached). */
    var listAdapter: ListAdapter? = null
        set(value) {
            val hadAdapter = field != null
            field = value
            list?.let {
                it.adapter = value
                if (!listShown && !hadAdapter) {
                    setListShown(true, requireView().windowToken != null)
                }
            }
        }

    private fun createListContent(context: Context): View {
        val root = FrameLayout(context)
        val progress = FrameLayout(context)
        progress.addView(ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
            FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        root.addView(progress, -1, -1)
        val listFrame = FrameLayout(context)
        val empty = TextView(context)
        empty.gravity = android.view.Gravity.CENTER
        listFrame.addView(empty, -1, -1)
        val listView = ListView(context)
        listView.isDrawSelectorOnTop = false
        listFrame.addView(listView, -1, -1)
        root.addView(listFrame, -1, -1)
        // Until there is an adapter the progress indicator shows in place of the list.
        listFrame.visibility = View.GONE
        progressContainer = progress
        listContainer = listFrame
        list = listView
        emptyText = empty
        listAdapter?.let {
            listView.adapter = it
            progress.visibility = View.GONE
            listFrame.visibility = View.VISIBLE
            listShown = true
        }
        return root
    }

    /** Checks the list exists and shows either the list or, until there is an adapter, the progress indicator. */
    fun ensureListView() {
        if (list != null) {
            return
        }
        ensureViews()
        check(list != null) { "Content view not yet created" }
    }

    /** Shows the list, or the progress indicator while it is hidden; animate fades between them. */
    fun setListShown(shown: Boolean, animate: Boolean) {
        ensureListView()
        val progress = progressContainer ?: throw IllegalStateException("Can't be used with a custom content view")
        val content = listContainer!!
        if (listShown == shown) {
            return
        }
        listShown = shown
        val ctx = requireContext()
        if (shown) {
            if (animate) {
                progress.startAnimation(AnimationUtils.loadAnimation(ctx, android.R.anim.fade_out))
                content.startAnimation(AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in))
            } else {
                progress.clearAnimation()
                content.clearAnimation()
            }
            progress.visibility = View.GONE
            content.visibility = View.VISIBLE
        } else {
            if (animate) {
                progress.startAnimation(AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in))
                content.startAnimation(AnimationUtils.loadAnimation(ctx, android.R.anim.fade_out))
            } else {
                progress.clearAnimation()
                content.clearAnimation()
            }
            progress.visibility = View.VISIBLE
            content.visibility = View.GONE
        }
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

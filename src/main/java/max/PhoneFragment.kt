/*
 * Builds the phone screen's pager with call log, voicemail inbox and fax pages, chosen by which
 * FeatureFlag2 values are enabled, and rebuilds it when the COS-changed broadcast arrives while a
 * view exists. setupTabs owns the shared state: it replaces the adapter, the inbox fragment
 * reference and the page and tab listeners, removing the old listeners first. Because it reads the
 * binding, it runs only from onViewCreated or the receiver's view check. Page changes report the
 * screen, set the launcher's current tab, switch inbox playback and clear pending call-log
 * notices, while unheard counts from the activity-scoped view model go to ActionHandler.
 */
package max

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cysadex.call.frontend.DialerFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.LinkedHashSet
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener

/** The unheard voicemail and fax counts that the phone tabs show. */
private val PairSourceViewModel.events get() = combined

class PhoneFragment : BaseFragment() {

    // Closed with braces: bare, it took the next line's `private` as its name (PhoneFragment.private).
    companion object {}

    /**
     * Binding of the fragment's view; setupTabs, the call-log helpers and getCurrentTab reach the
     * pager and tab strip through it.
     */
    private val binding by FragmentViewBindingDelegate(this, PhoneFragmentBinding::bind)
    /**
     * Lazy, so the notifier is resolved only on first use, when a call-log page turns out to be
     * selected.
     */
    private val phoneVoicemailSyncer: Lazy<MissedCallNotifier> = inject()
    /**
     * Scoped to the activity, so every fragment of that activity shares this instance and its
     * counts.
     */
    private val viewModel: PairSourceViewModel by activityViewModels()

    /**
     * setupTabs only adds to this set, so a rebuild adds no duplicates and flags keep the order
     * they were first added in.
     */
    @JvmField val loadedTabs = LinkedHashSet<FeatureFlag2>()

    /**
     * This lives from onCreate to onDestroy, longer than the view, and each broadcast that arrives
     * while the view exists rebuilds the tabs.
     */
    private val cosChangedReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.COS_CHANGED") {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (view != null) setupTabs()
        }
    }

    /**
     * Tied to the view lifecycle, so the menu shows only while resumed and goes away with the
     * view.
     */
    override fun onParentReady(parentActivity: FragmentActivity) {
        parentActivity.addMenuProvider(PhoneMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun notifyCallLogVisible() {
        // The pager's current item is used directly as the adapter position.
        val selectedFragment = adapter.getFragmentAt(binding.pager.currentItem)
        if(selectedFragment is CallLogFragment){
            phoneVoicemailSyncer.value.clearPending()
        }
    }

    fun refreshCallLogFocus() {
        // Without a connection the call log is not refreshed at all.
        if (!get<NetworkRepository>().isConnected()) {
            return
        }
        val selectedFragment = adapter.getFragmentAt(binding.pager.currentItem)

        if (selectedFragment is CallLogFragment) {
            selectedFragment.refreshCallLog(false)
        }
    }

    /**
     * Set by setupTabs; code that reads it before the first setupTabs fails, which is why
     * phoneList checks isInitialized.
     */
    lateinit var adapter: PhonePagerAdapter

    fun viewBinding(): PhoneFragmentBinding = binding

    /** The pager's tab list, or null until the view and its tabs exist. */
    val phoneList: PhoneTabList?
        get() = if (view != null && this::adapter.isInitialized) PhoneTabList(PhoneTabController(this)) else null

    /** Clears the number typed into the dialer (as a long press on its delete button does). */
    fun resetDialer() {
        // Uses the first DialerFragment in the parent manager and does nothing if there is none or
        // it has no view yet.
        val dialer = parentFragmentManager.fragments.filterIsInstance<DialerFragment>().firstOrNull() ?: return
        val root = dialer.view ?: return
        (DialerFragmentBinding.bind(root).deleteButton.inputView as? EditText)?.setText("")
    }
    private var voicemailFragment: VoicemailListFragment? = null
    private var pageChangeListener: SimpleOnPageChangeListener? = null
    private var tabSelectedListener: PhoneTabSelectedListener? = null

    private fun setupTabs() {
        // The enabled flags are read once per rebuild, so all three page checks see the same
        // state.
        val enabledFeatureFlags = FeatureFlag2.values().filter { it.isEnabled() }.toHashSet()

        // A new adapter on each rebuild; page order is call log, inbox, faxes, so with only INBOX
        // and FAXES enabled they sit at positions 0 and 1.
        adapter = PhonePagerAdapter(childFragmentManager)

        if (enabledFeatureFlags.contains(FeatureFlag2.CALLLOG)) {
            val callLogFragment = CallLogFragment()
            adapter.items.add(PhonePagerItem(callLogFragment, getString(FeatureFlag2.CALLLOG.titleRes()), FeatureFlag2.CALLLOG))
            loadedTabs.add(FeatureFlag2.CALLLOG)
        }


        // Cleared first so that, after a rebuild without INBOX, the page listener no longer
        // compares against the old inbox fragment.
        voicemailFragment = null
        if (enabledFeatureFlags.contains(FeatureFlag2.INBOX)) {
            voicemailFragment = VoicemailListFragment()
            val args = Bundle()
            // Inbox and fax pages are the same fragment class and differ only in the list type
            // under this argument key.
            args.putSerializable("key:inbox:type", VoicemailListType.INBOX)
            voicemailFragment!!.arguments = args
            adapter.items.add(PhonePagerItem(voicemailFragment!!, getString(R.string.voicemail_tab_title), FeatureFlag2.INBOX))
            loadedTabs.add(FeatureFlag2.INBOX)
        }

        if (enabledFeatureFlags.contains(FeatureFlag2.FAXES)) {
            val fax_fragment = VoicemailListFragment()
            val fax_args = Bundle()
            fax_args.putSerializable("key:inbox:type", VoicemailListType.FAXES)
            fax_fragment.arguments = fax_args
            adapter.items.add(PhonePagerItem(fax_fragment, getString(R.string.faxes_tab_title), FeatureFlag2.FAXES))
            loadedTabs.add(FeatureFlag2.FAXES)
        }


        val t = binding
        val viewPager = t.pager
        val tab = t.tabs
        viewPager.adapter = adapter

        // Without this removal each rebuild would add one more listener, and every page change
        // would run its actions several times.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val selectedFragment = adapter.getFragmentAt(position)
                // Positions index adapter.items directly, since the adapter pages come from that
                // list.
                val selectedTab = adapter.items[position].tabEnum
                selectedTab.screenName()?.let { eventBus.trackScreen(it) }
                MainUiLauncher.setCurrentTab(selectedTab)

                // The inbox page's last adapter gets resumePlayback when the inbox is the selected
                // page and startPlayback for any other page.
                if (voicemailFragment === selectedFragment) {
                    voicemailFragment?.lastAdapter?.resumePlayback()
                } else {
                    voicemailFragment?.lastAdapter?.startPlayback()
                }

                if (selectedFragment is CallLogFragment) {
                    phoneVoicemailSyncer.value.clearPending()
                }
            }
        }
        viewPager.addOnPageChangeListener(pageChangeListener!!)

        // With zero or one page the strip is hidden; for example, only CALLLOG enabled gives size
        // 1 and GONE.
        if (adapter.items.size <= 1) {
            tab.visibility = View.GONE
        } else {
            tab.visibility = View.VISIBLE
            // The strip takes its tabs from the pager's pages, so tabCount matches
            // adapter.items.size in the loop below.
            tab.setupWithViewPager(viewPager)

            // Set up the tabs
            tabSelectedListener?.let { t.tabs.removeOnTabSelectedListener(it) }
            // Same remove-then-add as the page listener, so one tab listener stays attached across
            // rebuilds.
            tabSelectedListener = PhoneTabSelectedListener().also { t.tabs.addOnTabSelectedListener(it) }

            for (i in 0 until tab.tabCount) {
                tab.getTabAt(i)?.let {
                    // Inflated with attachToRoot false; assigning it as customView is what puts it
                    // into the tab.
                    it.customView = LayoutInflater.from(it.view.context)
                        .inflate(R.layout.phone_tab_layout, it.view, false)
                }
            }

            // Selects the tab of the page the pager currently shows.
            tab.getTabAt(viewPager.currentItem)?.select()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cosChangedReceiver.register()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // super is called for its logging and to reset isViewDestroyed; its return value is
        // dropped and the phone_fragment layout is inflated here instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return PhoneFragmentBinding.bind(inflater.inflate(R.layout.phone_fragment, container, false)).root
    }

    override fun onDestroy() {
        cosChangedReceiver.unregister()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, not in onCreate, because setupTabs needs the view's binding.
        setupTabs()
        // Bound to the view lifecycle, so observation ends at onDestroyView and each new view
        // subscribes again.
        viewModel.events.observe(viewLifecycleOwner, ::handleNavigation)
    }

    /**
     * New unheard counts: each goes to its tab's indicator and description (ActionHandler 9). The
     * pair holds a null half until both counts have come once, and the handler reads both.
     */
    private fun handleNavigation(counts: Pair<Int?, Int?>) {
        if (counts.first != null && counts.second != null) ActionHandler(this, 9).invoke(counts)
    }

    override fun getCurrentTab(): ScreenName? {
        // Only these tabs, matched by ordinal, report the pager's screen
        when (MainUiLauncher.getCurrentTab()?.ordinal) {
            // Only these four ordinals go on to read the pager; any other tab, or none, returns
            // null.
            12, 4, 5, 6 -> Unit
            else -> return null
        }
        val selected = binding.pager.currentItem
        // Relies on setupTabs having set the adapter; BaseFragment.onResume calls this after
        // onViewCreated has run.
        return adapter.items[selected].tabEnum.screenName()
    }

}

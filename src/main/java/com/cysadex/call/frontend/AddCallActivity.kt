/*
 * Shows a three-tab screen of contacts, call log and dialer, titled for adding or transferring a
 * call depending on the transfer settings. onCreate builds the pager and bottom navigation unless
 * the intent carries TabId, then wires the search and back buttons and registers the activity with
 * a CallStatusMonitor. Its events reach propertyChange, which closes the screen once the user is
 * no longer in exactly one connected call; onDestroy unregisters the monitor.
 */
package com.cysadex.call.frontend

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.textfield.TextInputEditText
import com.cysadex.contacts.frontend.ContactsListFragment
import com.cysadex.cp.DTAC_16383.R
import io.sentry.android.core.o
import max.AccountCallsInfo
import max.BaseInjectActivity
import max.CallStatusMonitor
import max.ClickHandler5
import max.ClickHandler6
import max.CosManager
import max.ProducerDispatcher as DispatchTask
import max.FeatureFlag2
import max.InputMethodUtils
import max.Logger3
import max.MainLayoutBinding
import max.ScreenName
import max.SearchFieldProvider
import max.TabsAdapter
import max.addBackCallback
import org.koin.core.component.inject
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class AddCallActivity : BaseInjectActivity(), SearchFieldProvider, java.beans.PropertyChangeListener {
    companion object{
        @JvmField val logger3 = Logger3(AddCallActivity::class.java)
    }
    /**
     * Inflated on first access without synchronization, so it is meant for main-thread use;
     * setContentView in onCreate touches it first.
     */
    val binding: MainLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        MainLayoutBinding.inflate(layoutInflater)
    }

    private val callSettings: CosManager by inject()

    /**
     * Latches and is never reset, so events with zero connected calls before any call connects do
     * not close the screen.
     */
    private var inCall: Boolean = false /* Set to true if there is a connected call at some point */
    private var connectedCallCount: Int = 0
    private var pendingFlag: Boolean = false

    /** The tab shown before the extra (third) tab was picked; back returns to it. */
    @JvmField var lastTab: Int = 0

    /** Whether the extra tab is showing, so that back returns to [lastTab]. */
    @JvmField var extraTabSelected: Boolean = false

    private lateinit var callStatusTracker: CallStatusMonitor

    /**
     * Only reports the screen through trackScreen and does not change the pager page; a null
     * screen is ignored, and Contacts is reported as the add-or-transfer contacts screen.
     */
    fun openTab(tabId: FeatureFlag2) {
        val tab = tabId.screen()
        if (tab != null) {
            if (tab == ScreenName.CONTACTS) {
                serviceProvider.trackScreen(ScreenName.CALL_ADD_OR_TRANSFER_CONTACTS)
            } else {
                serviceProvider.trackScreen(tab)
            }
        }
    }

    /**
     * If the adapter is not a TabsAdapter or holds no ContactsListFragment, only the view and
     * keyboard changes take effect.
     */
    fun hideTabContent() {
        binding.searchFromListToolbar.searchBar.visibility = View.GONE
        binding.toolbar.visibility = View.VISIBLE
        binding.bottomNav.visibility = View.VISIBLE

        InputMethodUtils.hideKeyboardFromActivity(this)
        val fragment = (binding.viewPager.adapter as? TabsAdapter)?.findFragment(ContactsListFragment::class.java)
        fragment?.setSearchMode(false)
    }

    override fun getSearchField(): TextInputEditText {
        return binding.searchFromListToolbar.searchText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // When true, the pager, toolbar and bottom navigation setup below is skipped; only the
        // search and back buttons are wired.
        var alreadyHandled = false

        // Tab open request.
        if (intent.hasExtra("TabId")) {
            // The non-null cast throws if the extra is missing or not a FeatureFlag2.
            val initialTab = intent.getSerializableExtra("TabId") as FeatureFlag2
            openTab(initialTab)
            logger3.log(4, "Tab to open $initialTab retrieved from intent extras")
            alreadyHandled = true
        } else if (intent.hasExtra("TabIdToFocus")) {
            val tabToFocus = intent.getSerializableExtra("TabIdToFocus") as FeatureFlag2?
            logger3.log(4, "Tab to focus $tabToFocus retrieved from intent extras")
            // Removed so onResume does not log the same focus request again.
            intent.removeExtra("TabIdToFocus")
        }
        binding.apply {

            if (!alreadyHandled) {
                val fmanager = supportFragmentManager
                val adapter = TabsAdapter(fmanager)
                viewPager.apply {
                    // With swiping off and a limit of 3, every one of the three tab pages stays
                    // alive while switching.
                    setPagingEnabled(false)
                    offscreenPageLimit = 3
                    setAdapter(adapter)
                }
                // Either transfer mode enabled selects the transfer title; the add-call title
                // needs both off.
                toolbar.setUp(
                    this@AddCallActivity,
                    if (callSettings.isTransferEnabled() || callSettings.isConsultTransferEnabled()) R.string.add_transfer_title else R.string.add_call_vowifi_btn
                )

                val tabList = listOf(
                    FeatureFlag2.CONTACTS,
                    FeatureFlag2.CALLLOG,
                    FeatureFlag2.DIALER
                )
                // Items are added in tabList order, so bottom navigation position i stands for
                // tabList[i].
                for (id in tabList) {
                    val item = AHBottomNavigationItem(
                        getString(id.titleRes()),
                        ResourcesCompat.getDrawable(resources, id.iconRes, null)
                    )
                    bottomNav.addItem(item)
                }

                bottomNav.setOnTabSelectedListener(o(this, this@AddCallActivity, tabList))
                openTab(tabList[0])
            }

            searchButton.setOnClickListener(ClickHandler5(this@AddCallActivity,0))

            searchFromListToolbar.backButton.setOnClickListener(ClickHandler6(this@AddCallActivity,0))
        }
        // propertyChange may finish the activity from the first event on.
        val statusMonitor = CallStatusMonitor()
        statusMonitor.addListener(this)
        callStatusTracker = statusMonitor
        addBackCallback(this) { DispatchTask(this, 0).invoke() }
    }

    override fun onDestroy() {
        callStatusTracker.unregister()
        super.onDestroy()
    }

    /**
     * Up is routed through the back dispatcher so it is handled like the system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {        
        logger3.log(4, "onResume ${getIntent()} ${getIntent()?.getExtras()}")
        if (intent.hasExtra("TabIdToFocus")) {
            val tabToFocus = intent.getSerializableExtra("TabIdToFocus") as FeatureFlag2?
            logger3.log(4, "Tab to focus $tabToFocus retrieved from intent extras")
            intent.removeExtra("TabIdToFocus")
        }
        super.onResume()
    }

    /*
     * Listener for changes to the status of the connected calls
     */
    override fun propertyChange(callEvent: java.beans.PropertyChangeEvent?) {
        // Null events and values that are not AccountCallsInfo are ignored.
        val callInfo = callEvent?.newValue as? AccountCallsInfo
        if (callInfo != null) {
            val connectedCalls = callInfo.connectedCalls
            logger3.log(4, "Got new AccountCallsInfo, connected calls now: $connectedCalls")
            if (inCall || connectedCalls != 0) {
                inCall = true
            }
            // Example: counts 0, 1, 1 keep the screen, and a later 0 or 2 finishes it; a first
            // event of 2 sets inCall and finishes at once.
            if (inCall && connectedCalls != 1) {
                logger3.log(4, "No longer in a single call, finish the activity")
                finish()
            }
        }
    }
}

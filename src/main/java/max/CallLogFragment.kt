@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package max

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import max.FeatureFlag2 as FeatureFlag
import max.CallingModule.qualifierFor as qualifierOf
import max.DisplayUtils.dpToPxInt

/**
 * Displays the call log.
 *
 * Set up and managed using the CallLogAdapter, CallListLoader and CallListLoadingBinding classes.
 */
class CallLogFragment :
    LifecycleFragment(),
    LoaderManager.LoaderCallbacks<List<CallListEntry>>,
    Updatable,
    Refreshable,
    SwipeRefreshLayout.OnRefreshListener {
    /** The add-to-contacts banner of the call log details flow (CallLogDetailsCallback) and its text. */
    @JvmField var banner_manager_fragment: androidx.fragment.app.DialogFragment? = null
    @JvmField var showBannerAdded = false
    @JvmField var bannerSelectedContactName: String? = null
    @JvmField var bannerFooterHeadline: String? = null

    /**
     * The menu is shown only while the fragment is at least resumed, and is removed when the view
     * lifecycle ends.
     */
    override fun onActivityReady(activity: FragmentActivity) {
        activity.addMenuProvider(CallLogMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    companion object {
        @JvmField val LOG = Logger<CallLogFragment>()
    }

    /**
     * Null until onViewCreated creates it; the loader callbacks and onActivityResult depend on it
     * existing by then.
     */
    private var adapter: CallLogAdapter? = null
    lateinit var callOrTransferHelper: CallOrTransferHelper
    private var loadingTextView: TextView? = null

    // The call-log data maintained in the app
    val callLogViewModel: CallLogViewModel by inject()

    // Used to open the contact editor
    private val callHelper: ChatLauncher by inject()

    // Used to check for password expiry
    private lateinit var passwordExpirationHelper: PasswordExpiryChecker

    // Receives notification that the call lists have changed
    private lateinit var callListChangedReceiver: CallListChangedReceiver

    private val recentCalls: ContactsChangeReceiver by inject { parametersOf(this) }

    private val contactsSync: PresenceObserver by inject { parametersOf(this) }

    // Dialog dismissed when a pending contact refresh completes
    private var footerHeader: PleaseWaitDialogFragment? = null

    // Remember any call-correlator created
    @JvmField var callCorrelator = 0

    // Whether we've currently loaded the list.
    private var listLoaded = false

    // Records whether the loader has finished
    private var loaderFinished = false

    // Records whether a reload has been requested
    private var reloadPending = false
    /**
     * Whether the list was visible at the last visibility update; this decides whether the next
     * change is animated.
     */
    private var wasListShown = false

    // Whether the contact editor should open after the next refresh
    private var refreshPending = false

    // Details for the pending contact editor launch
    private var pendingContactName: String = ""
    private var pendingContactNumber: String? = null

    // Whether the fragment is paused; suppresses clearing missed-call notifications
    private var paused = false

    // Whether the call log may be refreshed
    private val callLogAllowed = scope.get<CosManager>().getLoader().currentSettings.callLogEnabled

    // First visible position, saved across instance state
    private var lastPosition = 0

    // Paging variables
    private var pageSize = 20

    // Keeps track of whether there are more call logs to load
    private var hasMore = true
    /**
     * This getter has no backing field, so the callLogAllowed initializer above can read it even
     * though it is declared later. It falls back to the global Koin scope when this fragment is
     * not a ScopeOwner.
     */
    private val scope
        get() = (this as? KoinScopeComponent)?.scope ?: GlobalContext.get().scopeRegistry.rootScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        meetingInviteHelper = MeetingHelper(requireActivity(), mailboxStore, scope.get<ImProvider>())

        passwordExpirationHelper = PasswordExpiryChecker(requireActivity())
        // The requester is looked up under the parent activity's qualifier, so it is the one
        // registered for that activity.
        callOrTransferHelper = scope.get<CallOrTransferHelper>(qualifier = qualifierOf(parentActivity)) { parametersOf(parentActivity) }

        callListChangedReceiver = CallListChangedReceiver(passwordExpirationHelper)

        // Start these receivers
        callListChangedReceiver.start()
        // These receivers are started in onCreate and stopped in onDestroy, so they run for the
        // whole life of the fragment, not just while it is resumed.
        contactsSync.register()
        recentCalls.start()

        // Do not retain the instance across configuration changes
        retainInstance = false
    }

    /**
     * The receivers are stopped before super.onDestroy so no broadcast reaches a destroyed
     * fragment.
     */
    override fun onDestroy() {
        // Stop the broadcast-receivers
        callListChangedReceiver.stop()
        contactsSync.unregister()
        recentCalls.stop()
        super.onDestroy()
    }

    override fun onPause() {
        // While paused, CallListChangedReceiver leaves missed-call notifications alone.
        paused = true
        callLogViewModel.pause()
        super.onPause()
    }

    override fun onResume() {
        paused = false
        // Remove any notification for missed calls if the phone tab is open
        if (FeatureFlag.PHONE == MainUiLauncher.getCurrentTab()) {
            scope.get<MissedCallNotifier>().flushPending()
        }

        // Reload the list on resume
        super.onResume()
        // The view model is resumed before reloadIfPending, so a reload requested while paused
        // runs against fresh data.
        callLogViewModel.resume()
        reloadIfPending()

        // update visibility of the list if it has changed since the fragment was paused
        updateListVisibility()
    }

    fun updateListVisibility() {
        // If we haven't resumed, or haven't processed the onCreateView method skip
        if (!isResumed || view == null) {
            return
        }

        val show = listLoaded
        LOG.log(4, "Show list? $show")
        // The change is animated only when the list was not shown before. Once it has been shown,
        // later changes apply at once.
        if (wasListShown) {
            setListShown(show, false)
        } else {
            setListShown(show, true)
        }

        // Keep track of whether or not we've ever shown the list.
        wasListShown = show
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LOG.v("onSaveInstanceState position=$lastPosition")
        outState.putInt("position", lastPosition)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Set up swipe-to-refresh
        swipeRefresh!!.setOnRefreshListener(this)

        // Set up the progress dialog
        footerHeader = PleaseWaitDialogFragment()

        // Inflate the loading footer
        val callListLoadingBinding = CallListLoadingBinding.inflate(LayoutInflater.from(activity))
        loadingTextView = callListLoadingBinding.loadingTextView

        // Create the adapter
        adapter = CallLogAdapter(parentActivity, this)

        // Create the list view
        ensureListView()
        val callListView = listView
        callListView.id = R.id.call_log_list_id

        callListView.clipToPadding = false
        callListView.itemsCanFocus = true

        // Add padding at the bottom of the list
        val bottomPadding = dpToPxInt(84, 1)
        callListView.setPadding(callListView.paddingLeft, callListView.paddingTop, callListView.paddingRight, bottomPadding)

        // Add a context-menu to the list
        registerForContextMenu(callListView)

        // Add footer view
        callListView.addFooterView(callListLoadingBinding.root, null, false)
        listAdapter = adapter
        val emptyMessage = getString(R.string.call_log_no_call_history)
        ensureListView()
        // The empty view is only set on the first pass, while mEmptyText is still null; later
        // passes only update its text.
        val emptyView = emptyText ?: throw IllegalStateException("Can't be used with a custom content view")
        emptyView.text = emptyMessage
        if (mEmptyText == null) {
            listView.emptyView = emptyText
        }
        mEmptyText = emptyMessage
        // The view is being rebuilt, so the load state restarts from scratch. Any reload requested
        // earlier is requested again once the loader is set up.
        val reloadWasPending = reloadPending
        listLoaded = false
        loaderFinished = false
        reloadPending = false

        callListView.isFastScrollEnabled = false
        callListView.setBackgroundResource(R.color.CARD_BKG_COLOR)
        callListView.divider = null
        // Content description for list
        callListView.contentDescription = getString(R.string.call_log_list_view_contdesc)

        if (savedInstanceState != null) {
            // Scrolls back to the first visible position saved in onSaveInstanceState.
            lastPosition = savedInstanceState.getInt("position")
            callListView.smoothScrollToPosition(lastPosition)
        }
        // Load the next page when scrolled to the end of the list
        callListView.setOnScrollListener(
            object : AbsListView.OnScrollListener {
                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                }

                override fun onScrollStateChanged(
                    view: AbsListView,
                    scrollState: Int
                ) {
                    // Recorded on every scroll state change, not just on idle, so saved state
                    // holds the latest position.
                    lastPosition = view.firstVisiblePosition
                    if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) return
                    // Paging only runs once scrolling stops with the last row in view and more
                    // entries may exist.
                    if (view.lastVisiblePosition >= view.adapter.count - 1 && hasMore) {
                        // The page grows by 20 each time, giving 20, 40, 60 entries. The loader
                        // reloads the whole longer list rather than just the next 20.
                        pageSize += 20
                        (loaderManager.getLoader<Any>(0) as CallListLoader).pageSize = pageSize
                        requestReload()
                    }
                }
            }
        )

        val isAdded = isAdded
        // Cached entries fill the adapter so the list can show before the loader first finishes.
        if (!listLoaded && isAdded) {
            // using the call log manager get the callListEntries
            val list = callLogViewModel.callListEntriesImmediate
            if (list != null) {
                LOG.v("Using existing entries")
                listLoaded = true
                adapter!!.replaceItems(list)
            } else {
                LOG.v("No cached entries")
            }
        } else if (!isAdded) {
            LOG.v("Not attached")
        }

        // Visibility is refreshed on both sides of initLoader, so the view matches listLoaded
        // whether or not data arrives in between.
        updateListVisibility()
        loaderManager.initLoader(0, arguments, this)
        if (reloadWasPending) requestReload()
        updateListVisibility()
    }

    override fun onRefresh() {
        LOG.write("Pull to refresh called")
        refreshCallLog(true)
    }

    /**
     * Refreshes the call list from the service, or turns off the pull-to-refresh animation
     * if that is not possible.
     *
     * @param refreshedByUser Was this refresh invoked by the user? If so, log an analytics event
     */
    fun refreshCallLog(refreshedByUser: Boolean) {
        LOG.log(4, "refreshCallLogList")
        // Whenever no refresh can start, the spinner is stopped here, because no CALL_LIST_CHANGED
        // broadcast would stop it.
        if (callLogAllowed) {
            if (Connectivity.Service.EAS.checkNetworkAvailability(R.string.error_toast_preamble_update)) {
                // Refresh the call list from the service
                callLogViewModel.refreshAllLists()
                // Every successful refresh is counted here; only user-initiated ones also log a
                // Page Refresh event.
                scope.get<Analytics>().trackEvent("Tab refreshed", "Tab", FeatureFlag.CALLLOG)
                if (refreshedByUser) {
                    analyticsLazy.value.tracker.logEvent(
                        "Page Refresh",
                        mapOf(
                            "Page Name" to "Call History",
                            "Result" to "Success"
                        )
                    )
                }
            } else {
                if (refreshedByUser) {
                    analyticsLazy.value.tracker.logEvent(
                        "Page Refresh",
                        mapOf(
                            "Page Name" to "Call History",
                            "Result" to "Failure - Network error"
                        )
                    )
                }
                // Turn off the swipe-to-refresh animation if network not available
                swipeRefresh?.isRefreshing = false
            }
        } else {
            // Turn off the swipe-to-refresh animation if not allowed to access call list.
            swipeRefresh?.isRefreshing = false
        }
    }

    fun requestReload() {
        // Wait for resume before reloading, if we're not resumed.
        reloadPending = true
        // A reload is never dropped. It stays pending until the fragment is resumed and the
        // current load has finished.
        reloadIfPending()
    }

    fun reloadIfPending() {
        // Restarting the loader mid-load is avoided. onResume and onLoadFinished both retry a
        // pending reload.
        if (reloadPending && isResumed && loaderFinished) {
            loaderManager.restartLoader(0, null, this)
            reloadPending = false
            loaderFinished = false
        }
    }

    override fun onLoadFinished(
        loader: Loader<List<CallListEntry>>,
        data: List<CallListEntry>?
    ) {
        LOG.log(4, "onLoadFinished ${loader.id} size ${data?.size}")
        // A null result is reported as zero items.
        scope.get<FeatureTracker>().recordFeature(FeatureFlag.CALLLOG, data?.size ?: 0)

        // We can't do anything with a null list
        if (data == null) return

        adapter!!.replaceItems(data)

        listLoaded = true
        updateListVisibility()

        // This flag must be set before the reloadIfPending call below, or a reload requested
        // during this load would wait forever.
        loaderFinished = true

        // As data has changed, invalidate the options menu and check for pagination
        activity?.invalidateOptionsMenu()
        // A short page means everything has been loaded. With pageSize set to Integer.MAX_VALUE,
        // any loader made later fetches the full list, and hasMore stops further paging.
        if (data.size < pageSize) {
            loadingTextView?.visibility = View.GONE
            pageSize = Integer.MAX_VALUE
            hasMore = false
        }

        reloadIfPending()
    }

    override fun onLoaderReset(loader: Loader<List<CallListEntry>>) {
        LOG.log(4, "onLoaderReset ${loader.id}")
        // A reset loader's data may no longer be used, so the adapter is emptied.
        adapter?.replaceItems(ArrayList(0))
    }

    override fun update() {
        LOG.log(4, "Contacts updated - reload")
        requestReload()
    }

    override fun refresh() {
        LOG.v("CallLogFragment listener notified of contact refresh")
        // Reload the list now the contact has changed.
        requestReload()

        // Open the contact editor if requested
        if (refreshPending) {
            // The flag is cleared before the editor opens, so a second refresh cannot open it
            // again.
            refreshPending = false
            footerHeader?.dismiss()
            callHelper.openContactEdit(requireActivity(), pendingContactName, pendingContactNumber)
            analyticsLazy.value.tracker.trackScreen(ScreenName.CALL_HISTORY)
        }
    }

    /**
     * Broadcast receiver that responds to call list changes.
     */
    inner class CallListChangedReceiver(
        private val expiryHelper: PasswordExpiryChecker
    ) : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CALL_LIST_CHANGED") {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Broadcasts with any other action are ignored.
            if (action != intent.action) return
            LOG.log(4, "Received broadcast that call lists have changed")
            requestReload()

            // Turn off the swipe-to-refresh spinner
            swipeRefresh?.isRefreshing = false
            // Notifications are left untouched while the password has expired.
            val expired = expiryHelper.isPasswordExpired()
            // Only do anything if the app is in the foreground
            if (!paused && !expired) {
                LOG.log(4, "In foreground - clear any missed call notification")
                val currentTab = MainUiLauncher.getCurrentTab()
                // Missed-call notifications are fully cleared only while the phone or call-log tab
                // is showing.
                if (currentTab == FeatureFlag.PHONE ||
                    currentTab == FeatureFlag.CALLLOG
                ) {
                    scope.get<MissedCallNotifier>().flushPending()
                } else {
                    // Cancel only a notification that is still pending
                    scope.get<MissedCallNotifier>().clearPending()
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request code used when placing a call from the list
        if (requestCode == 1) {
            LOG.log(4, "make call response correlator $callCorrelator")

            // Re-enables the call button that was disabled for the call tied to this correlator.
            adapter?.enablePreviouslyClickedCallButton(callCorrelator)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<List<CallListEntry>> {
        LOG.log(4, "onCreateLoader $id")
        // The loader is built with the current pageSize, which is Integer.MAX_VALUE once the end
        // of the list has been reached.
        return CallListLoader(parentActivity, callLogViewModel, pageSize)
    }

    /**
     * Asks the user to confirm clearing the call log. The actual work is done by the button
     * listeners.
     */
    class ClearCallLogDialog : KoinDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            super.onCreateDialog(savedInstanceState)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.call_log_confirm_title)
            builder.setMessage(R.string.call_log_confirm_body)
            builder.setNegativeButton(R.string.global_Cancel, DialogClickListener4(this, 0))
            builder.setPositiveButton(R.string.global_OK, DialogClickHandler4(this, 0))
            return builder.create()
        }
    }

    private val mailboxStore: MailboxStore by inject()
    private lateinit var meetingInviteHelper: MeetingHelper

    /** The adapter's meeting buttons show only while this helper is ready. */
    val meetingHelper: MeetingHelper get() = meetingInviteHelper
}

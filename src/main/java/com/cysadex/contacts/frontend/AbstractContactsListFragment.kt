/*
 * Shared base for contacts list screens: it shows a main list and a separate search list, swaps
 * between them, and keeps the empty, progress and fast-scroll views in step with both. Services
 * are resolved lazily from Koin, while the views, adapters and the search watcher are created in
 * onViewCreated. Because the instance is retained, that setup can run again for a new view. The
 * repository's pendingUpdates and pendingKeys values feed switchMap observers, so
 * updateContactsFilter and a new search key each produce fresh lists. refreshContacts and onResume
 * start syncs in lifecycleScope, and a pull-to-refresh also sends local broadcasts for syncing
 * with the native contacts database.
 */
package com.cysadex.contacts.frontend

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.cysadex.common.frontend.HorizontallyDisabledSwipeRefresh
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.opensource.common.frontend.RecyclerViewFastScroller
import com.cysadex.util.frontend.ContextMenuRecyclerView
import kotlinx.coroutines.launch
import max.AccountHelper
import max.ActionHandler
import max.ActivityClickListener2
import max.AppScope
import max.BaseFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import max.Connectivity
import max.ContactInfoMapper
import max.ContactMatcher2
import max.ContactSettingsSection
import max.ContactsAdapter
import max.ContactsCallback
import max.ContactsFilterParameters
import max.ContactsHelper
import max.ContactsListAbstractFragmentBinding
import max.ContactsListFragmentBinding
import max.ContactsRepository
import max.ContactsScrollListener
import max.ContactsService
import max.ContactsSyncHelper
import max.ContactRefreshHolder
import max.observeContactsSyncStatus
import kotlinx.coroutines.cancel
import max.CosManager
import max.DisplayableContact
import max.FragmentViewBindingDelegate
import max.LogRedactor
import max.Logger
import max.Analytics
import max.ScrollCallback
import max.SearchInputHost
import max.ThrottleState
import max.ThrottleTextWatcher
import androidx.lifecycle.switchMap
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Base fragment holding the views and the event handling for a page that displays a list of contacts.
 */
abstract class AbstractContactsListFragment: BaseFragment() {
    companion object {
        /** logger, as the Java click handlers read it through the companion. */
        fun getLogger(): Logger = logger

        @JvmField val logger: Logger = Logger(AbstractContactsListFragment::class.java)
        /**
         * Points to the same Logger instance as logger, so both names write through one logger.
         */
        @JvmField val LOG: Logger = logger

        /** The properties delegated to the view bindings, as the Java callbacks name them. */
        @JvmField val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(AbstractContactsListFragment::binding)
    }

    /** Option for an implementation to subclass to include a search bar */
    open protected val hasSearchBar: Boolean
        get() = false

    /** Option for an implementation to subclass to include a header at the top of the contacts list */
    open protected val showsHeader: Boolean
        get() = false

    /**
     * Counts only together with syncState.isVoipAllowed: updateContactsFilter shows large BG
     * contacts only when both are true.
     */
    open protected val isAccountSyncEnabled: Boolean
        get() = false

    /**
     * Reads the private fastScrollEnabled field. setSearchMode uses this value to decide whether
     * the primary fast scroller reappears when search is left.
     */
    open val isFastScrollEnabled: Boolean
        get() {
            return fastScrollEnabled
        }

    // Return true to show alphabetical headers / false to hide them.
    open protected val hasSectionHeaders: Boolean
        get() = false


    /**
     * Callback for when a contact in the list has been clicked
     */
    fun onContactClicked(view: View, clickedContact: DisplayableContact?) {
        // A null contact is ignored, so a click on a row without a contact has no effect.
        if (clickedContact != null) {
            val displayContact = clickedContact.displayContact
            val displayName = displayContact.displayName
            val entryKey = displayContact.contactId

            // Contacts with a default entry go to onLargeContactClicked with the clicked view. All
            // other contacts are opened by their contactId.
            if (clickedContact.hasDefaultEntry()) {
                logger.debug("Short click on large BG contact ${LogRedactor.redactValue(displayName)}, ID: $entryKey")
                onLargeContactClicked(view, clickedContact)
            } else {
                logger.debug("Short click on contact ${LogRedactor.redactValue(displayName)}, ID: $entryKey")
                openContact(entryKey)
            }
        }
    }

    open protected fun onLargeContactClicked(view: View, clickedContact: DisplayableContact) {
        // error() throws IllegalStateException, so a subclass that can list contacts with a
        // default entry must override this to avoid a crash on click.
        error("Default implementation.  Override if necessary.")
    }

    abstract protected fun openContact(contactId: String)

    open fun setSearchMode(searchModeOn: Boolean) {
        logger.debug("Clicked search")
        // When leaving search, the search scroller and the search-empty text are hidden. The
        // primary scroller then follows isFastScrollEnabled.
        if (!searchModeOn) {
            secondaryFastScroller?.setFastScrollerVisible(false)
            primaryFastScroller?.setFastScrollerVisible(isFastScrollEnabled)
            binding.searchNoContactsText.visibility = View.GONE

            // If primaryAdapter is null, the comparison is null == 0, which is false, so the empty
            // view stays as it is.
            if (primaryAdapter?.itemCount == 0) {
                logger.log(Log.INFO, "Show 'no contacts' UI when returning from search")
                showNoContactsView()
            }
        } else {
            secondaryFastScroller?.setFastScrollerVisible(true)
            primaryFastScroller?.setFastScrollerVisible(false)
            // setText notifies attached TextWatchers, so the throttled watcher also sees the
            // cleared query.
            searchInput?.setText(Editable.Factory().newEditable(""))

            // A missing adapter counts as 0 items. For example, with visibleCountLimit 50 and 50
            // search rows, the list jumps back to the top.
            if ((secondaryAdapter?.itemCount ?: 0) == visibleCountLimit) {
                secondaryRecyclerView?.scrollToPosition(0)
            }

            if (binding.noContactsContainer.visibility == View.VISIBLE) {
                logger.log(Log.INFO, "Hide 'no contacts' UI when entering search")
                hideNoContactsView()
            }
        }
        // The flag and the visibility of both lists are updated after the branch above, so exactly
        // one of the two lists is visible at a time.
        searchActive = searchModeOn
        secondaryRecyclerView?.visibility = if (searchModeOn) View.VISIBLE else View.GONE
        primaryRecyclerView?.visibility = if (searchModeOn) View.GONE else View.VISIBLE
    }

    /** The host's search key or menu item: the list switches to search. */
    fun onSearchRequested() = setSearchMode(true)

    // Hook for subclasses; does nothing by default.
    protected open fun onSearchVisibilityChanged(searching: Boolean) {}


    // *** State
    val session by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactsHelper>() }
    /**
     * Each service below is fetched from Koin on first access. SYNCHRONIZED makes sure a
     * concurrent first access resolves it only once.
     */
    val featureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactInfoMapper>() }
    private val contactMatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactMatcher2>() }
    private val syncState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CosManager>() }
    /**
     * The Lazy itself is exposed so Java code can reach it. listViewModel delegates to the same
     * Lazy, so both names share one repository instance.
     */
    @JvmField val listViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactsRepository>() }
    protected val listViewModel by listViewModelLazy
    val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Analytics>() }
    private val contactSettings: ContactSettingsSection by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactSettingsSection>() }
    protected val accountSelector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AccountHelper>() }

    /**
     * The adapters and views below stay null until onViewCreated assigns them, which is why every
     * use goes through ?.
     */
    @JvmField var primaryAdapter: ContactsAdapter? = null
    @JvmField var primaryRecyclerView: ContextMenuRecyclerView? = null

    @JvmField var secondaryAdapter: ContactsAdapter? = null
    @JvmField var secondaryRecyclerView: ContextMenuRecyclerView? = null

    var primaryFastScroller: RecyclerViewFastScroller? = null
    internal var secondaryFastScroller: RecyclerViewFastScroller? = null

    val uiState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppScope>() }
    val contactsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactsService>() }
    private val contactsSync by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactsSyncHelper>() }
    /** The sync's progress, which observeContactsSyncStatus shows. */
    val contactRefresh by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ContactRefreshHolder>() }

    private var searchInput: TextInputEditText? = null

    /**
     * Both bindings are resolved through FragmentViewBindingDelegate against this fragment's view,
     * so they are meant for use while a view exists.
     */
    val binding: ContactsListAbstractFragmentBinding by FragmentViewBindingDelegate(this, ContactsListAbstractFragmentBinding::bind)
    val contactsListFragmentBinding: ContactsListFragmentBinding by FragmentViewBindingDelegate(this, ContactsListFragmentBinding::bind)

    protected var searchPending = false
    /**
     * Compared with the search adapter's item count in setSearchMode to decide whether to scroll
     * the search list back to the top.
     */
    @JvmField var visibleCountLimit: Int = 0
    @JvmField var lastUpdateTime: Long? = null
    @JvmField var searchActive = false
    @JvmField var retryCount = 0

    /** The first fully visible row of the list; the app bar expands only at the top. */
    val listScrollPosition: Int get() = retryCount
    private var fastScrollEnabled = false
    var emptyStateShown = false
    var hasAccountSelection = false

    protected var initialized: Boolean = false
    var swipeRefresh: HorizontallyDisabledSwipeRefresh? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * onDestroy drops all of its pending messages.
     */
    private val mainHandler: Handler = Handler()

    /**
     * lateinit: onDestroy and onViewCreated check isInitialized before touching it, because it is
     * only created in onViewCreated.
     */
    private lateinit var throttleTextChangeListener: ThrottleTextWatcher

    fun hideNoContactsView() {
        binding.noContactsContainer.visibility = View.GONE
    }

    fun hideNoAccountsView() {
        binding.progressContainerLayout.visibility = View.GONE
    }

    /**
     * Inflates without attaching to container (attachToRoot is false); container only supplies
     * layout parameters. Subclasses override this to supply their own layout.
     */
    protected open fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout? {
        val rootView =
            ContactsListAbstractFragmentBinding.bind(
                inflater.inflate(
                    R.layout.contacts_list_abstract_fragment,
                    container,
                    false
                )
            ).root
        return rootView
    }

    fun refreshContacts() {
        logger.debug("Trigger contact sync")
        // Proceeds only when the EAS service check passes. The check is passed a string resource
        // for its error preamble.
        if (Connectivity.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
            eventBus.tracker.track("Page Refresh", mapOf("Page Name" to "Contacts", "Result" to "Success"))
            lifecycleScope.launch {
                // This is a partial sync. The broadcasts below are sent from the same coroutine
                // after runSync returns.
                contactsSync.runSync(performPartialSync = true)

                // Ask for all native contacts to be synced, and push contacts to the native database if sharing is on.
                val broadcastIntent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsFromNativeDb")
                broadcastIntent.putExtra("SyncAllNativeContacts", true)
                get<LocalBroadcastManager>().sendBroadcast(broadcastIntent)

                // The push to the native database is requested only when sharing contacts with
                // Android is enabled in the contact settings.
                if (contactSettings.isShareContactsWithAndroid) {
                    val broadcastIntent = Intent("com.cysadex.cp.DTAC_16383.SyncContactsToNativeDb")
                    get<LocalBroadcastManager>().sendBroadcast(broadcastIntent)
                }
            }

        } else {
            eventBus.tracker.track("Page Refresh", mapOf("Page Name" to "Contacts", "Result" to "Failure - Network error"))
            // On the failure path the refresh spinner is stopped here. The success path does not
            // clear it in this method.
            swipeRefresh?.isRefreshing = false
        }
    }

    protected fun updateContactsFilter() {
        // The flags map to filter fields as written. For example, hasSearchBar true with
        // showsHeader false limits the list to contacts with chat addresses and does not require a
        // number.
        listViewModel.filterState = ContactsFilterParameters(
            onlyShowContactsWithNumbers = showsHeader,
            onlyShowContactsWithChatAddresses = hasSearchBar,
            onlyShowContactsWithChatablePresence = false,
            onlyShowContactsWithMeetablePresence = false,
            showLargeBGContacts = syncState.isVoipAllowed && isAccountSyncEnabled,
            markMergedContacts = hasSectionHeaders
        )
        // Setting a value makes the switchMap in onViewCreated call observeContacts again, so the
        // list is rebuilt with the new filter.
        listViewModel.pendingUpdates.value = Unit
    }

    protected fun showNoContactsView() {
        binding.noContactsContainer.visibility = View.VISIBLE
    }

    /**
     * Updates the no contacts UI view if necessary.
     */
    open fun updateNoContactsUi(showAllowMobileDataMsg: Boolean) {
        // A missing adapter counts as 0 shown contacts.
        val shownContactsCount = primaryAdapter?.itemCount ?: 0

        // With no contacts shown and the flag set, show the progress container and hide the no contacts view.
        if (shownContactsCount == 0 && showAllowMobileDataMsg) {
            logger.log(Log.INFO, "Hide 'no contacts' UI because no contacts in the list")
            binding.progressContainerLayout.visibility = View.VISIBLE
            hideNoContactsView()
        }

        // No accounts selected: show the no contacts UI.
        if (accountSelector.selectedAccounts().isEmpty()) {
            logger.log(Log.INFO, "Show 'no contacts' UI when no account with contacts selected")
            hideNoAccountsView()
            showNoContactsView()
        }
        // A single selected contacts account also shows the no contacts UI.
        else if (hasAccountSelection) {
            // A local copy shadows the lazy property so that selectedAccounts() is read from the
            // same instance in the checks below.
            val accountSelector: AccountHelper = accountSelector
            // Applies only with exactly one selected account that is a contacts account, and only
            // while emptyStateShown is false.
            if (accountSelector.selectedAccounts().size == 1
                && AccountHelper.isContactsAccount(
                    AccountHelper.toAccount(
                        accountSelector.selectedAccounts().first()
                    )
                ) && !emptyStateShown
            ) {
                logger.log(Log.INFO, "Show 'no contacts' UI when no account with contacts selected")
                hideNoAccountsView()
                showNoContactsView()
            }
        }

        // Hide the no contacts UI once any contact is shown.
        if (shownContactsCount > 0 && binding.noContactsTextView.visibility == View.VISIBLE) {
            logger.log(Log.INFO, "Hide 'no contacts' when shownContactsCount=$shownContactsCount")

            hideNoAccountsView()
            hideNoContactsView()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A retained instance keeps its fields across configuration changes while its view is
        // recreated, so onViewCreated may find state from an earlier view.
        retainInstance = true
    }

    /**
     * final: subclasses change the layout through inflateLayout instead of overriding this method.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        super.onCreateView(inflater, container, bundle)
        return inflateLayout(inflater, container)
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on the handler.
        mainHandler.removeCallbacksAndMessages(null)

        if (::throttleTextChangeListener.isInitialized) {
            searchInput?.removeTextChangedListener(throttleTextChangeListener)
            // Cancelling the watcher's scope stops any throttled work that is still pending after
            // the watcher is detached.
            throttleTextChangeListener.scope.cancel()
        }
        super.onDestroy()
    }

    override fun onResume() {
        logger.log(Log.INFO, "Maybe update contacts on resume")
        lifecycleScope.launch {
            // Resume runs a full sync (performPartialSync = false), unlike the partial sync of a
            // pull-to-refresh.
            contactsSync.runSync(performPartialSync = false)
        }
        updateNoContactsUi(false)
        // Re-posting the filter re-runs observeContacts, so the list reflects any flag values that
        // changed while the fragment was paused.
        updateContactsFilter()
        super.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The ?. makes this a no-op while swipeRefresh is still null.
        swipeRefresh?.isRefreshing = true

        // A retained instance may already hold a watcher from an earlier view; detach and stop it.
        if (::throttleTextChangeListener.isInitialized) {
            searchInput?.removeTextChangedListener(throttleTextChangeListener)
            throttleTextChangeListener.scope.cancel()
        }

        // If the activity is not a SearchInputHost, searchInput stays null and the text watcher is
        // never attached to anything.
        if (activity is SearchInputHost) {
            searchInput = (activity as? SearchInputHost)?.getSearchInput()
        }
        // MainActivity and AddCallActivity hold their search field as a SearchFieldHost.
        (activity as? max.SearchFieldHost)?.let { searchInput = it.getSearchField() }

        val throttleState = ThrottleState()
        // Each view gets a fresh ThrottleState. The watcher is built by Koin from that state and
        // this fragment.
        throttleTextChangeListener = get<ThrottleTextWatcher>(null) { parametersOf(throttleState, this) }

        searchInput?.addTextChangedListener(throttleTextChangeListener)

        // Both lists use the same click handler, so search results and main-list rows open
        // contacts the same way.
        primaryAdapter = ContactsAdapter(hasSectionHeaders).apply {
            callback = { view, contact -> onContactClicked(view, contact) }
        }
        secondaryAdapter = ContactsAdapter(hasSectionHeaders).apply {
            callback = { view, contact -> onContactClicked(view, contact) }
        }

        primaryRecyclerView = binding.contactList
        primaryRecyclerView?.adapter = primaryAdapter
        primaryRecyclerView?.addOnScrollListener(ScrollCallback(this))

        secondaryRecyclerView = binding.searchContactRecycler
        secondaryRecyclerView?.adapter = secondaryAdapter
        // Nested scrolling is turned off for the search list only.
        secondaryRecyclerView?.isNestedScrollingEnabled = false

        // Both scrollers start hidden. setSearchMode decides later which of them is shown.
        primaryFastScroller = binding.contactsFastScrollerView.apply { setFastScrollerVisible(false) }
        secondaryFastScroller = binding.searchFastScrollerView.apply { setFastScrollerVisible(false) }

        primaryRecyclerView?.let {
            it.layoutManager = ContactsLinearLayoutManager(it, primaryFastScroller, this)
        }
        secondaryRecyclerView?.let {
            it.layoutManager = ContactsLinearLayoutManager(it, secondaryFastScroller, this)
        }

        primaryRecyclerView?.let { primaryFastScroller?.setRecyclerView(it) }
        secondaryRecyclerView?.let { secondaryFastScroller?.setRecyclerView(it) }
        // Only the primary list gets a fast-scroll listener.
        primaryFastScroller?.setFastScrollListener(ContactsScrollListener(this))

        binding.contactsToDisplayButtonView.setOnClickListener(ActivityClickListener2(this, 0))

        // Context menus are only registered for ContactsListFragment.
        if (this is ContactsListFragment) {
            primaryRecyclerView?.let { registerForContextMenu(it) }
            secondaryRecyclerView?.let { registerForContextMenu(it) }
        }

        // The filter is posted before the observers are attached. LiveData delivers the latest
        // value when observation starts, so observeContacts runs as soon as the view is active.
        updateContactsFilter()
        listViewModel.pendingUpdates.switchMap { listViewModel.observeContacts() }
            .observe(viewLifecycleOwner) { ContactsCallback(this, 0).invoke(it) }
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again for a recreated view.
        listViewModel.pendingKeys.switchMap { listViewModel.observeSearchResults(it) }
            .observe(viewLifecycleOwner) { ActionHandler(this, 0).invoke(it) }
        // Seeds an empty search key, so the search observer receives an initial result.
        listViewModel.pendingKeys.value = ""

        // Runs in the fragment's lifecycleScope rather than the view's, so it follows the
        // fragment's lifecycle.
        lifecycleScope.launch { observeContactsSyncStatus() }
    }
}

/*
 * Shows the contacts list screen: a main list, a secondary list of large BG contacts, and a
 * favourites child fragment, each with a per-contact context menu. onCreateContextMenu works out
 * which adapter the pressed row belongs to and records it in two flags, and onContextItemSelected
 * reads those flags to fetch the same item again and route the chosen action to injected helpers
 * for calls, SMS, email, chat, meetings, viewing, editing or deleting. A DisplayOptionsReceiver
 * registered in onCreate and unregistered in onDestroy refreshes the contacts when display options
 * change. onResume shows a one-off dialog when a stored preference flag reports that contacts were
 * deleted, then clears the flag.
 */
package com.cysadex.contacts.frontend

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.cp.DTAC_16383.databinding.ContactsListFragmentBinding
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.util.frontend.ContextMenuRecyclerView
import io.sentry.android.replay.capture.b0
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import max.ActionBroadcastReceiver
import max.AppBarOffsetListener
import max.KoinDialogFragment
import max.AppPrefs
import max.ThunkCall as CallContactAction
import max.CallOrTransferHelper
import max.ChatAnalytics
import max.ChatLauncher
import max.DisplayableContact
import max.ContactCallbacks
import max.ContactMatcher
import max.CallRecordLookup as ContactUtils
import max.ContactsContextMenuSetup
import max.ContactsMenuHandler
import max.ContactsRepository
import max.MenuTintHelper
import max.CosManager
import max.DialogButtonListener
import max.EmailComposer
import max.FragmentChecks
import max.FragmentViewBindingDelegate
import max.LogRedactor
import max.Logger2
import max.MeetingHelper
import max.ContactsListChatLambda
import max.ContactInfoMapper
import max.ContactMatcher2
import max.RawContactsRepository
import max.MicrosoftAccountHelper
import max.NameLookupRepo
import max.TrackedEvent
import max.ScreenName
import max.SharedUtils
import max.SmsLauncher
import max.SyncSession
import max.ToastDisplay
import max.VoicemailColumns
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ContactsListFragment : AbstractContactsListFragment() {

    override fun onParentReady(fragmentActivity: FragmentActivity) {
        // The provider is tied to the view lifecycle at RESUMED, so its menu items are present
        // only while the view is resumed and are removed when the view is destroyed.
        fragmentActivity.addMenuProvider(ContactsMenuHandler(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun openContact(contactId: String) {
        session.startContactDetailsActivity(activity, contactId, ScreenName.CONTACTS)
    }

    override fun onLargeContactClicked(view: View, contactBatch: DisplayableContact) {
        // Opens the context menu at the view's right edge, centred vertically; for example, a row
        // 400 wide and 120 high anchors it at (400, 60).
        view.showContextMenu(view.getMeasuredWidth().toFloat(), view.measuredHeight / 2f)
    }

    override val showsHeader: Boolean get() {
        // True only when the engine values exist and their "only_show_contacts_with_numbers" entry
        // is true; null values give false.
        return engine.getValues()?.let { values ->
            VoicemailColumns.getBooleanValue(
                values,
                "only_show_contacts_with_numbers"
            )
        } ?: false
    }

    override fun inflateLayout(inflater: LayoutInflater, group: ViewGroup?): ConstraintLayout {
        return ContactsListFragmentBinding.bind(inflater.inflate(R.layout.contacts_list_fragment, group, false)).root
    }

    override val isAccountSyncEnabled: Boolean get() = true

    /**
     * Set together in onCreateContextMenu so that at most one is true; both false means the row
     * came from the primary list, and onContextItemSelected relies on these to look up the same
     * item again.
     */
    private var isLargeBgListActive = false
    private var isFavouritesListActive = false
    /**
     * Filled in when a large BG contact's menu is built, and used as the target number by that
     * menu's call, SMS and add-contact actions.
     */
    private var largeBgContactNumber: String? = null
    /** Whether the search bar and the list header are shown, as last set by applyListState. */
    private var searchShown = false
    private var headerShown = false
    /**
     * Read by the call, SMS and email actions. A non-empty accountType is added to the call's
     * display name, and a match with the Microsoft account label sends the call through
     * microsoftAccountHelper instead.
     */
    var accountType: String? = null
    var phoneNumber: String? = null
    var emailAddress: String? = null
    /**
     * Read from the engine's "number" value in onCreate and passed to the delete dialog; it stays
     * null when that value or the engine values are missing.
     */
    private var searchNumber: String? = null
    /**
     * These lateinit helpers are created in onCreate, and using any of them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailHelper: EmailComposer
    lateinit var smsHelper: SmsLauncher
    private lateinit var callOrTransferHelper: CallOrTransferHelper
    lateinit var contactsListHelper: MeetingHelper
    val contactsLoader: ContactMatcher by inject()
    val contactsSettings: ContactUtils by inject()
    val imHelper: ImFrontend by inject()
    val contactsMenuHelper: NameLookupRepo by inject()
    val contactsRepository: ContactsRepository by inject()
    /**
     * These are Lazy holders rather than delegated properties, so callers go through .value, which
     * resolves the dependency on first use.
     */
    val rawContactsRepository = inject<RawContactsRepository>()
    val contactDetailsLazy = inject<ContactInfoMapper>()
    private val contactLookupLazy = inject<ContactMatcher2>()
    /** The type label and SMS number of the contact whose context menu is open. */
    var callPhoneType: String? = null
    var smsPhoneNumber: String? = null
    private val errorReporter: ToastDisplay by inject()
    private val integratedChatHelper: ChatLauncher by inject()
    private val microsoftAccountHelper: MicrosoftAccountHelper by inject()
    private var favouritesFragment: FavouritesFragment? = null
    /**
     * Replaced with a freshly built argument set in onViewCreated before it is handed to a
     * restored favourites fragment.
     */
    private var favouritesCallbacks = FavouritesFragment.FragmentArguments()
    private lateinit var displayOptionsChangedReceiver: DisplayOptionsReceiver
    /**
     * Computed once when the fragment instance is constructed, then overwritten with the search
     * visibility in onSearchVisibilityChanged.
     */
    @JvmField var hasContactsToShow: Boolean = hasContactsToRefresh()
    private val listBinding by FragmentViewBindingDelegate(this, ContactsListFragmentBinding::bind)

    override fun setSearchMode(searchMode: Boolean) {
        if (searchMode) {
            // The app bar is not expanded while in search mode
            listBinding.appBarLayout.setExpanded(false, false)
        } else {
            // Otherwise it is expanded only when the list is at position 0
            listBinding.appBarLayout.setExpanded(listScrollPosition == 0, false)
        }

        super.setSearchMode(searchMode)
    }

    override fun onSearchVisibilityChanged(visible: Boolean) {
        // Enable / disable swipe to refresh according to the new visibility
        hasContactsToShow = visible
        // Swipe refresh needs both refreshable accounts and a visible search; for example,
        // visible=false disables it whatever hasContactsToRefresh returns. The fast scroller is
        // hidden, and the search and header flags are passed on unchanged.
        applyListState(
            enableSwipeRefresh = hasContactsToRefresh() && visible,
            showFastScroller = false,
            searchShown = searchShown,
            headerShown = headerShown
        )
    }

    /**
     * Applies the fast scroller and swipe-refresh state to the views right away, and only stores
     * the two visibility flags for later calls to pass back.
     */
    fun applyListState(
        enableSwipeRefresh: Boolean,
        showFastScroller: Boolean,
        searchShown: Boolean,
        headerShown: Boolean
    ) {
        primaryFastScroller?.setFastScrollerVisible(showFastScroller)
        listBinding.swipeRefreshLayout.isEnabled = enableSwipeRefresh
        this.searchShown = searchShown
        this.headerShown = headerShown
    }

    /** Whether the contact whose menu is open may be edited or deleted from here. */
    fun contactPermissions() = session

    /**
     * Blocks the calling thread until the account list is returned. The result is true only when
     * call forwarding is allowed and at least one account exists; it is evaluated during
     * construction, on search visibility changes and on view creation.
     */
    fun hasContactsToRefresh(): Boolean {
        val useCorpDir: Boolean =
            get<CosManager>().isCallForwardingAllowed && runBlocking { accountSelector.getAccounts() }.isNotEmpty()
        return useCorpDir
    }

    /**
     * Places a call to the phoneNumber field, which may be null. When accountType is non-empty,
     * the display name is formatted through contacts_type with both the name and the account type.
     */
    fun callContact(name: String, contactId: String) {
        var displayName = name
        val str = phoneNumber

        val str2 = accountType
        if (!str2.isNullOrEmpty()) {
            displayName = getString(R.string.contacts_type, name, accountType)
        }
        callOrTransferHelper.callOrTransfer(
            str,
            displayName,
            contactId,
            ScreenName.CONTACTS,
            TrackedEvent("Contact call", null)
        )
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Returning false leaves the selection unhandled, so Android can offer it to other
        // fragments.
        if (!FragmentChecks.isShowing(this)) {
            return false
        }
        val itemId = item.itemId
        // The cast fails for any other menuInfo, including null.
        val adapterPosition =
            (item.menuInfo as ContextMenuRecyclerView.RecyclerContextMenuInfo).position
        // The large BG flag is checked before the favourites flag; both were set when the menu was
        // built, so the item comes from the adapter the menu was built for.
        val vu: DisplayableContact? = when {
            isLargeBgListActive -> secondaryAdapter?.getItem(adapterPosition) as DisplayableContact?
            isFavouritesListActive -> favouritesFragment?.adapter?.getItem(adapterPosition) as DisplayableContact?
            else -> primaryAdapter?.getItem(adapterPosition) as DisplayableContact?
        }
        // A row that no longer resolves to a contact still consumes the click, so no other handler
        // acts on it.
        if (vu == null) {
            return true
        }
        val displayContact = vu.displayContact

        // Loads the contact's raw entries on the repository dispatcher and stores them on vu. The
        // job is kept so the delete action can wait for it, because showDeleteDialog reads
        // rawContacts. It runs for every menu item, not only for delete.
        val rawContactsFetch = lifecycleScope.launch {
            vu.rawContacts =
                withContext(contactsRepository.dispatcher) {
                    rawContactsRepository.value.contactsDao.fetchContacts(vu.displayContact.contactId)
                }
        }
        return when {
            // This check matches the one in onCreateContextMenu, so the item IDs handled here
            // belong to the large BG menu that was inflated there.
            vu.hasDefaultEntry() -> {
                val name = displayContact.displayName
                when (itemId) {
                    R.id.large_bg_contact_context_menu_call -> {
                        LOG.info("Clicked 'Call large BG contact'")
                        // Uses the number looked up when the menu was built, with no display name
                        // or contact ID.
                        callOrTransferHelper.callOrTransfer(
                            largeBgContactNumber,
                            null,
                            null,
                            ScreenName.CONTACTS,
                            TrackedEvent("Contact call", null)
                        )
                        true
                    }
                    R.id.large_bg_contact_context_menu_sms -> {
                        LOG.info("Clicked 'SMS large BG contact'")
                        smsHelper.sendSms(
                            null,
                            largeBgContactNumber,
                            ScreenName.CONTACTS
                        )
                        true
                    }
                    R.id.large_bg_contact_context_menu_add_contact -> {
                        LOG.info("Clicked 'Add large BG contact'")
                        session.createContact(
                            activity,
                            largeBgContactNumber,
                            -1,
                            name,
                            ScreenName.CONTACTS
                        )
                        true
                    }
                    else -> true
                }
            }
            else -> {
                val contactId = displayContact.contactId
                val name = displayContact.displayName
                when (itemId) {
                    R.id.contacts_context_menu_call -> {
                        LOG.info("Clicked 'Call'")
                        // For the Microsoft account type, the call is handed to
                        // microsoftAccountHelper as a CallContactAction with the name and contact
                        // ID, and the early return skips callContact.
                        if (accountType == getString(R.string.contacts_microsoft_account)) {
                            microsoftAccountHelper.handleCall(
                                requireActivity(),
                                CallContactAction(
                                    this,
                                    name,
                                    contactId,
                                    0
                                )
                            )
                            return true
                        }
                        callContact(name, contactId)
                        true
                    }
                    R.id.contacts_context_menu_integrated_chat -> {
                        LOG.info("Clicked 'Reply with Chat'")
                        integratedChatHelper.openOneToOneChat(
                            requireActivity(),
                            contactId
                        )
                        // The chat-opened event is recorded after the one-to-one chat has been
                        // launched.
                        ChatAnalytics.onChatOpened(getFeatureFlags2().tracker, ScreenName.CONTACTS)
                        true
                    }
                    R.id.contacts_context_menu_sms -> {
                        LOG.info("Clicked 'SMS'")
                        smsHelper.sendSms(
                            contactId,
                            phoneNumber,
                            ScreenName.CONTACTS
                        )
                        true
                    }
                    R.id.contacts_context_menu_meeting -> {
                        LOG.info("Clicked 'Invite to Meeting'")
                        // Runs the meeting invite as a coroutine in lifecycleScope, so it is
                        // cancelled if the fragment's lifecycle is destroyed first.
                        lifecycleScope.launch(block = ContactsListChatLambda(this, name, contactId, null))
                        true
                    }
                    R.id.contacts_context_menu_email -> {
                        LOG.info("Clicked 'Email'")
                        emailHelper.openComposer(
                            emailAddress,
                            ScreenName.CONTACTS
                        )
                        true
                    }
                    R.id.contacts_context_menu_view_contact -> {
                        LOG.info("Clicked 'View contact'")
                        session.startContactDetailsActivity(activity, contactId, ScreenName.CONTACTS)
                        true
                    }
                    R.id.contacts_context_menu_edit_contact -> {
                        LOG.info("Clicked 'Edit contact'")
                        session.editContact(
                            requireActivity(),
                            vu,
                            ScreenName.CONTACTS
                        )
                        true
                    }
                    R.id.contacts_context_menu_delete_contact -> {
                        // Deletion is skipped while the UI is being driven by the monkey test
                        // tool, but the click is still consumed.
                        if (!ActivityManager.isUserAMonkey()) {
                            LOG.info("Clicked 'Delete contact'")
                            lifecycleScope.launch {
                                // Waits for the raw contacts to load so that showDeleteDialog sees
                                // the contact's full entry list.
                                rawContactsFetch.join()
                                showDeleteDialog(vu, contactId)
                            }
                        }
                        true
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * If every raw entry is a default one, including when the list is empty (all() is then true),
     * the dialog gets a null contact ID. For example, two default entries give null, while one
     * non-default entry passes the ID through.
     */
    private fun showDeleteDialog(contactBatch: DisplayableContact, id: String) {
        val onlyHasDefaultContacts = contactBatch.rawContacts.all {
            it.isDefault()
        }

        // The chat address of the contact's chat entry (null without one), which the dialog removes from the roster (guess: as the details screen passes its chat contact's jid).
        val contactsName: String? = contactBatch.rawContacts.firstOrNull { it.contactType == max.ContactType.IM }?.data?.chatAddress
        val contactId: String? = if (onlyHasDefaultContacts) null else id
        // Passes the resolved SyncSession, the searchNumber read in onCreate, no value for the
        // fifth argument, and lifecycleScope for the dialog's work.
        DeleteContactDialogFragment.DeleteDialogBuilder.buildDeleteDialog(
            getSettings().value,
            context,
            contactId,
            searchNumber,
            null,
            lifecycleScope,
            contactsName
        ).show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The meeting helper is built from the parent activity, the engine and the settings.
        contactsListHelper =
            MeetingHelper(parent, engine, settings)

        // Register the receiver that handles contact display options changes.
        val receiver = DisplayOptionsReceiver()
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // fragment lifetime, not just the view's.
        receiver.register()
        displayOptionsChangedReceiver = receiver

        engine.getValues()?.let { searchNumber = it.getAsString("number") }

        // Each helper is resolved through Koin with the parent activity as its parameter.
        emailHelper = get<EmailComposer> { parametersOf(parent) }
        callOrTransferHelper = get<CallOrTransferHelper> { parametersOf(parent) }
        smsHelper = get<SmsLauncher> { parametersOf(parent) }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        info: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, view, info)
        val adapterPosition = (info as ContextMenuRecyclerView.RecyclerContextMenuInfo).position
        val recyclerView = view as ContextMenuRecyclerView
        // The view's adapter is compared against each list's adapter to find the source list. If
        // none matches, no menu is inflated and the flags keep their previous values.
        val contactBatch = when (recyclerView.adapter) {
            secondaryAdapter -> {
                isLargeBgListActive = true
                isFavouritesListActive = false
                secondaryAdapter?.getItem(adapterPosition) as DisplayableContact?
            }
            primaryAdapter -> {
                isLargeBgListActive = false
                isFavouritesListActive = false
                primaryAdapter?.getItem(adapterPosition) as DisplayableContact?
            }
            favouritesFragment?.adapter -> {
                isFavouritesListActive = true
                isLargeBgListActive = false
                favouritesFragment?.adapter?.getItem(adapterPosition) as DisplayableContact?
            }
            else -> null
        }
        if (contactBatch != null) {
            val menuInflater = parent.menuInflater
            val name = contactBatch.displayContact.displayName
            menu.setHeaderTitle(name)
            if (contactBatch.hasDefaultEntry()) {
                b0.i("Show context menu for large BG contact ", LogRedactor.redactValue(name), LOG)
                menuInflater.inflate(
                    R.menu.contact_list_large_bg_context_menu,
                    menu
                )
                // The SMS item is hidden when the SMS helper reports SMS as unavailable.
                menu.findItem(R.id.large_bg_contact_context_menu_sms).isVisible =
                    smsHelper.isSmsAvailable()
                // Blocks the UI thread until the lookup finishes, so the number is ready before
                // any menu item can be chosen.
                largeBgContactNumber = runBlocking {
                    contactLookupLazy.value.getMatchedName(
                        contactBatch.displayContact.contactId
                    )
                }
            } else {
                b0.i("Show context menu for contact ", LogRedactor.redactValue(name), LOG)
                menuInflater.inflate(
                    R.menu.contact_list_context_menu,
                    menu
                )

                MenuTintHelper.tint(menu)

                // Runs ContactsContextMenuSetup with this fragment, the contact and the menu in
                // lifecycleScope, so it continues after this method returns.
                lifecycleScope.launch(
                    block = ContactsContextMenuSetup(
                        this@ContactsListFragment, contactBatch,
                        menu, null
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate; the fast scrollers are cleaned up before the
        // base class is destroyed.
        displayOptionsChangedReceiver.unregister()
        primaryFastScroller?.cleanup()
        secondaryFastScroller?.cleanup()
        super.onDestroy()
    }

    override fun onResume() {
        // The flag is read through AppPrefs.prefs and cleared through AppPrefs.INSTANCE. It is
        // reset whether or not the dialog could be shown, so the notice appears only once.
        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.ContactDeleted", false)) {
            val transaction = requireFragmentManager().beginTransaction()
            transaction.addToBackStack(null)
            // The current contact limit from the CoS settings is passed to the dialog through its
            // arguments.
            val maxNumContacts = get<CosManager>().loader.currentSettings.maxNumContacts
            val newFragment = DeleteDialog()
            val bundle = Bundle()
            bundle.putInt("maxNumContacts", maxNumContacts)
            newFragment.arguments = bundle
            newFragment.setTargetFragment(this, 0)
            try {
                // Showing the dialog can throw, for example after the activity's state has been
                // saved. In that case the same text is shown as a toast instead.
                newFragment.show(transaction, "SilentContactDeletionDialog")
            } catch (e1: Exception) {
                LOG.log(5, "Got exception $e1 trying to show dialog")

                // Rather than show the dialog which we tried and failed to show, just push an
                // error message into the UI
                val message = newFragment.excessContactsMessage ?: getString(R.string.contacts_deleted_excess,
                    getString(R.string.BRAND_NAME),
                    maxNumContacts)
                if (message != null) {
                    errorReporter.showMessage(message)
                }
            }
            AppPrefs.INSTANCE.putBoolean("com.cysadex.cp.DTAC_16383.ContactDeleted", false)
        }
        super.onResume()
    }

    class DeleteDialog : KoinDialogFragment() {
        var excessContactsMessage: String? = null

        override fun onCreateDialog(bundle: Bundle?): Dialog {
            super.onCreateDialog(bundle)
            // Falls back to 1000 when the argument is missing.
            val maxNumContacts = requireArguments().getInt("maxNumContacts", 1000)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setIcon(R.drawable.alert_dialog_icon)
            builder.setTitle(R.string.contacts_deleted_excess_title)
            val message: String = getString(R.string.contacts_deleted_excess,
                getString(R.string.BRAND_NAME),
                maxNumContacts)
            // Stored so that onResume's fallback can reuse the exact text.
            excessContactsMessage = message
            builder.setMessage(message)
            builder.setPositiveButton(R.string.global_OK, DialogButtonListener(2))
            return builder.create()
        }

        /**
         * Pressing back or cancelling in any other way just dismisses the dialog after logging.
         */
        override fun onCancel(dialog: DialogInterface) {
            LOG.info("Clicked 'Back' to dismiss contact deletion dialog")
            dialog.dismiss()
        }
    }

    /** The session that a contact deletion finishes with (SyncSession), as the delete dialog takes it. */
    private val deleteSession = inject<SyncSession>()

    /**
     * Returns the Lazy holder itself; showDeleteDialog resolves it with .value.
     */
    private fun getSettings() = deleteSession

    /** The analytics that the chat-opened event goes to. */
    private fun getFeatureFlags2() = eventBus

    /** The display options changed: a resumed list applies them now; otherwise onResume does. */
    private fun setReloadRequired(required: Boolean) {
        // When the list is not resumed, nothing is applied here.
        if (required && isResumed) updateContactsFilter()
    }

    /**
     * Listens for the contacts display-options-changed action; the register and unregister calls
     * come from ActionBroadcastReceiver.
     */
    private inner class DisplayOptionsReceiver :
        ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CONTACTS_DISPLAY_OPTIONS_CHANGED") {

        override fun onReceive(context: Context, intent: Intent) {
            LOG.log(4, "Received contacts display options changed broadcast")

            // Pick up the changed display options by reloading the contacts.
            setReloadRequired(true)
            // The refresh runs even when the fragment is not resumed, unlike the filter update.
            refreshContacts()
        }
    }

    companion object {
        /**
         * Shared by the fragment and its nested DeleteDialog.
         */
        @JvmField val LOG = Logger2(
            ContactsListFragment::
            class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // passed to the favourites fragment as arguments
        val args = FavouritesFragment.FragmentArguments()
        args.host = this
        args.listener = ContactCallbacks(this, 1)
        args.scrollPosition = 0
        favouritesCallbacks = args

        // On a fresh start, a new favourites fragment is added under a tag. After recreation, the
        // fragment manager has already restored it, so it is found by that tag instead of being
        // added twice.
        if (null == savedInstanceState) {
            val fragment = FavouritesFragment()
            fragment.applyArguments(args)
            favouritesFragment = fragment

            // finally, add the favourites fragment to the view
            val transaction = childFragmentManager.beginTransaction()
            // Lets the fragment manager reorder and optimise the operations in this transaction.
            transaction.setReorderingAllowed(true)
            favouritesFragment?.let {
                transaction.add(
                    R.id.favouritesFragmentContainer,
                    it,
                    "favourites_fragment"
                )
            }
            transaction.commit()
        } else {
            // The tag lookup is accepted only if it is a FavouritesFragment. It is then given the
            // new host and listener and marked as needing a refresh.
            childFragmentManager.findFragmentByTag("favourites_fragment").takeIf { it is FavouritesFragment }?.let {
                (it as FavouritesFragment).applyArguments(favouritesCallbacks)
                it.needsRefresh = true
                favouritesFragment = it
            }
        }

        // Assigns the layout to the base class's swipeRefresh property.
        swipeRefresh = listBinding.swipeRefreshLayout

        listBinding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Swipe refresh is only enabled when there are contacts to refresh
        val refreshLayout = listBinding.swipeRefreshLayout
        // This is the initial state only; applyListState changes it later based on search
        // visibility.
        refreshLayout.isEnabled = hasContactsToRefresh()
        refreshLayout.setOnRefreshListener { refreshContacts() }
    }
}

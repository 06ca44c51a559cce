/*
 * Base fragment for a searchable, selectable contact list; subclasses supply the titles, the
 * filter, setupViews and setupList. onCreate seeds the selection from the "recipients" argument.
 * onViewCreated wires the toolbar, the search field and three LiveData chains on
 * ContactsRepository instances from secondaryService: the contact list, the count shown in the
 * title, and search results driven by pendingKeys. onStart writes the titles through binding,
 * which exists once the view is created.
 */
package max

import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMRecipient
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder
import androidx.recyclerview.widget.RecyclerView
import max.FragmentChecks.isAttached

abstract class ContactListFragment<T : ContactSelectAdapter> : AddViewContactsFragment() {
    var createIfEmpty: Boolean = false
    @JvmField var titleView: TextView? = null
    /**
     * Insertion-ordered, so recipients keep the order they were added in; adding an IMRecipient
     * that is already present, going by its equals, changes nothing.
     */
    @JvmField val selected: MutableSet<IMRecipient> = LinkedHashSet<IMRecipient>()
    /**
     * Taken from selected.size in setRecipients only; later changes to selected leave it as it
     * was.
     */
    var recipientCount: Int = 0

    /** The size of the last search result list shown, so a longer one scrolls back to the top. */
    @JvmField var previousCount: Int = 0
    /**
     * Written to the saved state under the key "with numbers only".
     */
    var withNumbersOnly: Boolean = false

    /** The list's adapter. */
    val adapter: RecyclerView.Adapter<*>? get() = contactsAdapter


    /**
     * Replaces rather than merges: the selection is cleared first, and equal recipients collapse,
     * so three recipients of which two are equal give recipientCount 2.
     */
    open fun setRecipients(recipients: ArrayList<IMRecipient>) {
        selected.clear()
        selected.addAll(recipients)
        this.recipientCount = selected.size
        LOG.i("Choose Contacts starts with: " + recipients.toTypedArray<IMRecipient>().contentToString())
    }

    @get:StringRes
    abstract val titleResId: Int

    @get:StringRes
    abstract val toolbarTitleResId: Int
    /**
     * Returning null keeps the repository's current filterState (see onViewCreated).
     */
    abstract fun createFilter(): ContactsFilterParameters?
    open fun isReadOnly(): Boolean {
        return false
    }

    /**
     * The menu provider is bound to the view lifecycle and is active only while RESUMED.
     */
    final override fun onParentReady(activity: FragmentActivity) {
        activity.addMenuProvider(
            MenuActionHandler(this, 0),
            getViewLifecycleOwner(),
            Lifecycle.State.RESUMED
        )
    }

    abstract fun setupList()

    abstract fun setupViews()

    /** Redraws the views that show the selection, after it changed. */
    fun refreshSelection() = setupViews()

    /**
     * Every long-pressed row gets the same single item, whatever row was pressed.
     */
    final override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu.add(R.string.contacts_view_contact)
    }

    /**
     * The menu position indexes the adapter's current list. Nothing opens when the adapter is not
     * a ContactSelectAdapter or the contact has no id. False is returned even after a contact is
     * opened.
     */
    final override fun onContextItemSelected(item: MenuItem): Boolean {
        if (isAttached(this)) {
            val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
            val contactsAdapter = adapter as? ContactSelectAdapter
            run {
                var contact: DisplayableContact? = null
                if (contactsAdapter != null) {
                    contact = contactsAdapter.differ.currentList[info.position]
                }
                val contactId = contact?.contact?.contactId
                if (contactId != null) {
                    viewContact(
                        requireActivity(),
                        contactId,
                        eventBus,
                        isReadOnly(),
                        getCurrentTab()
                    )
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        // With no argument bundle or no "recipients" list, the selection stays empty.
        val arg: ArrayList<IMRecipient>? = if (args != null)
            args.getParcelableArrayList<IMRecipient>("recipients")
        else
            null
        if (arg != null) setRecipients(arg)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("with numbers only", withNumbersOnly)
    }

    /**
     * Runs on every start, so both title views are reset to titleResId each time.
     */
    final override fun onStart() {
        super.onStart()
        (binding!!.emptyContainer.title as TextView).setText(this.titleResId)
        val view = titleView
        if (view != null) {
            view.setText(this.titleResId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the recycler lets long presses open the menu built in onCreateContextMenu.
        registerForContextMenu(binding!!.contactsRecycler)
        binding!!.addSelectedButton.setOnClickListener(View.OnClickListener { createGroup() })
        setupViews()
        // Keeps the keyboard hidden when the window opens; onSearchIconPressed brings it up when
        // the search icon is pressed.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        searchField = binding!!.searchFromListToolbar.searchText
        // DelegatingAction 3 gives the watcher's parameters: the sample period and this list's search.
        @Suppress("UNCHECKED_CAST")
        searchField?.addTextChangedListener(get<ThrottleTextWatcher>(parameters =
                DelegatingAction(
                    this, 3
                ) as () -> ParametersHolder
        ))
        val toolbar: MaxToolbar = binding!!.addViewContactsToolbar
        (activity as? BaseActivity)!!.setSupportActionBar(toolbar)
        toolbar.showNavigationIcon()
        toolbar.setNavigationOnClickListener(View.OnClickListener { v: View? -> activity?.onBackPressed() })
        toolbar.setTitle(this.toolbarTitleResId)
        binding!!.searchFromListToolbar.searchIcon
            .setOnClickListener(View.OnClickListener { v: View? -> onSearchIconPressed() })
        // Assigned here, so onStart can set the title on it.
        titleView = binding!!.emptyContainer.title as TextView
        val contactsRepository: ContactsRepository = secondaryService.value
        // A null filter from createFilter keeps whatever filter the repository already has.
        contactsRepository.filterState = createFilter() ?: contactsRepository.filterState
        // The value is set before the observers below attach; LiveData hands it to them when they
        // start observing, which starts the first load of the list and the count.
        contactsRepository.pendingUpdates.value = Unit
        // The list itself: each result goes to the adapter (LambdaAdapter kind 1 hides the progress).
        contactsRepository.pendingUpdates.switchMap { contactsRepository.observeContacts() }
            .observe(getViewLifecycleOwner(), LambdaAdapter(1, this, binding!!)::invoke)
        val countRepository: ContactsRepository = secondaryService.value
        // distinctUntilChanged drops repeated counts, so the title is rebuilt only when the count
        // changes. It combines that count with the adapter's item count at that moment, and the
        // adapter must be a ContactSelectAdapter.
        countRepository.pendingUpdates.switchMap { countRepository.observeContactsCount() }
            .distinctUntilChanged()
            .observe(getViewLifecycleOwner()) { contactsCount ->
            val contactsSelectAdapter = adapter as ContactSelectAdapter
            binding!!.contactTitle.setText(
                contactsSelectAdapter.createTitleString(
                    contactsCount,
                    contactsSelectAdapter.itemCount
                )
            )
        }
        val keysRepository: ContactsRepository = secondaryService.value
        // Whenever pendingKeys changes, its search results are shown (ContactCallback kind 2); the
        // selection stays as it is.
        keysRepository.pendingKeys.switchMap { keysRepository.observeSearchResults(it) }
            .observe(getViewLifecycleOwner(), ContactCallback(2, this, binding!!)::invoke)
    }

    /** The add-selected button: the subclass takes the picked recipients on (setupList). */
    private fun createGroup() {
        LOG.info("Clicked 'Add selected' button")
        setupList()
    }

    /** Opens the search bar in place of the toolbar, with the keyboard up on its field. */
    fun onSearchIconPressed() {
        LOG.info("Clicked 'Search contacts' button")
        // The toolbar is hidden and the search bar shown in its place before focus and the
        // keyboard move to the field; searchField is null-checked because onViewCreated assigns
        // it.
        binding!!.addViewContactsToolbar.visibility = View.GONE
        binding!!.searchFromListToolbar.toolbarLayout.visibility = View.VISIBLE
        searchField?.requestFocus()
        InputMethodUtils.showKeyboard(searchField)
        setSearchVisible(true)
    }

    companion object {
        @JvmField val LOG: Logger = Logger(ContactListFragment::class.java)
    }
}

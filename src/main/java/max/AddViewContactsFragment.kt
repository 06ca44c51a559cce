/*
 * Base fragment for a contacts screen with two lists: the main contact list and a search-result
 * list shown in its place. onCreateView inflates the layout and builds the binding by hand,
 * checking each required child view and throwing with the name of the first one that is missing.
 * onViewCreated then gives each list its own adapter from createAdapter and shows the progress
 * view. The binding is non-null only between a successful onCreateView and onDestroyView.
 * setSearchVisible swaps between the two lists and shows or hides the empty-state container. Two
 * services are resolved lazily from a Koin scope.
 */
@file:OptIn(KoinInternalApi::class)

package max

import androidx.viewbinding.ViewBindings
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.util.frontend.ContextMenuRecyclerView

/**
 * Subclasses only have to supply createAdapter; the view and binding lifecycle is handled here.
 */
abstract class AddViewContactsFragment : BaseFragment() {
    companion object {
        private val logger = Logger(AddViewContactsFragment::class.java)
        /**
         * Exposes the same logger as a plain static field for Java callers.
         */
        @JvmField val log = logger
    }


    /**
     * Set in onViewCreated to the adapter of the main list.
     */
    var contactsAdapter: RecyclerView.Adapter<*>? = null
    var savedIndex = 0
/**
 * The !! uses in setSearchVisible and onViewCreated rely on this being set, so they fail with a
 * NullPointerException outside the view lifecycle.
 */
@JvmField
    var binding: AddContactsBinding? = null
/**
 * Not assigned in this class; setSearchVisible clears its text when search is shown and does
 * nothing if it is null.
 */
@JvmField
    var searchField: TextInputEditText? = null

    /**
     * A separate instance from contactsAdapter. Its item count decides whether the empty state
     * appears while searching.
     */
    var searchAdapter: RecyclerView.Adapter<*>? = null



    /**
     * Called twice per onViewCreated, once for each of the two recyclers.
     */
    abstract fun createAdapter(): RecyclerView.Adapter<*>

    /**
     * Showing search starts with an empty query. Hiding it clears the selection, but only when the
     * search adapter is a ContactSelectAdapter.
     */
    public fun setSearchVisible(shouldVisible: Boolean) {
        val searchLayout = binding!!.searchContactRecycler
        logger.info("Clicked search")
        if (shouldVisible) {
            searchField?.setText(Editable.Factory().newEditable(""))
        } else {
            (searchAdapter as? ContactSelectAdapter)?.selectedContacts?.setValue(emptyList())
        }
        // INVISIBLE rather than GONE keeps the hidden list's layout space.
        searchLayout.visibility = if (!shouldVisible) View.INVISIBLE else View.VISIBLE
        // Derived from the search list's visibility, so exactly one of the two lists is visible at
        // a time.
        binding!!.contactsRecycler.visibility = if (searchLayout.visibility != View.VISIBLE) View.VISIBLE else View.INVISIBLE
        // A null adapter counts as zero items. For example, shown with 0 results makes the empty
        // container VISIBLE, shown with 3 results makes it GONE, and hidden always makes it GONE.
        if (!shouldVisible || (searchAdapter?.itemCount ?: 0) > 0) {
            (binding!!.emptyContainer.root as RelativeLayout).visibility = View.GONE
        } else {
            (binding!!.emptyContainer.root as RelativeLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Resolved on first access from the fragment's own Koin scope when it is a KoinScopeComponent,
     * and otherwise from the global root scope. SYNCHRONIZED makes concurrent first accesses
     * resolve only once.
     */
    val secondaryService: Lazy<ContactsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragment = this@AddViewContactsFragment
        (if (fragment is KoinScopeComponent) fragment.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
            .get(ContactsRepository::class, null, null)
    }


    /**
     * Uses the same scope lookup as secondaryService, but through a private delegated property.
     */
    private val primaryService: PhoneFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragment = this@AddViewContactsFragment
        (if (fragment is KoinScopeComponent) fragment.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
            .get(PhoneFormatter::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The result of the super call is discarded; the returned view is the one inflated below.
        super.onCreateView(inflater, group, bundle)
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val inflatedView =
            inflater.inflate(R.layout.add_view_contact_list_fragment, group, false)
        // Id of the required view being looked up, reported if it is missing
        var missingId = R.id.addSelectedButton
        // Before each lookup, missingId is set to that view's ID, so the throw at the end names
        // the first view that was not found. Because of the nesting, later views are only looked
        // up once all earlier ones exist.
        val listContainer =
            ViewBindings.findChildViewById(inflatedView, R.id.addSelectedButton) as MaterialButton?
        if (listContainer != null) {
            missingId = R.id.add_view_contacts_toolbar
            val container3ContentItemView =
                ViewBindings.findChildViewById(inflatedView, R.id.add_view_contacts_toolbar) as MaxToolbar?
            if (container3ContentItemView != null) {
                missingId = R.id.contacts_recycler
                val contactListRecycler =
                    ViewBindings.findChildViewById(inflatedView, R.id.contacts_recycler) as ContextMenuRecyclerView?
                if (contactListRecycler != null) {
                    missingId = R.id.empty_container
                    val emptySearchLayout =
                        ViewBindings.findChildViewById(inflatedView, R.id.empty_container) as View?
                    if (emptySearchLayout != null) {
                        // The children of the empty container are checked inside the container
                        // itself, and a failure is reported right here.
                        var missingEmptyId = R.id.empty_message_list
                        var emptyTextView: TextView? = null
                        // The image view must exist but is not kept; only the text view goes into
                        // the binding.
                        if (ViewBindings.findChildViewById(emptySearchLayout, R.id.empty_message_list) as ImageView? != null) {
                            missingEmptyId = R.id.emptyText
                            emptyTextView =
                                ViewBindings.findChildViewById(emptySearchLayout, R.id.emptyText) as TextView?
                        }
                        if (emptyTextView == null) {
                            val resourceName = emptySearchLayout.resources.getResourceName(missingEmptyId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        val emptyBinding = LayoutBinding(0, emptyTextView, emptySearchLayout as RelativeLayout)
                        missingId = R.id.im_progress_bar
                        val searchSpinner =
                            ViewBindings.findChildViewById(inflatedView, R.id.im_progress_bar) as View?
                        if (searchSpinner != null) {
                            // A view of another type fails here with a ClassCastException, not the
                            // missing-view exception.
                            val progressLayout = searchSpinner as LinearLayout
                            val progressBinding = LayoutBinding(1, progressLayout, progressLayout)
                            missingId = R.id.invite_button_container
                            val searchButtonContainer =
                                ViewBindings.findChildViewById(inflatedView, R.id.invite_button_container) as FrameLayout?
                            if (searchButtonContainer != null) {
                                missingId = R.id.searchContactRecycler
                                val searchContactRecycler =
                                    ViewBindings.findChildViewById(inflatedView, R.id.searchContactRecycler) as ContextMenuRecyclerView?
                                if (searchContactRecycler != null) {
                                    missingId = R.id.search_from_list_toolbar
                                    val searchToolbar =
                                        ViewBindings.findChildViewById(inflatedView, R.id.search_from_list_toolbar) as View?
                                    if (searchToolbar != null) {
                                        // Same as above: this view must actually be a
                                        // SearchToolbar.
                                        val toolbarBinding = searchToolbar as SearchToolbar
                                        missingId = R.id.separator
                                        // The separator and toolbarContainer views are required to
                                        // exist but are not stored in the binding.
                                        if (ViewBindings.findChildViewById(inflatedView, R.id.separator) as View? != null) {
                                            missingId = R.id.toolbarContainer
                                            if (ViewBindings.findChildViewById(inflatedView, R.id.toolbarContainer) as LinearLayout? != null) {
                                                val root = inflatedView as ConstraintLayout
                                                // Assigned only after every required view has been
                                                // found, so a partial binding is never stored.
                                                binding = AddContactsBinding(root, listContainer, container3ContentItemView, contactListRecycler, emptyBinding, progressBinding, searchButtonContainer, searchContactRecycler, toolbarBinding)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup in the chain fails, with missingId naming that first missing
        // view.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Final, so no subclass can skip releasing the view references once the view is gone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requires onCreateView to have returned normally.
        val addContactsBinding = this@AddViewContactsFragment.binding!!
        val contactsRecycler = addContactsBinding.contactsRecycler
        // With no item animator, list updates are not animated.
        contactsRecycler.setItemAnimator(null)
        contactsRecycler.setHasFixedSize(true)
        // Only the main list gets a context menu.
        this.registerForContextMenu(contactsRecycler)
        val searchContactRecycler = addContactsBinding.searchContactRecycler
        searchContactRecycler.setItemAnimator(null)
        contactsAdapter = createAdapter()
        contactsRecycler.setAdapter(contactsAdapter)
        searchAdapter = createAdapter()
        searchContactRecycler.setAdapter(searchAdapter)
        (addContactsBinding.imProgressBar.view as LinearLayout).visibility = View.VISIBLE
    }
}

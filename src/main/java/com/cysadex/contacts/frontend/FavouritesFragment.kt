/*
 * Shows the favourite contacts in a RecyclerView and keeps that list in line with the contact
 * filter held by the injected ContactsRepository. Filter changes come in two ways: onStart calls
 * refreshDisplayOptions, and a display-options broadcast makes DisplayOptionsReceiver call it as
 * well. Either way, refreshDisplayOptions pushes new filter parameters into the repository.
 * onViewCreated watches those parameters, re-queries favourites whenever they change, and hands
 * each result to the adapter. The host should call applyArguments before the view is created,
 * because onViewCreated reads the layout, listener, scroll and colour settings that it stores. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.cysadex.contacts.frontend

import android.content.ContentValues
import com.cysadex.engine.MailboxStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysadex.cp.DTAC_16383.R
import max.ActionBroadcastReceiver
import max.BaseFragment
import max.ContactCallbacks
import max.ContactListAdapter
import max.ContactsFilterParameters
import max.ContactsRepository
import max.FavouritesFragmentBinding
import max.FavouritesLoadedListenerWrapper
import max.Logger3
import max.FragmentViewBindingDelegate
import max.VoicemailColumns
import org.koin.android.ext.android.inject

// The mailbox values under the name this fragment reads them by.
private fun MailboxStore.getContentValues(): ContentValues? = getValues()

// Fragment which displays the favourite contacts
class FavouritesFragment : BaseFragment() {
    private val viewModel: ContactsRepository by inject()

    val binding by FragmentViewBindingDelegate(this, FavouritesFragmentBinding::bind)

    // One adapter instance outlives view recreation, so the list contents and click listener it
    // holds carry over to the next view. onViewCreated attaches it only when the RecyclerView has
    // no adapter or when needsRefresh is set.
    @JvmField val adapter = ContactListAdapter()

    /* When enabled, the displayed contacts are registered for a context menu */
    private var contextMenuEnabled = true
    /* When enabled, the favourites list will take up the full height available in the view */
    private var fullHeight = false
    /* Resource id for the background colour of the fragment */
    private var backgroundColorRes: Int? = null

    private lateinit var displayOptionsChangedReceiver: DisplayOptionsReceiver

    // When true, the next onViewCreated reattaches the adapter and registers the context menu
    // again even if the RecyclerView already has an adapter. onViewCreated clears the flag once it
    // has finished.
    var needsRefresh = false

    override fun onStart() {
        super.onStart()
        refreshDisplayOptions()
    }

    // Builds the filter from the mailbox store's values. If the store has no values,
    // onlyShowContactsWithNumbers falls back to false.
    fun refreshDisplayOptions() {
        viewModel.setContactsFilterParams(
            ContactsFilterParameters(
                onlyShowContactsWithNumbers =
                engine.getContentValues()?.let {
                    VoicemailColumns.getBooleanValue(it, "only_show_contacts_with_numbers")
                } ?: false,
            )
        )
    }

    private var hostActivity: Activity? = null
    private var hostFragment: Fragment? = null
    private var listener: ContactCallbacks? = null
    private var scrollPosition: Int? = null

    class FragmentArguments {
        var host: Any? = null
        var listener: ContactCallbacks? = null
        var scrollPosition: Int = 0
        var fullHeight: Boolean = false
        var contextMenuEnabled: Boolean = true
        @ColorRes var backgroundColorRes: Int = R.color.LIST_BKG_COLOR
    }

    // Every field is first reset to its default, so nothing from an earlier call survives.
    // backgroundColorRes is the exception, but it is always overwritten from args. A host that is
    // neither an Activity nor a Fragment is ignored. That leaves both host references null, and
    // context menu creation then does nothing.
    fun applyArguments(args: FragmentArguments) {
        hostActivity = null
        hostFragment = null
        this.listener = null
        scrollPosition = null
        contextMenuEnabled = true
        fullHeight = false
        selection = null
        needsRefresh = false
        this.listener = args.listener
        args.host?.let {
            when (it) {
                is Activity -> this.hostActivity = it
                is Fragment -> this.hostFragment = it
            }
        }
        this.scrollPosition = args.scrollPosition
        this.contextMenuEnabled = args.contextMenuEnabled
        this.fullHeight = args.fullHeight
        this.backgroundColorRes = args.backgroundColorRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than with the view means broadcasts still refresh the filter
        // while the view is destroyed. onDestroy relies on this lateinit field having been set
        // here.
        displayOptionsChangedReceiver = DisplayOptionsReceiver().apply { register() }
    }

    override fun onDestroy() {
        super.onDestroy()
        displayOptionsChangedReceiver.unregister()
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        // At most one of the two hosts is non-null after applyArguments, so only that host builds
        // the menu.
        hostActivity?.onCreateContextMenu(menu, view, menuInfo)
        hostFragment?.onCreateContextMenu(menu, view, menuInfo)
    }

    @JvmField var selection: FavouritesLoadedListenerWrapper? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // switchMap runs getFavourites again for each new set of filter parameters. Observing with
        // viewLifecycleOwner ends the observation when this view is destroyed, so a recreated view
        // does not add a second observer.
        viewModel.contactsFilterParams.switchMap(viewModel::getFavourites)
            .observe(viewLifecycleOwner) { favourites ->
                adapter.submitList(favourites)
            }

        // Captured before any layout work, because the flag is cleared at the end of this method.
        val needRefresh = needsRefresh

        val params = binding.rvContactsFavourites.layoutParams

        binding.header.visibility = if (fullHeight) View.GONE else View.VISIBLE
        binding.tvEmptyFavourites.visibility = if (fullHeight) View.GONE else View.VISIBLE
        binding.barrier.visibility = if (fullHeight) View.GONE else View.VISIBLE
        binding.border.visibility = if (fullHeight) View.GONE else View.VISIBLE

        // In full-height mode the list fills its parent and the header, empty text, barrier and
        // border are hidden. The click listener is set only in the other mode.
        if (fullHeight) {
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listener?.let {
                adapter.clickListener = it
            }
        }
        binding.rvContactsFavourites.layoutParams = params

        adapter.useAlternateLayout = fullHeight

        val layoutManager = LinearLayoutManager(context)
        // scrollPosition stays null until applyArguments runs. After that it is 0 unless args
        // gives another value.
        scrollPosition?.let { layoutManager.scrollToPosition(it) }
        binding.rvContactsFavourites.layoutManager = layoutManager

        val rv = binding.rvContactsFavourites
        // The context menu is registered only when the adapter is attached, so it follows the same
        // once-per-view or refresh rule.
        if (rv.adapter == null || needRefresh) {
            if (contextMenuEnabled) {
                registerForContextMenu(rv)
            }
            binding.rvContactsFavourites.adapter = adapter
        }

        // Stays null until applyArguments runs. FragmentArguments defaults it to LIST_BKG_COLOR.
        backgroundColorRes?.let {
            this.view?.setBackgroundColor(requireContext().getColor(it))
        }

        needsRefresh = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The super result is discarded. The view is inflated with attachToRoot set to false, so
        // the fragment manager attaches it to the container.
        super.onCreateView(inflater, container, savedInstanceState)
        return FavouritesFragmentBinding.inflate(
            inflater,
            container,
            false,
        ).root
    }

    // Receiver for the broadcasted intent CONTACTS_DISPLAY_OPTIONS_CHANGED
    inner class DisplayOptionsReceiver : ActionBroadcastReceiver(
        "com.cysadex.cp.DTAC_16383.CONTACTS_DISPLAY_OPTIONS_CHANGED",
    ) {
        override fun onReceive(context: Context, intent: Intent) {
            logger.log(Log.INFO, "Received contacts display options changed broadcast")
            refreshDisplayOptions()
        }
    }

    companion object {
        private val logger = Logger3(FavouritesFragment::class.java)
    }
}

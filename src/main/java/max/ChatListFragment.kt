/*
 * Shows the user's IM conversations in a list fragment, fed by a cursor loader over the chat
 * content URI, and gives each row a long-press context menu. The loader starts in onViewCreated
 * and is restarted by refreshListOfIMConversations. When update() runs during a load it only sets
 * refreshPending, and onLoadFinished acts on that flag, so at most one extra reload waits behind
 * the current one. onLoadFinished passes the cursor to the adapter, and refreshEmptyState then
 * picks the loading, empty or populated placeholder state. onCreateContextMenu builds the menu for
 * the pressed row and stores fallbackConversationId, which onContextItemSelected reads later.
 */
package max

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.IMProvider
import com.cysadex.im.frontend.IMAddParticipantsActivity
import com.cysadex.im.frontend.IMViewParticipantsActivity
import com.cysadex.im.frontend.ImFrontend
import kotlinx.coroutines.launch
import max.ConversationSummary.GroupChatConversationSummary
import org.jivesoftware.smack.roster.packet.RosterPacket
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

/**
 * The fragment is its own loader callback, and as an Updatable its update() starts reloads. It is
 * also passed as the parameter when chatSyncController is built.
 */
class ChatListFragment : KoinListFragment(), LoaderManager.LoaderCallbacks<Cursor>,
    Updatable {
    /**
     * Holds the export started most recently from the context menu, so that a new export or
     * onDestroy can cancel it.
     */
    private var exportTask: IMExportTask? = null

    /**
     * Set at the end of onViewCreated. refreshListOfIMConversations restarts the loader only after
     * this is true, so an update() that arrives before the view exists starts no load.
     */
    private var viewCreated = false

    private val binding by FragmentViewBindingDelegate(this, ChatListBinding::bind)

    private var fallbackConversationId: String? = null // Conversation id for 1-1 conversation or group-chat
    private lateinit var imLogoutReceiver: ImLogoutReceiver
    /**
     * Becomes true on the first onLoadFinished and is never reset here. It decides the placeholder
     * state and whether a new loader counts as a startup load.
     */
    private var cursorLoaded = false
    private lateinit var adapter: IMCurrentChatsAdapter

    private var refreshing = false // Whether or not chats are currently getting refreshed
    private var refreshPending = false // Whether or not a refresh is pending

    private val imDataSource: ContactInfoMapper by inject()

    /** Where the chat list's menu actions (IM sign out) are tracked. */
    val analytics: Analytics by inject()

    @Suppress("unused")
    private val featureFlags: NameLookupRepo by inject()

    @Suppress("unused")
    private val settingsStore: SettingsStore by inject()

    @Suppress("unused")
    private val contactSource: ContactsRepository by inject()

    private val imConversations: IMParticipantStore by inject()
    private val imFrontend: ImFrontend by inject()

    @Suppress("unused")
    private val networkState: ScreenStateChecker by inject()

    @Suppress("unused")
    private val logoutHandler: AppScope by inject()
    private val chatNotifier: ChatLauncher by inject()
    /**
     * Built with this fragment as its parameter. It is registered in onCreate and torn down in
     * onDestroy.
     */
    private val chatSyncController: ContactsChangeReceiver by inject { parametersOf(this) }

    override fun onParentAttached(host: FragmentActivity) {
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed
        // and its items show only while RESUMED. Reading viewLifecycleOwner needs an existing
        // view.
        host.addMenuProvider(MenuActionHandler(this, 1),
            viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Switches between three states: populated (all placeholders hidden), empty (text shown with
     * the empty message) and loading (spinner and loading text shown, container hidden).
     */
    private fun refreshEmptyState() {
        binding.run {
            when {
                // For example, a finished load with 3 rows hides everything, while a finished load
                // with 0 rows shows chats_empty_text.
                cursorLoaded && !adapter.isEmpty() -> {
                    placeholderContainer.visibility = View.GONE
                    placeholderText.visibility = View.GONE
                    loadingSpinner.visibility = View.GONE
                }
                cursorLoaded && adapter.isEmpty() -> {
                    placeholderText.visibility = View.VISIBLE
                    loadingSpinner.visibility = View.GONE
                    placeholderContainer.visibility = View.VISIBLE
                    placeholderText.setText(R.string.chats_empty_text)
                }
                else -> {
                    placeholderText.visibility = View.VISIBLE
                    loadingSpinner.visibility = View.VISIBLE
                    placeholderContainer.visibility = View.GONE
                    placeholderText.setText(R.string.loading_chats)
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        LOG.log(Log.INFO, "onLoaderReset ${loader.id}")
        // Clears the in-progress flag so that a later update() reloads at once instead of waiting
        // on a load that will not finish. The adapter's cursor is left as it is.
        refreshing = false
    }

    /**
     * Callback when the contact information changes.
     */
    override fun update() {
        LOG.log(Log.INFO, "onContactsUpdate")

        // Check if we're currently refreshing chats - if so, refresh once the current load is done
        if (refreshing) {
            LOG.log(Log.INFO, "onContactsUpdate: Already refreshing chats - refresh after current load done")
            refreshPending = true
        }
        else {
            LOG.log(Log.INFO, "onContactsUpdate: Not currently refreshing chats - refresh chats immediately")
            refreshListOfIMConversations()
        }
    }

    /**
     * Called through initLoader or restartLoader for id 0. It marks a load as running, so update()
     * defers until onLoadFinished.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        LOG.log(Log.INFO, "onCreateLoader $id")
        refreshing = true
        // Rows whose date is null are left out. Newest rows come first, and rows with the same
        // date are ordered by conversation id ignoring case, so "alice" sorts before "Bob".
        return ConversationListCursorLoader(
            requireActivity(), IMProvider.chatUri, DiagnosticUtils.MESSAGE_COLUMNS,
            "date IS NOT NULL",
            "date DESC, conversation_id COLLATE NOCASE",
        ).apply {
            // True only for loaders created before the first load finished.
            mStartupLoad = !cursorLoaded
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Context menu selections are offered to every fragment. Returning false when this one is
        // hidden lets another fragment handle the item.
        if (!FragmentVisibility.isVisibleToUser(this)) return false

        // The menu info position picks the long-pressed row, and the adapter returns the cursor
        // moved to that row.
        val menuInfo = item.menuInfo as AdapterView.AdapterContextMenuInfo
        val cursor = adapter.getItem(menuInfo.position) as MessageCursor
        val convSummary = cursor.currentRow()
        val conversationIds = convSummary.addresses
        // If the cursor has no rows, the superclass handles the selection.
        if (cursor.count < 1) return super.onContextItemSelected(item)

        when(item.itemId) {
            R.id.chats_context_add_participants -> {
                LOG.logAction("Add participants")

                // Gives the chatroom JID for a group chat and otherwise the id stored when the
                // menu was built.
                val conversationId = getConversationId(conversationIds)

                // Launch an intent to start the add participants activity
                val startIntent = Intent(activity, IMAddParticipantsActivity::class.java).apply {
                    putExtra("conversation id", conversationId)
                }

                activity?.startActivity(startIntent)
            }
            R.id.chats_context_view_participants -> {
                LOG.logAction("View participants")

                // The first address of the row identifies the conversation.
                val conversationId = conversationIds[0]

                // Launch an intent to start the view participants activity
                val intent = Intent(activity, IMViewParticipantsActivity::class.java).apply {
                    putExtra("conversation id", conversationId)
                }

                activity?.startActivity(intent)
            }
            R.id.chats_context_view_contact -> {
                LOG.logAction("View contact")
                val displayId = convSummary.displayContactId

                // if the chat has no remote JID and the roster item type is missing or "none",
                // pass "prevent chat" to DCM so that it does not show a chat button
                val preventChat = convSummary.remoteJid == null &&
                    (if (convSummary.hasRosterItemType) RosterPacket.ItemType.values()[convSummary.rosterItemType]
                    else RosterPacket.ItemType.none) == RosterPacket.ItemType.none
                // Group chat rows open contact details with click handling turned off.
                val inhibitClickHandler = convSummary is GroupChatConversationSummary

                if (displayId != null) {
                    val activity = requireActivity()
                    val session = sessionStore
                    // A null or empty display id opens nothing, and the contact-view telemetry is
                    // sent only when the details screen is opened.
                    if (displayId.isNotEmpty()) {
                        ContactsTelemetry.reportContactView(session.tracker, ContactSource2.MAX, ScreenName.CHAT_CONVERSATION_LIST)
                        val intent = Intent(activity, ContactDetailsActivity::class.java).apply {
                            putExtra("prevent chat", preventChat)
                            putExtra("inhibit_click_handler", inhibitClickHandler)
                            putExtra("read only", false)
                            putExtra("DisplayContactId", displayId)
                            // With CLEAR_TOP, if the details activity is already in the task, the
                            // activities above it are closed rather than a second copy being
                            // stacked on top.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }

                        activity.startActivity(intent)
                    }
                }
            }
            R.id.chats_context_save_contact -> {
                LOG.logAction("Save contact")
                val address = convSummary.addresses[0]
                // Creates a contact from the row's first address.
                get<ContactsHelper>().createContact(
                    requireActivity(),
                    address,
                    -1,
                    null,
                    ScreenName.CHAT_CONVERSATION_LIST
                )
            }
            R.id.chats_context_delete -> {
                LOG.logAction("Delete conversation maybe")
                // The text for deleting 1-1 chats and group chats is different
                val message = when (convSummary) {
                    is GroupChatConversationSummary -> R.string.im_confirm_delete_group_conversation_dialog_text
                    else -> R.string.im_confirm_delete_conversation_dialog_text
                }

                // The listener gets every address of the row. Leave, by contrast, passes only the
                // first address.
                ConfirmDialogFragment.Factory.newInstance(
                    this,
                    R.string.menu_delete_conversation,
                    message,
                    R.string.im_confirm_delete_conversation_dialog_yes_button_text,
                    DialogActionListener(this, conversationIds),
                    "com.cysadex.cp.DTAC_16383.DontAskDeleteConversation")
                    .onConfirmClicked()
            }
            R.id.chats_context_leave -> {
                LOG.logAction("Leave conversation maybe")

                val conversationId = conversationIds[0]

                ConfirmDialogFragment.Factory.newInstance(
                    this,
                    R.string.menu_leave_conversation,
                    R.string.im_confirm_leave_conversation_dialog_text,
                    R.string.im_confirm_leave_conversation_dialog_yes_button_text,
                    DialogClickHandler(this, conversationId, 1),
                    "com.cysadex.cp.DTAC_16383.DontAskLeaveConversation")
                    .onConfirmClicked()
            }
            R.id.chats_context_export_history -> {
                LOG.logAction("Export conversation")

                // If a previous export was running then try to cancel
                exportTask?.cancel()

                val activity = requireActivity()
                // The task runs in its own scope, not lifecycleScope. The reference is stored
                // after launch so the next export or onDestroy can call cancel().
                val exportTask = IMExportTask(activity, conversationIds, activity.contentResolver)
                exportTask.scope.launch {
                    exportTask.export()
                }
                this.exportTask = exportTask
            }
            R.id.chats_context_change_subject -> {
                LOG.logAction("Update subject")
                val conversationId = conversationIds[0]
                // Display set subject dialog fragment
                val currentSubject = imConversations.getGroupChatSubject(conversationId)
                val setSubjectDialog = InputDialogFragment.newInstance(
                    getString(R.string.set_subject_dialog_title),
                    getString(R.string.set_subject_dialog_hint),
                    currentSubject,
                    getString(R.string.im_group_chat_set_subject_dialog_confirm_button_text),
                    SetSubjectListener(this, conversationId), 440)

                setSubjectDialog.show(requireActivity().supportFragmentManager, "set_conversation_subject")
            }
            R.id.chats_context_mute_conversation -> {
                LOG.logAction("Mute conversation")
                val conversationId = conversationIds[0]
                // 1 mutes the conversation and 0 unmutes it, matching the two menu items.
                imConversations.setMuted(1, conversationId)
            }
            R.id.chats_context_unmute_conversation -> {
                LOG.logAction("Unmute conversation")
                val conversationId = conversationIds[0]
                imConversations.setMuted(0, conversationId)
            }
            else -> return super.onContextItemSelected(item)
        }

        // Every item handled above reports the selection as consumed.
        return true
    }


    /**
     * Returns the conversation ID to use for the selected conversation:
     * the chatroom jid for a group chat, otherwise the fallback conversation id.
     */
    private fun getConversationId(conversationIds: Array<String>): String? {
        // For example, with group IM enabled and a first address that is a chatroom JID, that
        // address is returned. Otherwise the value is fallbackConversationId, which stays null
        // until onCreateContextMenu's coroutine sets it for a non-group row.
        return when(imFrontend.isGroupImEnabled && IMParticipantStore.isChatroomJid(conversationIds[0])) {
            true -> conversationIds[0]
            false -> fallbackConversationId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the attached activity. The adapter must exist before the list or the loader use
        // it.
        adapter = IMCurrentChatsAdapter(requireActivity(), imDataSource, imFrontend)
        setListAdapter(adapter)

        // Paired with chatSyncController.onDestroy() in onDestroy.
        chatSyncController.register()

        // Setup the receiver for logging out
        val receiver = ImLogoutReceiver(requireActivity())
        receiver.register()
        imLogoutReceiver = receiver

        settings.recordEvent("IM view conversations")
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Only the chat list handles this, matched by the id assigned in onViewCreated.
        if(v.id == R.id.current_chats_list_id) {
            requireActivity().menuInflater.inflate(R.menu.chat_tab_conversation_context_menu, menu)

            MenuTintHelper.tint(menu)

            val adapterMenuInfo = menuInfo as AdapterView.AdapterContextMenuInfo
            val cursor = adapter.getItem(adapterMenuInfo.position) as MessageCursor
            // Cleared for each new menu so that an id from an earlier row is never reused. It is
            // set again only for non-group rows.
            fallbackConversationId = null
            val convSummary = cursor.currentRow()
            val conversationIds = convSummary.addresses
            // Uses the same test as getConversationId, so menu building and selection agree on
            // which rows count as group chats.
            if (imFrontend.isGroupImEnabled && IMParticipantStore.isChatroomJid(conversationIds[0])) {
                // Smart-casts the summary. A chatroom row that does not carry a group summary
                // would throw ClassCastException here.
                convSummary as GroupChatConversationSummary
                val conversationId = conversationIds[0]

                val subject = imConversations.getGroupChatSubject(conversationId)
                menu.setHeaderTitle(subject)

                // Hide the view contact & save contact buttons
                menu.findItem(R.id.chats_context_view_contact).isVisible = false
                menu.findItem(R.id.chats_context_save_contact).isVisible = false

                // Leave, change subject and add participants depend on the admin status
                val enableAdminOrParticipantActions = convSummary.groupJoinedStatus == 1 ||
                        convSummary.groupJoinedStatus == 0
                menu.findItem(R.id.chats_context_leave).isVisible = enableAdminOrParticipantActions
                menu.findItem(R.id.chats_context_change_subject).isVisible = enableAdminOrParticipantActions
                menu.findItem(R.id.chats_context_add_participants).isVisible = enableAdminOrParticipantActions

                if(enableAdminOrParticipantActions) {
                    // A non-zero groupNotifications counts as muted, so only one of mute and
                    // unmute is shown.
                    val chatIsMuted = (convSummary.groupNotifications != 0)
                    menu.findItem(R.id.chats_context_mute_conversation).isVisible = !chatIsMuted
                    menu.findItem(R.id.chats_context_unmute_conversation).isVisible = chatIsMuted
                }
                else {
                    // Hide mute/unmute buttons
                    menu.findItem(R.id.chats_context_mute_conversation).isVisible = false
                    menu.findItem(R.id.chats_context_unmute_conversation).isVisible = false
                }
                // Conversation id and subject are redacted before logging.
                LOG.logAction("Show context menu for group chat: ${LogRedactor.redactValue(conversationId)},subject: ${LogRedactor.redactValue(subject)}")

                // Always show export option
                menu.findItem(R.id.chats_context_export_history).isVisible = true
            }
            else {
                // Show save contact / show contact details based on whether the contact is saved in phone contacts
                val conversationId = conversationIds[0]
                // Maps conversation ids to roster entries. A null or empty entry for this row
                // hides save contact.
                val byAddress = cursor.rosterEntries
                val messages = byAddress[cursor.currentRow().conversationId]

                // Multi-contact one-to-one conversations never offer save contact.
                val isGroupMsg = convSummary.conversationType == ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS
                val contactName = convSummary.displayContactId
                val hasContactDetails = contactName != null
                var headerTitle: String? = null
                var contactSaved = false

                // These menu changes run in lifecycleScope rather than inline.
                // fallbackConversationId is also set here, so getConversationId sees it only after
                // this block has run.
                lifecycleScope.launch {
                    contactSaved = hasContactDetails
                    headerTitle = if (contactSaved) contactName else conversationId
                    fallbackConversationId = conversationId
                    menu.setHeaderTitle(headerTitle)

                    // For example, a single-contact row with no display id and a non-empty roster
                    // entry shows save contact and hides view contact.
                    val contactMenuItemVisible = !isGroupMsg && !contactSaved && !messages.isNullOrEmpty()
                    menu.findItem(R.id.chats_context_save_contact).isVisible = contactMenuItemVisible
                    menu.findItem(R.id.chats_context_view_contact).isVisible = contactSaved
                }
                // Always show export option
                menu.findItem(R.id.chats_context_export_history).isVisible = true
            }
        }
    }

    /**
     * The superclass's view is discarded. The inflated chat_list layout is returned, and the
     * binding delegate later binds to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.chat_list, container, false)
        return ChatListBinding.bind(view).root
    }

    override fun onDestroy() {
        // Releases what onCreate registered and cancels any running export before the superclass
        // finishes.
        imLogoutReceiver.unregister()
        chatSyncController.onDestroy()
        exportTask?.cancel()

        // Remove all pending callbacks of the adapter
        adapter.handler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Needed because onLoadFinished skips the placeholder update while the fragment is not
        // resumed.
        refreshEmptyState()
    }

    override fun onStart() {
        super.onStart()
        // Makes sure the list exists before listView is used.
        ensureList()
        listView.contentDescription =
            getString(R.string.chat_list_view_contdesc)

        refreshEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list id is replaced after registering. onCreateContextMenu compares v.id with this
        // new id.
        registerForContextMenu(binding.list)
        binding.list.id = R.id.current_chats_list_id

        val list = binding.list
        // Scrolls to the top from a coroutine instead of inline.
        lifecycleScope.launch {
            list.setSelection(0)
        }

        ensureList()
        listView.divider = null

        // initLoader reuses an existing loader with id 0 and delivers its last result. Otherwise
        // it calls onCreateLoader.
        LoaderManager.getInstance(this).initLoader(0, null, this)
        viewCreated = true
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        LOG.log(Log.INFO, "onLoadFinished ${loader.id} size ${data?.count}")

        refreshing = false
        cursorLoaded = true

        adapter.swapCursor(data)

        // When the fragment is not resumed, onResume applies the placeholder state later.
        if(isResumed) {
            refreshEmptyState()
        }

        // Records the number of conversations, or 0 when the cursor is null.
        val tracker = get<FeatureTracker>()
        when (data) {
            null -> tracker.recordFeature(FeatureFlag2.CHAT, 0)
            else -> tracker.recordFeature(FeatureFlag2.CHAT, data.count)
        }

        // If we have a pending refresh then action it
        if (refreshPending) {
            refreshPending = false
            refreshListOfIMConversations()
        }
    }

    private fun refreshListOfIMConversations() {
        LOG.log(Log.INFO, "Refresh list of IM conversations")

        // Refresh the IM list.
        if (viewCreated && activity != null) {
            LoaderManager.getInstance(this).restartLoader(0, null, this)
        }
    }

    override fun openConversation(position: Int) {
        val cursor = adapter.getItem(position) as MessageCursor
        val conversationSummary = cursor.currentRow()
        val type = conversationSummary.conversationType
        val conversationIds = conversationSummary.addresses

        LOG.log(Log.INFO, "Conversation Ids: ${LogRedactor.redactList(conversationIds.asList())}")

        // The first address identifies the conversation to open
        val conversationId = conversationIds[0]

        // Runs in lifecycleScope, so it is cancelled if the fragment's lifecycle ends first.
        lifecycleScope.launch {
            chatNotifier.launchChat(requireActivity(), conversationId, type, conversationSummary)
        }
    }

    companion object {

        /**
         * Shared by every instance for the INFO and action logs above.
         */
        @JvmField val LOG = Logger2(ChatListFragment::class.java)

        /** The delegated properties of this fragment, as its dialog listeners read them: none. */
        @JvmField val PROPERTIES: Array<ValueProvider<Any?>> = arrayOf()
    }
}

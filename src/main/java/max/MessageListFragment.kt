package max

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.cysadex.call.frontend.CallHelper
import com.cysadex.cp.DTAC_16383.R
import max.CallListLoadingBinding
import max.FeatureFlag2 as RecorderFeatureFlag
import com.cysadex.cp.DTAC_16383.databinding.VmListContentBinding
import com.cysadex.engine.MailboxStore
import com.cysadex.im.frontend.ImFrontend
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Base class of message fragments
 */
abstract class MessageListFragment() : KoinFragment(), LoaderManager.LoaderCallbacks<Cursor>,
        Updatable, LoaderReloadListener, Refreshable {
    abstract fun getCursor(): Cursor?
    protected abstract fun deleteItem(id: Long)
    protected abstract fun getMailboxType(): Int
    protected abstract fun isValidValues(values: ContentValues): Boolean
    protected abstract fun addCustomMenuItems(
            menu: ContextMenu,
            info: AdapterView.AdapterContextMenuInfo,
            trashEnabled: Boolean
    )

    /**
     * The view model is shared with the host activity and passed to every loader this fragment
     * creates.
     */
    private val viewModel by activityViewModels<PairSourceViewModel>()

    protected val binding by viewBinding(VmListContentBinding::bind)

    protected var mailboxFragment: VoicemailListFragment? = null

    private lateinit var messagesChangeReceiver: MessagesChangedReceiver
    private lateinit var mailboxInitReceiver: NotifBroadcastReceiver

    protected val callSettings: CosManager by inject()
    protected val contactsSettings: ContactMatcher2 by inject()
    protected val contactHelper: ContactsHelper by inject()
    protected val settingsHelper: ContactFieldDecoder by inject()
    protected val messagingHelper: ImFrontend by inject()
    protected val messageMapper: DiagnosticsCollector by inject()
    protected val mailboxInitializer: NetworkRepository by inject()
    protected val coroutineContexts by inject<AppScope>()
    protected val voicemailSync: ToastDisplay by inject()
    protected val networkMonitor: ImProvider by inject()

    /**
     * The callback reloads the list through update() whenever this receiver fires. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private val notificationHelper:ContactsChangeReceiver by inject {
        parametersOf(
            this@MessageListFragment
        )
    }

    /**
     * Presence changes only redraw the existing rows; they do not reload the cursor.
     */
    private val presenceHelper: PresenceObserver by inject {
        parametersOf(
            Refreshable {
                adapter.notifyDataSetChanged()
            }
        )
    }

    private val engine: MailboxStore by inject()
    val voicemailStore: MeetingDataStore by inject()
    val chatLauncher: ChatLauncher by inject()

    lateinit var callHelper: CallHelper
    private lateinit var messagesHelper: MessagesReplyHelper
    private lateinit var meetingHelper:MeetingHelper

    lateinit var adapter: VoicemailListAdapter
    internal var lastAdapter: VoicemailListAdapter? = null

    /**
     * This reads callSettings while the object is being constructed. It works only because the
     * callSettings delegate is declared above this line.
     */
    private var trashAllowed = callSettings.loader.currentSettings.voicemailTrash


    var progressDialogHelper: PleaseWaitDialogFragment? = null

    /** A pending request to edit a contact, handled in [refresh]. */
    var pendingAction = false
    var pendingNumber: String? = null
    var pendingName: String? = null

    /**
     * This starts as true so that the first setListVisibility(false) in onViewCreated is not
     * skipped as a no-op and the loading view is really shown.
     */
    private var listReady = true
    private var viewCreated = false

    /** Whether this list shows the access number; the deleted items list never does. */
    var showAccessNumber = true

    /** The session's analytics, where chats opened from this list are reported. */
    val analytics: AnalyticsHolder get() = sessionStore

    /** The list of the bound content view. */
    val listView: ListView get() = binding.listView

    /** The app's event log, where the user's actions on the list are recorded. */
    val actionRecorder: Analytics by inject()

    /** The screen the list reports itself as (the mailbox list overrides it with its type's). */
    open val screenName: ScreenName
        get() = pendingRequest ?: ScreenName.VOICEMAIL_LIST

    /** The bound content view (the list, its empty and loading views and the access number). */
    fun getBinding14(): VmListContentBinding = binding

    /** Binds the content view, so the list exists; throws before onCreateView. */
    fun ensureList() {
        binding
    }

    /*
     * LoaderManager.LoaderCallbacks<Cursor>
     */

    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        LOG.log(4, "onCreateLoader $i")
        return MessageCursorLoader(
                requireContext(),
                this,
                viewModel
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        LOG.log(4, "onLoadFinished ${loader.id}, size ${data?.count}")
        // The new cursor goes in before the list is revealed, so the list never fades in showing
        // old rows.
        adapter.swapCursor(data)

        // The list should now be shown.
        setListVisibility(
                visible = true,
                animate = isResumed
        )

        // Record the volume of voicemails/faxes for analytics use.
        if (data != null) {
            val fragment = mailboxFragment
            if (fragment != null) {
                val count = data.count
                val flag = when (fragment.listType) {
                    // A MESSAGE_LIST list has no recorder flag, so this leaves the whole method.
                    // The cursor swap and list reveal above have already happened, so only the
                    // analytics count is skipped.
                    VoicemailListType.MESSAGE_LIST -> return
                    VoicemailListType.INBOX -> RecorderFeatureFlag.INBOX
                    VoicemailListType.FAXES -> RecorderFeatureFlag.FAXES
                }
                fragment.recorderFeatureTracker.recordFeature(flag, count)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        LOG.log(4, "onLoaderReset ${loader.id}")
        // This drops the adapter's reference, so it never reads a cursor the loader has reset.
        adapter.swapCursor(null)
    }

    /**
     * Reloads the list (Interface Updatable).
     */
    override fun update() {
        if(isAdded) {
            reloadLoader()
        }
    }

    /**
     * Handles any pending contact edit and refreshes the display.
     */
    override fun refresh() {
        if (pendingAction) {
            // The flag is cleared before launching, so a refresh triggered while the edit screen
            // opens does not launch it a second time.
            pendingAction = false
            progressDialogHelper?.dismiss()
            chatLauncher.openContactEdit(
                    requireContext(),
                    this.pendingName,
                    this.pendingNumber
            )
            ScreenAnalytics.logScreen(
                    analytics.registry,
                    pendingRequest ?: ScreenName.VOICEMAIL_LIST
            )
        }

        // The loader is restarted only for a visible fragment whose activity is not finishing, so
        // no load starts for a view that is going away.
        if (isAdded
                && isResumed
                && !isRemoving
                && !parent.isFinishing
                && isAdded) {
            reloadLoader()
        }
    }

    /**
     * onActivityResult method
     * @param requestCode Allows you to identify who this result came from
     * @param resultCode An int holding the result code
     * @param data Additional data brought with the call
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data.toString()
        // Only a RESULT_OK result resets the notification. The lock is on the notification object
        // itself, so other code synchronizing on it sees the clear and the active flag change
        // together.
        if (resultCode == Activity.RESULT_OK) {
            val notif = get<VoicemailNotification>()
            synchronized(notif) {
                notif.clear()
                notif.isActive = true
            }
        }
    }

    /**
     * For onContextItemSelected
     * Handles what happens when the user clicks on context menu entries
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Context item events can reach fragments that did not build the menu. Returning false for
        // a non-resumed fragment, or for a non-list menu, lets another handler take the event.
        if (!isResumed
                || item.menuInfo !is AdapterView.AdapterContextMenuInfo) {
            return false
        }

        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        // The column reads in every branch below use this cursor, so they assume it is positioned
        // on the pressed row.
        val voicemailCursor = adapter.getItem(info.position) as Cursor
        val id = info.id
        // These item ids must match the ids passed to menu.add in addMessageMenuItems,
        // addMeetingMenuItem, addContactMenuItem and the subclasses' addCustomMenuItems. An
        // unmatched id falls through to the superclass.
        when (item.itemId) {
            0 -> {
                LOG.userAction("Clicked 'Call'")

                val number = voicemailCursor.getString(VoicemailColumns.dialNumberColumn)

                val requesterId = pendingRequest ?: ScreenName.VOICEMAIL_LIST

                val contextName = pendingRequest?.name ?: "INBOX"
                callHelper.startCall(number, null, null, requesterId, contextName, true)

                // Report that the voicemail has been replied to with a call
                val diags = messageMapper.buildVoicemailProperties(voicemailCursor)
                diags.put("Reply or forward with", "Call")
                Analytics.logEvent(this.settings, "VM replied", diags)

                return true
            }
            2 -> {
                LOG.userAction("Clicked 'Reply'")

                // The two booleans differ between entries: Reply passes true/true, Email reply
                // passes false/true and SMS reply passes true/false.
                messagesHelper.createReplyMenu(
                        voicemailCursor.getString(VoicemailColumns.dialNumberColumn),
                        voicemailCursor.getInt(VoicemailColumns.typeColumn),
                        messageMapper.buildVoicemailProperties(voicemailCursor),
                        true,
                        true,
                        pendingRequest ?: ScreenName.VOICEMAIL_LIST
                )

                return true
            }
            3 -> {
                LOG.userAction("Clicked 'Reply with Chat'")

                val launcher = messagesHelper.contactUpdates
                val helperActivity = messagesHelper.activity
                val screen = pendingRequest ?: ScreenName.VOICEMAIL_LIST
                val contactInfo = (voicemailCursor as ContactCursor).getContactForRow()
                val chatAddress = contactInfo.chatAddress
                val contactId = contactInfo.contactId
                // A non-empty chat address takes priority. If it has no contact id, this only logs
                // and consumes the click; the phone-number path below is not tried.
                if ((chatAddress != null) && (chatAddress.isNotEmpty())) {
                    if (contactId != null) {
                        launcher.openOneToOneChat(
                                helperActivity,
                                contactId
                        )
                        ScreenAnalytics.logScreen(
                                messagesHelper.analytics.registry,
                                screen
                        )
                        return true
                    }
                    MessagesReplyHelper.LOG.log(
                            5,
                            "Contact ID not found for chat address ${LogRedactor.redact(contactInfo.chatAddress)}"
                    )
                    return true
                }
                // Without a chat address, the phone number is used. With a contact id the
                // conversation is tied to that contact, otherwise it opens by number. With no
                // number, nothing opens but the click is still consumed.
                val address = contactInfo.phoneNumber
                if (address != null) {
                    if (contactId != null) {
                        ChatLauncher.startChat(
                                helperActivity,
                                ConversationType.ONE_TO_ONE_WITH_CONTACT,
                                contactId,
                                address,
                                null,
                                null,
                                null,
                                null
                        )
                        return true
                    }
                    launcher.openConversation(
                            helperActivity,
                            address
                    )
                }
                return true
            }
            4 -> {
                LOG.userAction("Clicked 'Chat reply'")

                val screen = pendingRequest ?: ScreenName.VOICEMAIL_LIST
                val contactInfo = (voicemailCursor as ContactCursor).getContactForRow()
                val contactId = contactInfo.contactId
                val chatAddress = contactInfo.chatAddress
                if ((chatAddress != null) && (chatAddress.isNotEmpty())) {
                    if (contactId != null) {
                        messagesHelper.contactUpdates.openOneToOneChat(
                                messagesHelper.activity,
                                contactId
                        )
                        ScreenAnalytics.logScreen(
                                messagesHelper.analytics.registry,
                                screen
                        )
                        return true
                    }
                    MessagesReplyHelper.LOG.log(
                            5,
                            "Contact ID not found for chat address ${LogRedactor.redact(chatAddress)}"
                    )
                    return true
                }
                // With no chat address, this entry does nothing but still reports the click as
                // handled.
                return true
            }
            5 -> {
                LOG.userAction("Clicked 'Email reply'")

                messagesHelper.createReplyMenu(
                        voicemailCursor.getString(VoicemailColumns.dialNumberColumn),
                        voicemailCursor.getInt(VoicemailColumns.typeColumn),
                        messageMapper.buildVoicemailProperties(voicemailCursor),
                        false,
                        true,
                        pendingRequest ?: ScreenName.VOICEMAIL_LIST
                )
                return true
            }
            6 -> {
                LOG.userAction("Clicked 'SMS reply'")

                messagesHelper.createReplyMenu(
                        voicemailCursor.getString(VoicemailColumns.dialNumberColumn),
                        voicemailCursor.getInt(VoicemailColumns.typeColumn),
                        messageMapper.buildVoicemailProperties(voicemailCursor),
                        true,
                        false,
                        pendingRequest ?: ScreenName.VOICEMAIL_LIST
                )
                return true
            }
            7 -> {
                LOG.userAction("Clicked 'Mark read'")

                voicemailStore.updateState(getMailboxType(), id, true)
                return true
            }
            9 -> {
                LOG.userAction("Clicked 'Mark unread'")

                // Playback is paused and the expanded row collapsed before the row's flags change.
                // Mark read does neither.
                adapter.pauseIfPlaying()
                adapter.collapseExpanded()
                voicemailStore.updateFlags(getMailboxType(), id)
                return true
            }
            1 -> {
                LOG.userAction("Clicked 'Delete'")

                // Same order as Mark unread: stop playback and collapse before the row is removed
                // by the subclass.
                adapter.pauseIfPlaying()
                adapter.collapseExpanded()
                deleteItem(id)
                return true
            }
            10 -> {
                LOG.userAction("Clicked 'Restore message'")

                adapter.pauseIfPlaying()
                voicemailStore.delete(id)
                return true
            }
            8 -> {
                LOG.userAction("Clicked 'View contact'")

                val number = voicemailCursor.getString(VoicemailColumns.dialNumberColumn)
                val activity = this.requireActivity()
                // The item shows for a number that a contact holds (isContactKnown); its details screen takes that contact's id.
                activity.lifecycleScope.launch {
                    val contactId = withContext(coroutineContexts.io) { contactsSettings.getPhoneMap(number) }
                    contactHelper.handleViewContactPressed(
                        activity,
                        contactId ?: number,
                        pendingRequest ?: ScreenName.VOICEMAIL_LIST
                    )
                }
                return true
            }
            11 -> {
                LOG.userAction("Clicked 'Add contact'")

                val number = voicemailCursor.getString(VoicemailColumns.dialNumberColumn)
                val type = voicemailCursor.getInt(VoicemailColumns.typeColumn)
                val name = voicemailCursor.getString(VoicemailColumns.contactNameColumn)
                contactHelper.createContact(activity, number, type, name, pendingRequest)
                return true
            }
            12 -> {
                LOG.userAction("Clicked 'Invite to Meeting'")

                val contactceInfo = (voicemailCursor as ContactCursor).getContactForRow()
                val number = contactceInfo.number
                val name = contactceInfo.chatAddress
                // The analytics list name depends on the concrete subclass; any other subclass
                // reports NOT_SPECIFIED.
                val listName = when (this) {
                    is VoicemailListFragment -> screenName
                    is DeletedItemsFragment -> trashType
                    else -> ScreenName.NOT_SPECIFIED
                }
                meetingHelper.createMeeting(number, name, "Voicemail", listName)
                return true
            }
            else -> return super.onContextItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is not retained, so each activity recreation builds a new instance. Every
        // receiver registered in this method is then unregistered in onDestroy of the same
        // instance.
        setRetainInstance(false)

        meetingHelper = MeetingHelper(
                parent,
                engine,
                networkMonitor
        )

        // Mailbox type 2 also turns on swipe-to-delete in the adapter created below.
        messagesChangeReceiver = MessagesChangedReceiver(
                this,
                getMailboxType() == 2
        ).apply {
            this.register()
        }

        notificationHelper.register()

        // Register for voicemail notification broadcasts
        mailboxInitReceiver = NotifBroadcastReceiver().also {
            it.register()
        }

        meetingHelper = MeetingHelper(
                parent,
                engine,
                networkMonitor
        )

        // Tell the store whether the activity has window focus
        voicemailStore.setFlagEnabled(getMailboxType(), parent.hasWindowFocus())

        // set up the adapter
        adapter = VoicemailListAdapter(
                parent,
                contactHelper,
                meetingHelper,
                swipeToDeleteEnabled = getMailboxType() == 2,
                playerContext = this,
                voicemailStore
        )

        // Keep the adapter so its player can be managed in onStart, onStop and onDestroy
        lastAdapter = adapter

        presenceHelper.register()

        // Sets the adapter listener to be the existing adapter
        setAdapterListener(adapter)

        // make sure we have a loader
        if (isAdded) {
            // Loader id 0 is the same id restarted in onResume and reloadLoader. Changing one
            // means changing all three.
            loaderManager.initLoader(0, null, this)
        }

        // Create the helpers for calls and messages
        callHelper = get<CallHelper> { parametersOf(parent) }
        // Both helpers are first read by the context menu and the call button, which cannot fire
        // before onCreate completes.
        messagesHelper = get<MessagesReplyHelper> { parametersOf(parent) }
    }

    /**
     * Create contextual menu
     *
     * @param menu The Menu to inflate
     * @param v The view that got long pressed
     * @param menuInfo Information about the context menu
     */
    override fun onCreateContextMenu(menu: ContextMenu,
                                     v: View,
                                     menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val info = menuInfo as? AdapterView.AdapterContextMenuInfo

        // info allows us to distinguish between a long click on a reminder and one on
        // a general vmail
        if (info != null) {
            val textView: TextView? = info.targetView.findViewById(R.id.name_label)
            // The delivery report text view is used to tell report rows from other rows. Its
            // presence is also passed on as the trashEnabled argument.
            val wasReportVisible: Boolean =
                    info.targetView.findViewById<TextView>(R.id.delivery_report_text) != null

            // Set the correct context menu title
            if (wasReportVisible) {
                menu.setHeaderTitle(getString(R.string.menu_report_title))
            } else {
                // A row without a name label is treated as a reminder.
                if (textView != null) {
                    menu.setHeaderTitle(textView.text)
                } else {
                    // No name text view: treat the entry as a reminder.
                    menu.setHeaderTitle(getString(R.string.menu_reminder_title))
                }
            }

            addCustomMenuItems(menu, info, wasReportVisible)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate manually in order to create the binding

        val loadingBinding = CallListLoadingBinding.inflate(requireActivity().layoutInflater)
        loadingBinding.loadingTextView.visibility = View.GONE

        val listContent = VmListContentBinding.bind(
                requireActivity().layoutInflater.inflate(R.layout.vm_list_content, null, false)
        )

        // Add the loading footer to the list view
        val listView = listContent.listView
        listView.addFooterView(loadingBinding.root)

        // Targets the context menu at the list view as a whole, rather than on an individual list
        // item
        listView.itemsCanFocus = true
        listView.divider = null
        listView.adapter = adapter
        this.registerForContextMenu(listView)
        return listContent.root
    }

    override fun onDestroy() {
        // Clean up listeners.
        messagesChangeReceiver.unregister()

        notificationHelper.unregister()

        mailboxInitReceiver.unregister()

        // Stop the the last audio player
        lastAdapter?.let { last ->
            last.player?.let {
                if (it.isPlaying) {
                    // stop() is called only while playing, then the player is always released. The
                    // audio router is unregistered only when a player existed.
                    it.mediaPlayer.stop()
                }
                it.release()

                last.audioRouter.unregister()
            }
        }

        presenceHelper.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        // The store is flushed before the mailbox state is recomputed below.
        voicemailStore.flush()

        // While disconnected, the stored mailbox state and the current cursor are left as they
        // are.
        if (mailboxInitializer.isConnected()) {

            // Check if the mailbox is valid
            val values = engine.getValues()
            voicemailStore.setState(getMailboxType(), isValidValues(values))

            if (isAdded) {
                loaderManager.restartLoader(0, null, this)
            }
        }

        // Show or hide the access number
        updateAccessNumberVisibility()

        // Halve the pull distance in landscape while the access number is shown.
        val currentActivity = activity
        with(binding) {
            if (currentActivity != null && DiagnosticUtils.isLandscape(currentActivity)
                    && accessNumberView.visibility == View.VISIBLE) {
                // In landscape with the access number showing, pull-to-refresh triggers at half
                // the indicator's end offset. For example, an offset of 200 px triggers at 100 px.
                swipeRefreshLayout.setDistanceToTriggerSync(swipeRefreshLayout.progressViewEndOffset / 2)
            } else {
                swipeRefreshLayout.setDistanceToTriggerSync(swipeRefreshLayout.progressViewEndOffset)
            }
        }

        // The base resume runs last, so isResumed is still false during the loader restart above.
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the trash icon state
        outState.putBoolean("trash allowed", trashAllowed)
    }

    override fun onStart() {
        lastAdapter?.resumePlayback()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        lastAdapter?.startPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before updateAccessNumberVisibility, which otherwise always hides the
        // access number.
        viewCreated = true

        binding.callVoicemailButton.setOnClickListener {
            if (callSettings.isEnabled()) {
                val number = callSettings.getVoicemailPilot()
                val requester = pendingRequest ?: ScreenName.VOICEMAIL_LIST

                callHelper.startCall(number, null, null, requester, requester.name, true)
            } else {
                LOG.log(5, "Call voicemail not supported")
                Toast.makeText(activity, R.string.call_voicemail_not_supported, Toast.LENGTH_LONG).show()
            }
        }
        // A fresh dialog is created with each view; refresh dismisses whichever one is current.
        progressDialogHelper = PleaseWaitDialogFragment()

        // Make sure the access number visibility is correct after creation.
        updateAccessNumberVisibility()

        // Show or hide the button depending on whether calling is supported by the user
        binding.callVoicemailButton.visibility = if (callSettings.isNativeVoiceSelected()
                || callSettings.isVoipEnabled()) {
            LOG.log(4, "Calling allowed - showing call voicemail button")
            View.VISIBLE
        } else {
            LOG.log(4, "Calling not allowed - hiding call voicemail button")
            View.GONE
        }

        // Set the message to be displayed when the list is empty (e.g. no messages).
        binding.emptyText.text = getString(R.string.list_no_items)
        // The list shows emptyText by itself when the adapter has no rows.
        binding.listView.emptyView = binding.emptyText

        // Next is a loading message.
        setListVisibility(
                visible = false,
                animate = false
        )

        if (savedInstanceState == null) {
            return
        }

        // If the trash was previously visible, re-enable it.
        trashAllowed = savedInstanceState.getBoolean("trash allowed", false)
    }

    /** Shows [listAdapter]'s rows in the list view if it exists yet; onCreateView sets it on a new one. */
    private fun setAdapterListener(listAdapter: VoicemailListAdapter) {
        view?.findViewById<ListView>(R.id.list_view)?.adapter = listAdapter
    }

    /**
     * Restarts the loader if the fragment is added.
     */
    override fun reloadLoader() {
        if (isAdded) {
            loaderManager.restartLoader(0, null, this)
        }
    }

    /**
     * A custom class to handle VM notification events.
     */
    inner class NotifBroadcastReceiver : ActionBroadcastReceiver(
            "com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST"
    ) {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts received while the fragment is not resumed are ignored; onResume
            // recomputes visibility anyway.
            if (isResumed) {
                updateAccessNumberVisibility()
            }
        }
    }

    /**
     * Updates whether the access number button is visible.
     */
    fun updateAccessNumberVisibility(): VmListContentBinding {
        val view = binding

        if (viewCreated && showAccessNumber) {
            val bindify = view.accessNumberView
            val mailBoxNumber = AppPrefs.getString2("access number")
            // The access number shows only when the setting is non-empty and a notification
            // message is active.
            if ((!mailBoxNumber.isNullOrEmpty())
                            && get<VoicemailNotification>().pending != null) {
                bindify.visibility = View.VISIBLE
            } else {
                bindify.visibility = View.GONE
            }
        } else {
            binding.accessNumberView.visibility = View.GONE
        }

        return view
    }

    private fun setListVisibility(visible: Boolean, animate: Boolean) {
        val view = binding
        // A repeated call with the same state returns early, so running animations are not
        // restarted.
        if (listReady == visible) {
            return
        }

        this.listReady = visible

        if (visible) {
            if (animate) {
                view.loadingContent.startAnimation(
                        AnimationUtils.loadAnimation(
                                activity,
                                android.R.anim.fade_out
                        )
                )
                view.listContent.startAnimation(
                        AnimationUtils.loadAnimation(
                                activity,
                                android.R.anim.fade_in
                        )
                )
            } else {
                view.loadingContent.clearAnimation()
                view.listContent.clearAnimation()
            }
            // Visibility is switched after the animations start, so fade_out still runs on the
            // view being hidden.
            view.loadingContent.visibility = View.GONE
            view.listContent.visibility = View.VISIBLE
        } else {
            if (animate) {
                view.loadingContent.startAnimation(
                        AnimationUtils.loadAnimation(
                                activity,
                                android.R.anim.fade_in
                        )
                )
                view.listContent.startAnimation(
                        AnimationUtils.loadAnimation(
                                activity,
                                android.R.anim.fade_out
                        )
                )
            } else {
                view.loadingContent.clearAnimation()
                view.listContent.clearAnimation()
            }
            view.loadingContent.visibility = View.VISIBLE
            view.listContent.visibility = View.GONE
        }
    }

    /**
     * If we've previously associated this number with a known contact return true
     * @param info Long click menu information about the item the user pressed
     * @return True if one can match this voicemail entry to a known contact
     */
    private suspend fun isContactKnown(
        info: AdapterView.AdapterContextMenuInfo
    ): Boolean {
        val cursor = adapter.getItem(info.position) as Cursor
        val address = cursor.getString(VoicemailColumns.dialNumberColumn)
        // The contact match runs on the IO context and resumes on the caller's context.
        return withContext(
            coroutineContexts.io
        ) {
            contactsSettings.hasContacts(address)
        }
    }

    /** Adds the reply options to the context menu. */
    protected suspend fun addMessageMenuItems(
        menu: ContextMenu,
        info: AdapterView.AdapterContextMenuInfo
    ) {
        val cursor = withContext(
            coroutineContexts.io
        ) {
            adapter.getItem(info.position) as Cursor
        }
        val senderAddress = withContext(
            coroutineContexts.io
        ) {
            cursor.getString(VoicemailColumns.dialNumberColumn)
        }

        val contactInfo = (cursor as ContactCursor).getContactForRow()
        val chatId = contactInfo.chatAddress

        // Chat counts as available only when there is a non-empty chat address and presence
        // reports available. An unknown presence counts as unavailable.
        val isChatAvailable = (
            !chatId.isNullOrEmpty()
            && contactInfo.presence?.isAvailable() == true
        )

        // Available chat gets id 4, which opens an existing contact's chat. Otherwise, when IM is
        // ready, id 3 also falls back to the phone number.
        if (isChatAvailable || messagingHelper.isImReady()) {

            // Add the chat reply option
            if (isChatAvailable) {
                menu.add(
                    0,
                    4,
                    0,
                    getString(R.string.menu_reply_chat)
                )
            } else {
                menu.add(
                    0,
                    3,
                    0,
                    getString(R.string.menu_reply_chat)
                )
            }

            val showScreenInteract = messagesHelper.hasContactDetails(senderAddress)

            // Add the email menu item.
            if (showScreenInteract) {
                    menu.add(
                        0,
                        5,
                        0,
                        getString(R.string.menu_reply_email)
                    )
            }

            if (!messagesHelper.smsSettings.isBlocked()
                    && messagesHelper.smsSender.canSend()) {
                // Add the text menu item.
                menu.add(
                    0,
                    6,
                    0,
                    getString(R.string.menu_reply_sms)
                )
            }
            return
        }

        // Without chat, a single Reply entry (id 2) is added if SMS can be sent, or else if
        // canReply allows any reply.
        if (!messagesHelper.smsSettings.isBlocked()
            && messagesHelper.smsSender.canSend()
        ) {
            // Add the text menu item, labelled as a plain reply.
            menu.add(0, 2, 0, getString(R.string.menu_reply))
        } else {

            // Check if any replies can be made.
            val showAllReplies = messagesHelper.hasContactDetails(senderAddress)

            if (!showAllReplies) {
                return
            }

            // Add a simple reply option.
            menu.add(0, 2, 0, getString(R.string.menu_reply))
        }
    }

    /** Add the meeting option if meetings are available and the contact is known */
    protected suspend fun addMeetingMenuItem(
        menu: ContextMenu,
        info: AdapterView.AdapterContextMenuInfo
    ) {
        // The contact lookup is skipped entirely while meetings are not ready.
        if(meetingHelper.isReady()) {
            if(isContactKnown(info)) {
                menu.add(0,
                    12,
                    0,
                    getString(R.string.menu_invite_to_meeting))
            }
        }
    }

    /** Add the view or add contact menu options */
    protected suspend fun addContactMenuItem(
        menu: ContextMenu,
        info: AdapterView.AdapterContextMenuInfo
    ) {
        // Exactly one of View contact (id 8) or Add contact (id 11) is added for each row.
        if(isContactKnown(info)) {
            menu.add(
                0,
                8,
                0,
                getString(R.string.voicemail_more_view_contact_label)
            )
        } else {
            // Unknown contact: offer to add it
            menu.add(
                0,
                11,
                0,
                getString(R.string.menu_add_contact)
            )
        }
    }

    companion object {
        @JvmField
        val LOG = Logger2(MessageListFragment::class.java)
    }
}

/** Calling the voicemail pilot needs the CoS voicemail service and a stored access number. */
private fun CosManager.isEnabled() = isVoicemailAllowed() && !getVoicemailPilot().isNullOrEmpty()

/** The voicemail pilot: the mailbox's access number, as the server sent it. */
private fun CosManager.getVoicemailPilot(): String = AppPrefs.getString2("access number").orEmpty()

// The SMS side of replies: the mailbox's settings can block them, and the SMS launcher (built per
// activity) can send one when integrated SMS or an SMS app is available.
private val MessagesReplyHelper.smsSettings: MailboxStore get() = getKoin().get()

private val MessagesReplyHelper.smsSender: SmsLauncher get() = getKoin().get { parametersOf(activity) }

private fun SmsLauncher.canSend() = isSmsAvailable()

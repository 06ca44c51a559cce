/*
 * Shows the message history of one conversation (one-to-one, SMS-only or group) as a list backed
 * by a cursor loader, and keeps the header, send button and presence indicator in step with it.
 * setRecipients stores the peers and builds loaderArgs; startLoaders then starts loader 0 for the
 * messages and, for a single non-group peer, loader 1 for contact details. startLoaders runs
 * either from setRecipients, if the fragment is already started, or from onStart. Loader 0's
 * cursor feeds the ChatLogAdapter and, with integrated SMS, may point the TextSenderFragment's
 * picker at the last row's address, while loader 1 fills the header name and contactId. onResume
 * registers content observers for roster presence or group-chat changes that end in
 * updatePresence, onPause and onDetach unregister them, and the context-menu actions read the
 * pressed cursor row and mostly send intents to AppService.
 */
package com.cysadex.im.frontend.conversation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.cysadex.call.frontend.CallHelper
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.MailboxStore
import com.cysadex.engine.AppService
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.IMProcessor
import com.cysadex.im.IMProvider
import com.cysadex.im.RosterRepository
import com.cysadex.im.SimpleContactEntry
import com.cysadex.im.frontend.IMNewActivity
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.im.frontend.textsender.TextSenderFragment
import kotlinx.coroutines.launch
import max.Analytics
import max.AnalyticsListFragment
import max.AnalyticsLogger
import max.AppScope
import max.ChatLogAdapter
import max.ChatMenuProvider
import com.cysadex.im.frontend.ImLoginState
import max.ContactAddressUtils
import max.ContactNumbers
import max.ConversationContacts
import max.ConversationLoader as ContactDetailsLoader
import max.ChatViewModel
import max.Updatable
import max.ContactsChangeReceiver
import max.FragmentVisibility
import max.ConversationType as ConversationInfo
import max.IMFragmentLoader
import max.ConversationObserver
import max.ConversationObserverListener
import max.MediaType
import max.SettingsStore
import max.IMExportTask
import max.FragmentViewBindingDelegate
import max.ImLogBinding
import max.LogRedactor
import max.Logger2
import max.MeetingHelper
import max.PresenceObserver
import max.Refreshable
import max.BrandConfig
import max.ScreenName
import max.Result as SendResult
import max.ImProvider as ServiceState
import max.LogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Displays Instant Messaging conversation history - all unsent and sent messages
 * for specific groups of IP Contacts.
 */

class IMFragment : AnalyticsListFragment(), Updatable, Refreshable, ConversationObserverListener {

    /**
     * View binding for the im_log layout, read by onViewCreated, onStart, updatePresence and the
     * contact loader to reach the toolbar and header views.
     */
    val binding by FragmentViewBindingDelegate(this, ImLogBinding::bind)

    /**
     * Supplies the feature switches read throughout: isGroupImEnabled decides isGroupConversation,
     * and isIntegratedSmsEnabled gates the picker update and the forward and resend menu items.
     */
    val conversationState: ImFrontend by inject()

    /**
     * Read in onStart to tell whether a group conversation is inactive, which swaps the text
     * sender for the leftConversationText notice.
     */
    val imManager: IMParticipantStore by inject()

    /**
     * Looked up by address in updatePresence; a null result leaves the header untouched.
     */
    private val presenceStore: RosterRepository by inject()

    private val dataStore: SettingsStore by inject()

    /**
     * Kept as a Lazy so nothing is resolved until dispatchers first reads its value.
     */
    val connectionState: Lazy<AppScope> = inject()

    /**
     * Like appEngine below, only handed to the MeetingHelper built in onCreate.
     */
    private val serviceState: ServiceState by inject()

    private val appEngine: MailboxStore by inject()

    /*
     * View models
     */
    val viewModel: ChatViewModel by viewModel()

    /*
     * Helpers
     */
    private val notifier: PresenceObserver by inject { parametersOf(this) }

    /**
     * Both this helper and notifier receive this fragment as their parameter; they are registered
     * in onCreate and unregistered in onDestroy, a pairing that setRetainInstance keeps to once
     * per instance.
     */
    private val syncManager: ContactsChangeReceiver by inject { parametersOf(this) }

    /**
     * Resolved lazily on first access to value.
     */
    val resourceManager: Lazy<BrandConfig> = inject()

    val dispatchers: AppScope get() = connectionState.value

    /** The peer's contacts and numbers, for the add-contact menu item. */
    val conversation: ConversationContacts get() = ConversationContacts(this)
    /**
     * Both getters build a new object on every read, so callers should keep the result rather than
     * read the property repeatedly.
     */
    val contactNumbers: ContactNumbers get() = ContactNumbers(get())

    /**
     * Resolved from Koin in onCreate and used by the companion's startCall, so startCall needs
     * onCreate to have run.
     */
    private lateinit var callHelper: CallHelper

    /*
     * Views
     */
    private var adapter: ChatLogAdapter? = null
    /**
     * Renamed for the JVM because a property called context would generate getContext() and clash
     * with Fragment's own; Java callers use getHostActivity(). It holds the host activity from
     * onCreate on, and reading it earlier throws.
     */
    @get:JvmName("getHostActivity")
    lateinit var context: FragmentActivity
    /**
     * Found by id in onStart; updateSendButtonVisibility checks isInitialized because focus
     * changes can arrive before that.
     */
    private lateinit var textSenderFragment: TextSenderFragment

    // Arguments passed to the loaders.
    var loaderArgs: Bundle? = null

    /**
     * Stored by setRecipients; a GROUP_CHAT value there keeps isOneToOne false.
     */
    var conversationInfo: ConversationInfo? = null

    /**
     * Does nothing with loaders until setRecipients has built loaderArgs. initLoader reuses a
     * loader that already exists under the same id, so running this from both setRecipients and
     * onStart does not reload, but the options menu is always invalidated so the menu provider
     * sees the new state.
     */
    private fun startLoaders() {
        val bundle = loaderArgs
        if (bundle != null) {
            // The remote jids array must be present or the !! throws; for example one jid in a
            // non-group chat starts both loaders, while two jids start only loader 0.
            if (bundle.getStringArray("remote jids")!!.size == 1
                && !isGroupConversation
            ) {
                // The flag lets update() restart loader 1 later only if it was ever started.
                this.loaderManager.initLoader(1, bundle, contactCallbacks)
                this.contactLoaderStarted = true
            }

            this.loaderManager.initLoader(0, loaderArgs, conversationCallbacks)
        }
        this.requireActivity().invalidateOptionsMenu()
    }

    /**
     * Sets the conversation shown, before the fragment starts: [ids] are the conversation ids,
     * [editedJid] the peer's chat address (none for an SMS-only conversation). Presence applies
     * only to a known contact with a chat address.
     */
    fun setRecipients(
        type: ConversationInfo?, ids: Array<String?>, editedJid: String?, isKnownContact: Boolean,
        recipients: Array<IMRecipient>
    ) {
        this.conversationInfo = type
        // The filtered list also goes into loaderArgs as remote jids, so its size decides whether
        // startLoaders starts the contact loader.
        this.recipients = IMRecipient.filterValidJids(recipients)
        // True only for a conversation without a chat address that is not a group chat, such as
        // SMS-only; onStart then hides the send button and presence views.
        this.isOneToOne = editedJid == null && type != ConversationInfo.GROUP_CHAT
        // The address for presence lookups: the chat address if given, else the first conversation
        // id, and null when both are missing, which makes updatePresence do nothing.
        this.address = editedJid ?: ids.firstOrNull()
        this.flag = isKnownContact
        // For example a known contact with a chat address gets presence, while a known contact
        // reached only by number, or an unknown one, does not.
        this.hasPresence = isKnownContact && editedJid != null
        this.loaderArgs = Bundle().apply {
            putStringArray("conversation ids", ids)
            putStringArray("remote jids", this@IMFragment.recipients)
        }
        // Set after onStart when the screen binds once started (a group chat's setup suspends first).
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startLoaders()
    }

    /**
     * Assigned in onStart from the hosting IMActivity; isGroupConversation reads its first
     * element, so it throws if read before onStart.
     */
    lateinit var conversationIds: Array<String>
    var recipients: Array<String> = emptyArray()
    /**
     * Set in onCreate and required, together with hasFocus and hasPresence, for the send button to
     * be visible.
     */
    var created = false
    /**
     * Holds isKnownContact from setRecipients so setImSelected can recompute hasPresence when the
     * picker switches.
     */
    var flag = false
    var hasPresence = false
    @JvmField
    var address: String? = null

    /**
     * Reports a separate screen for group conversations, and this screen name is also passed on
     * when startCall places a call.
     */
    override fun screenName(): ScreenName {

        return if (isGroupConversation) {
            ScreenName.CHAT_GROUP_CONVERSATION
        } else {
            ScreenName.CHAT_CONVERSATION
        }
    }

    /**
     * The provider is tied to the view's lifecycle and only active while RESUMED, so the menu
     * disappears with the view.
     */
    override fun setUpMenu(activity: FragmentActivity) {
        activity.addMenuProvider(
            ChatMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * @return Whether this fragment is displaying results for a group conversation.
     */
    val isGroupConversation: Boolean
        get() = conversationState.isGroupImEnabled && IMParticipantStore.isGroupConversation(conversationIds.first())

    /**
     * Built in onCreate from the host activity and two injected services.
     */
    lateinit var meetingHelper: MeetingHelper

    /**
     * Registered in onResume for non-group conversations, cleared in onPause and unregistered
     * again in onDetach if still set.
     */
    private var presenceObserver: ContentObserver? = null
    /**
     * Registered in onResume for group conversations; onPause unregisters it but keeps the
     * reference, and onDetach unregisters it again.
     */
    private var conversationObserver: ConversationObserver? = null
    /**
     * Filled by the contact loader; the presence observer only refreshes presence once this is
     * non-null.
     */
    @JvmField
    var contactId: String? = null
    /**
     * Cleared in every onStart and set again when the contact loader delivers a result.
     */
    var contactLoaded = false
    var isOneToOne = false

    /**
     * At most one export runs: a new export cancels the previous one, and onDestroy cancels
     * whatever is left.
     */
    private var exportTask: IMExportTask? = null
    private var contactLoaderStarted = false
    /**
     * Starts true so the send button can show before the first onFocusChanged call.
     */
    private var hasFocus = true


    /**
     * A fresh ChatLogAdapter is made on each attach for the host activity and set as the list's
     * adapter; it gets its cursor from loader 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        var onAttach = requireActivity()
        log.info("onAttach: $onAttach")
        adapter = ChatLogAdapter(onAttach)
        setListAdapter(adapter)
    }

    /**
     * Unregisters any observers still held and destroys both loaders before detaching; context is
     * the lateinit host set in onCreate.
     */
    override fun onDetach() {
        log.info("onDetach")
        presenceObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        conversationObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        this.loaderManager.destroyLoader(1)
        this.loaderManager.destroyLoader(0)
        super.onDetach()
    }
    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so onCreate and
     * onDestroy run once per instance and fields such as loaderArgs survive a rotation.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        this.context = requireActivity()
        this.created = true

        this.callHelper = get()

        this.meetingHelper = MeetingHelper(
            this.context, appEngine, serviceState
        )

        // Paired with the unregister calls in onDestroy.
        notifier.register()
        syncManager.register()

        setRetainInstance(true)
    }

    override fun onStart() {
        super.onStart()

        // The host must be an IMActivity, otherwise the !! throws, and requireNoNulls throws if
        // any id in its array is null.
        this.conversationIds =
            (context as? IMActivity)!!.conversationIds.requireNoNulls()

        // Normal transcript mode scrolls to new items only when the list is already at the bottom,
        // and stacking from the bottom starts the view at the newest end.
        this.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL)
        this.listView.setStackFromBottom(true)

        // The cast fails if the fragment under R.id.textChat is not a TextSenderFragment.
        this.textSenderFragment =
            this.requireFragmentManager().findFragmentById(R.id.textChat) as TextSenderFragment
        // Hide the send button and the presence indicators.
        if (isGroupConversation || this.isOneToOne) {
            // onResume recomputes the send button afterwards through updateSendButtonVisibility.
            this.textSenderFragment.binding.sendButton.visibility = View.GONE
            val header = this.binding.header
            (header.presenceIcon as ImageView).visibility = View.GONE
            header.status?.visibility = View.GONE
            // A plain float passed to textSize is read in scaled pixels.
            this.binding.header.name.textSize = 16f
        }

        // From the view tree: onStart can run while the activity's layout (its binding) still inflates.
        val container = requireView().rootView.findViewById<View>(R.id.leftConversationText)!!
        // For a group conversation the first id identifies the group whose inactive state is
        // checked below.
        val identifier = conversationIds.first()

        // An inactive group shows the notice and makes the sender INVISIBLE, which keeps its
        // layout space; otherwise the notice is GONE and the sender shown.
        if (this.isGroupConversation && this.imManager.isInactive(identifier)) {
            container.visibility = View.VISIBLE
            this.textSenderFragment.requireView().visibility = View.INVISIBLE

        } else {
            container.visibility = View.GONE
            this.textSenderFragment.requireView().visibility = View.VISIBLE
        }

        // A redelivered or new contact result sets this back to true in the contact loader's
        // onLoadFinished.
        this.contactLoaded = false

        this.startLoaders()
    }

    /**
     * Observers are registered on each resume and each one is fired once at once, so the header
     * reflects the current state without waiting for a change. Every resume also acknowledges the
     * chats as read.
     */
    override fun onResume() {
        super.onResume()

        if (!this.isGroupConversation) {
            // The presence observer only refreshes presence once the contact loader has set
            // contactId.
            this.presenceObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    if (this@IMFragment.contactId != null) {
                        log.log(4, "Presence info may have changed")
                        updatePresence()
                    }
                }
            }
            // Watches the roster URI for the first conversation id, with descendants included.
            this.context.contentResolver.registerContentObserver(
                RosterRepository.RosterUris.toRosterUri(
                    this.conversationIds.first()
                ), true, this.presenceObserver!!
            )

            this.presenceObserver!!.onChange(false)
        }

        if (this.isGroupConversation) {
            log.log(
                4,
                "Register group conversation change listener for " +
                    LogRedactor.redact(conversationIds.first())
            )

            // For example a group id g1 gives the group chat URI with g1 appended as a path
            // segment.
            val uri = Uri.withAppendedPath(
                IMProvider.groupChatUri, conversationIds.first()
            )
            val observer = ConversationObserver(this, Handler(Looper.getMainLooper()))
            this.conversationObserver = observer
            this.context.contentResolver.registerContentObserver(
                uri, true, observer
            )
            // ConversationObserver reports back through onConversationUpdated, which refreshes
            // presence.
            observer.onChange(false)
        }

        // Recomputed after onStart may have hidden the button, from created, hasFocus and
        // hasPresence.
        updateSendButtonVisibility()

        // Mark messages as read.
        val intent = Intent(context, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.im.ACK_CHATS"
        intent.putExtra("conversation ids", conversationIds)
        context.startService(intent)
    }

    /**
     * Undoes the observer registration done in onResume.
     */
    override fun onPause() {
        super.onPause()

        if (!this.isGroupConversation && this.presenceObserver != null) {
            context.contentResolver.unregisterContentObserver(this.presenceObserver!!)
            this.presenceObserver = null
        }
        if (isGroupConversation) {
            this.conversationObserver?.let {
                context.contentResolver.unregisterContentObserver(it)
            }
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with the title hidden and the navigation
     * icon acting as back, and registers the list so long presses open the context menu built in
     * onCreateContextMenu.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val binding = binding

        /*
         * Setup the top toolbar as ActionBar
         */
        (activity as AppCompatActivity).let {

            it.setSupportActionBar(binding.toolbar)

            with (it.getSupportActionBar()) {
                this?.setDisplayShowTitleEnabled(false)
            }

            val toolbar = binding.toolbar
            toolbar.showNavigationIcon()
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        registerForContextMenu(this.listView)
    }

   /**
    * Inflates im_log without attaching it; the container attaches the returned root.
    */
   override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
       super.onCreateView(inflater, group, bundle)
       return ImLogBinding.bind(inflater.inflate(R.layout.im_log, group, false)).root
    }

    /**
     * Cancels any export still running, launches the new one in the task's own coroutine scope and
     * keeps it so a later export or onDestroy can cancel it.
     */
    fun exportConversation(recipients: Array<String>?) {
        log.action("Export conversation")
        this.exportTask?.cancel()
        val task = IMExportTask(
            this.context, recipients, this.context.contentResolver
        )
        task.scope.launch { task.export() }
        this.exportTask = task
    }


    /**
     * Callbacks for loader 0, the conversation's messages.
     */
    private val conversationCallbacks = object : LoaderManager.LoaderCallbacks<Cursor> {
        override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {

            // For example ids 1 and 2 give the conversation view URI with the path segment 1,2
            // appended.
            val result = Uri.withAppendedPath(
                IMProvider.conversationViewUri,
                bundle!!.getStringArray("conversation ids")!!.joinToString(
                    ","
                )
            )

            log.log(
                4,
                "onCreateLoader $id ${LogRedactor.redact(result.toString())}"
            )

            // The loader is told whether this is a group conversation.
            return IMFragmentLoader(
                context, result, isGroupConversation
            )
        }

        // A null cursor is only logged and leaves the adapter's current cursor in place.
        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            if (data == null) {
                log.log(4, "onLoadFinished with null cursor")
                return
            }
            log.log(4, "onLoadFinished with ${loader.id} size ${data.count}")

            // Reapplied on each load so the list stays anchored at its newest end.
            listView.setStackFromBottom(true)

            // With integrated SMS the last row is inspected; its column 9 value becomes the
            // picker's recipient. The cursor position is saved first and restored afterwards so
            // the adapter sees the cursor where it was.
            if (conversationState.isIntegratedSmsEnabled) {

                with(data) {

                    val current = position
                    moveToLast()
                    // moveToLast fails on an empty cursor and leaves the position at -1, so this
                    // skips empty results as well as rows whose column 6 is 1.
                    if (position != -1 && getInt(6) != 1) {
                        val recipientNumber = getString(9)
                        val fragmentRecipients = textSenderFragment
                        // The picker is only changed when the sender has integrated SMS, does not
                        // already hold this number and is not in send-as-individual mode.
                        if (fragmentRecipients.viewModel.frontend.isIntegratedSmsEnabled
                            && fragmentRecipients.recipients.none { it.number == recipientNumber }
                            && !fragmentRecipients.sendAsIndividual
                        ) {
                            log.log(
                                4, "Set picker to: "
                                        + LogRedactor.redact(recipientNumber)
                            )

                            fragmentRecipients.sendAsIndividual = false
                            // A phone number gives an SMS recipient; any other address gives a
                            // non-SMS one.
                            val isPhoneNumber = ContactAddressUtils.isPhoneNumber(recipientNumber)

                            val recipient = if (isPhoneNumber) IMRecipient.createSms(
                                null,
                                recipientNumber
                            ) else IMRecipient.createNonSms(
                                null, recipientNumber
                            )

                            // The picker is replaced by this single recipient, which also becomes
                            // singleRecipient and the chat-state target before the picker and hint
                            // refresh.
                            fragmentRecipients.recipients = arrayOf(recipient)
                            fragmentRecipients.singleRecipient = fragmentRecipients.recipients.first()

                            fragmentRecipients.chatStateUpdater.setConversation(fragmentRecipients.recipients, recipientNumber)

                            fragmentRecipients.updatePickerVisibility()
                            fragmentRecipients.updateHint()
                        }
                    }
                    // Restores the position saved before moveToLast.
                    moveToPosition(current)
                }
            }

            // Only YES and NO are flipped: an empty list is hidden from accessibility and a
            // non-empty one exposed, while any other setting, such as AUTO, is left as it is.
            if (data.count > 0) {
                if (listView.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO) {
                    listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                }
            }
            if (data.count == 0) {
                if (listView.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_YES) {
                    listView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                }
            }

            // Hands the new cursor to the adapter, which redraws the list.
            adapter?.changeCursor(data)
        }

        // Drops the adapter's cursor when the loader's data goes away.
        override fun onLoaderReset(loader: Loader<Cursor>) {
            log.log(
                4,
                "onLoaderReset ${loader.id}"
            )

            adapter?.changeCursor(null)
        }
    }

    /**
     * The text sender's picker switched between IM (true) and SMS. Presence is shown only for a
     * known contact reached by IM.
     */
    fun setImSelected(imSelected: Boolean) {
        // For example a known contact with IM chosen gets presence, and switching to SMS turns it
        // off.
        hasPresence = flag && imSelected
        updatePresence()
    }

    /**
     * Update Send button visibility.
     */
    private fun updateSendButtonVisibility() {
        // textSenderFragment is only set in onStart, and focus changes may arrive earlier.
        if (this::textSenderFragment.isInitialized) {
            // All three must hold; losing focus, for example, hides the button even for a known IM
            // contact.
            val visible = this.created && this.hasFocus && this.hasPresence
            this.textSenderFragment.binding.sendButton.visibility =
                if (visible) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Update the presence.
     */
    private fun updatePresence() {
        // Needs an activity, hasPresence and an address; then the presence store's icon and status
        // text go into the header, and a null result changes nothing.
        val activity = this.activity
        if (activity != null) {
            if (this.hasPresence) {
                val address = address
                if (address != null) {
                    log.log(
                        4, "Look up presence for address: "
                                + LogRedactor.redact(address)
                    )

                    val info = presenceStore.getPresence(address)
                    if (info != null) {
                        val header = binding.header
                        // The status view is nullable and is skipped when absent.
                        header.status?.text = info.statusText
                        (header.presenceIcon as ImageView).setImageResource(info.iconRes)
                    }
                }
            }
        } else {
            log.log(5, "No fragment activity found")
        }
    }

    /**
     * Callbacks for loader 1, contact details for the first remote jid in the loader arguments.
     */
    private val contactCallbacks: LoaderManager.LoaderCallbacks<SimpleContactEntry> = object : LoaderManager.LoaderCallbacks<SimpleContactEntry> {
        override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<SimpleContactEntry> {
            log.log(
                4,
                "onCreateLoader $id"
            )

            val jids: Array<String>? = bundle!!.getStringArray(
                "remote jids"
            )

            return ContactDetailsLoader(
                context, conversationState, jids!!.first()
            )
        }

        // Returns early when there is no result or the fragment is no longer attached; otherwise
        // the header shows the display name and contactId is stored before the menu is invalidated
        // and presence refreshed, so both see the loaded contact.
        override fun onLoadFinished(
            loader: Loader<SimpleContactEntry>,
            data: SimpleContactEntry?
        ) {

            log.log(
                4,
                "onLoadFinished ${loader.id}"
            )
            val activity: Activity? = getActivity()

            if (data == null) {
                log.log(
                    5, "No contact result"
                )
                return
            }

            val contactID =  data.contactId

            val dispName =  data.displayName

            if (activity == null) {
                log.log(
                    5,
                    "No longer attached to activity"
                )
                return
            }
            log.log(
                4,
                "onLoadFinished, dispName: ${LogRedactor.redact(
                    dispName
                )}, contactID:$contactID"
            )

            binding.header.name.text = dispName

            this@IMFragment.contactId = contactID
            this@IMFragment.contactLoaded = true
            activity.invalidateOptionsMenu()
            updatePresence()
        }

        // Nothing is released on reset; the header keeps the last name shown.
        override fun onLoaderReset(loader: Loader<SimpleContactEntry>) {
            log.log(
                4,
                "onLoaderReset ${loader.id}"
            )
        }
    }

    /**
     * Called as an Updatable when contacts change. restartLoader discards loader 1's old data and
     * loads again, but only if that loader was started and the fragment is added and not being
     * removed.
     */
    override fun update() {
        log.log(
            4,
            ("Contacts updated - restart loader? added:" + this.isAdded + " removing:"
                    + this.isRemoving + " contactDetailsLoaderInitialized: " + this.contactLoaderStarted)
        )

        if (this.contactLoaderStarted && this.isAdded && !this.isRemoving) {
            this.loaderManager.restartLoader(
                1, this.loaderArgs, this.contactCallbacks
            )
        }
    }

    /**
     * Implements Refreshable to update the visibility of the send button when the app gains or
     * loses focus.
     */
    override fun onFocusChanged(hasFocus: Boolean) {
        // Focus only affects the send button, through updateSendButtonVisibility.
        this.hasFocus = hasFocus;
        updateSendButtonVisibility();
    }

    /**
     * Group-chat changes reported by ConversationObserver refresh the presence shown.
     */
    override fun onConversationUpdated() {
        this.updatePresence()
    }

    /**
     * Context item events reach every fragment, so a fragment not visible to the user returns
     * false and lets others handle it. The pressed row's cursor gives column 0 as message id, 1 as
     * text, 6 as type and 9 as conversation id.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {

        if (!FragmentVisibility.isVisibleToUser(this)) {
            return false
        }
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo


        val cursor: Cursor? = adapter?.getItem(info.position) as Cursor?

        val itemId = item.itemId
        if (itemId == R.id.chats_context_delete) {
            val messageId = cursor!!.getLong(0)
            log.action("Delete message with ID $messageId")

            val type = cursor.getInt(6)

            analytics().tracker.track(
                "User - IM - Delete message",
                mapOf("Type" to viewModel.messageType(type, isGroupConversation, isOneToOne).toString())
            )
            this.actionLogger().logAction("IM delete message")

            // For example a type 4 row with id 42 sends 42 as the file transfer id; every other
            // type sends 0.
            val ftId = if (type == 4) messageId else 0L
            val intent = Intent(
                activity, AppService::class.java
            )
            intent.action = "com.cysadex.cp.DTAC_16383.im.DELETE_MESSAGE"
            intent.putExtra(
                "message id",
                messageId
            )
            intent.putExtra(
                "file transfer id",
                ftId
            )
            intent.putExtra(
                "conversation id", cursor.getString(9)
            )

            requireActivity().startService(intent)
            return true
        } else if (itemId == R.id.chat_context_copy) {
            // Copy the text of the message to the clipboard.
            val clip = ClipData.newPlainText(null, cursor!!.getString(1))
            // The system ClipboardManager comes from Koin.
            get<ClipboardManager>().setPrimaryClip(clip)
            log.action("Copy message")

            val type = cursor.getInt(6)

            analytics().tracker.track(
                "User - IM - Copy message",
                mapOf("Type" to viewModel.messageType(type, isGroupConversation, this.isOneToOne).toString())
            )
            this.actionLogger().logAction("IM copy message")
            return true
        } else if (itemId == R.id.chat_context_forward) {
            log.action("Forward message")

            // Analytics tracking for forward message context menu press
            val type = cursor!!.getInt(6)

            analytics().tracker.track(
                "User - IM - Forward message",
                mapOf("Type" to viewModel.messageType(type, isGroupConversation, this.isOneToOne).toString())
            )

            // The text is forwarded by opening IMNewActivity with it as EXTRA_TEXT.
            val text = cursor.getString(1)
            val forwardIntent =  Intent(activity, IMNewActivity::class.java)
            forwardIntent.putExtra(
                Intent.EXTRA_TEXT,
                text
            )
            requireActivity().startActivity(forwardIntent)
            return true
        } else if (itemId == R.id.chat_context_resend) {
            // Before resending, the attachment for this message is looked up so a failure can be
            // logged with its size and media type.
            log.action("Resend message")

            val messageId = cursor!!.getLong(0)
            val conversationId =  cursor.getString(9)
            val text = cursor.getString(1)

            var fileSize = 0L
            var messageType = MediaType.NONE

            val type = cursor.getInt(6)

            // Look up the file transfer for this message to find its size and media type.
            val contentResolver = context.run {
                this.contentResolver
            }
            // query may return null; use closes a cursor it did return.
            contentResolver.query(
                ContentUris.withAppendedId(
                    IMProvider.attachmentImUri,
                    messageId
                ),
                arrayOf("_id", "mime_type"),
                null,
                null,
                null
            ).use { it ->
                if (it != null && it.moveToFirst()) {
                    // The size is read for the attachment whose _id the first row gives.
                    fileSize = IMProcessor.getFileSize(context, ContentUris.withAppendedId(
                        IMProvider.attachmentUri,
                        it.getLong(0)
                    ))

                    val mimeType = it.getString(1)
                    if (mimeType != null) {
                        // For example image/png maps to IMAGE; a null mime type leaves NONE, and a
                        // message without an attachment row keeps size 0 and NONE.
                        messageType = when {
                            mimeType.startsWith("video/") -> MediaType.VIDEO
                            mimeType.startsWith("audio/") -> MediaType.AUDIO
                            mimeType.startsWith("image/") -> MediaType.IMAGE
                            else -> MediaType.UNKNOWN
                        }
                    }
                }
            }


            // Runs on the main thread when AppService reports back. The result code is used as an
            // index into SendResult.values().
            val resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(
                    resultCode: Int,
                    resultData: Bundle?
                ) {
                    val result = SendResult.values()[resultCode]

                   if (!result.isSuccess()) {
                        // The logged size adds the text length to the file size, for example 10
                        // characters and a 2000-byte file give 2010.
                        get<AnalyticsLogger>().logResendFailure(
                            result,
                            text.length + fileSize,
                            messageType
                        )
                    }

                    // Tracked for every result, success or failure, with the text length and the
                    // result's reason.
                    analytics().tracker.track(
                        "User - IM - Resend message",
                        mapOf("Type" to viewModel.messageType(
                            type,
                            isGroupConversation,
                            isOneToOne
                        ).toString(), "Length" to text.length.toString(), "Result" to result.reason.value)
                    )
                }
            }

            val intent = Intent(activity, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.RESEND_MESSAGE"
            intent.putExtra(
                "message id",
                messageId
            )
            intent.putExtra(
                "conversation id",
                conversationId
            )
            intent.putExtra(
                "receiver",
                resultReceiver
            )
            // AppService gets the message id, conversation id and the receiver above for reporting
            // the outcome.
            requireActivity().startService(intent)
            return true
        }

        return super.onContextItemSelected(item)
    }

    /**
     * Any RESULT_OK finishes the host activity, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            requireActivity().finish()
        }
    }

    /**
     * Builds the long-press menu for one message; rows whose column 6 type is 3 get no menu.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val info = menuInfo as? AdapterView.AdapterContextMenuInfo

        // The cursor is the adapter's item at the pressed position.
        val cursor = adapter?.getItem(info!!.position) as Cursor

        if (cursor.getInt(6) == 3) {
            return
        }

        log.action("Show context menu for message")
        // Column 3 is shown as the menu header, formatted with both date and time.
        val messageTimestamp: Long = (cursor.getLong(3))
        val location = DateUtils.formatDateTime(
            requireActivity(), messageTimestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        menu.setHeaderTitle(location)

        val inflater: MenuInflater = requireActivity().menuInflater
        inflater.inflate(R.menu.chat_message_context_menu, menu)


        // Forward is made visible only with integrated SMS enabled.
        if (conversationState.isIntegratedSmsEnabled) {
            val mm = menu.findItem(R.id.chat_context_forward)
            mm?.isVisible = true
        }

        // Resend is made visible only with integrated SMS enabled and a non-zero column 8.
        if (conversationState.isIntegratedSmsEnabled && cursor.getInt(8) != 0) {
            val  findMessage =  menu.findItem(R.id.chat_context_resend)
            findMessage?.isVisible = true
        }
    }

    /**
     * Cancels the export, unregisters the helpers registered in onCreate and clears pending work
     * on the adapter's handler before the instance goes away.
     */
    override fun onDestroy() {
        this.exportTask?.cancel()
        this.syncManager.unregister()
        this.notifier.unregister()

        this.adapter?.handler?.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    /**
     * Both helpers resolve the same Analytics type from Koin on every call.
     */
    private fun analytics(): Analytics = get()

    private fun actionLogger(): Analytics = get()

    /**
     * The companion is a KoinComponent so its static helpers can resolve dependencies with get().
     */
    companion object ConversationActions : KoinComponent {

        // One logger shared by every instance and by the static helpers.
        @JvmField
        val log = Logger2(IMFragment::class.java)

        /** The companion as Java callers name it. */
        @JvmField
        val companion = this

        /**
         * Shows the export history menu item, using any overridden title for it.
         */
        @JvmStatic
        fun updateExportMenuItem(fragment: IMFragment, menu: Menu) {
            // The title comes from the override map: get returns the mapped string id or the
            // default when there is no entry, and a null map also gives the default.
            val export_history = menu.findItem(R.id.chat_export_history)
            if (export_history != null) {
                val overrides: SparseIntArray? = LogUtils.sparseCounts
                export_history.setTitle(
                    overrides?.get(
                        R.string.menu_export_chat_history,
                        R.string.menu_export_chat_history
                    ) ?: R.string.menu_export_chat_history
                )
            }
            // The item is shown whenever the menu contains it.
            export_history?.isVisible = true
        }

        /**
         * Initiates a call to the given number from this conversation's screen.
         */
        @JvmStatic
        fun startCall(fragment: IMFragment, caller: String, number: String) {
            // The caller value is passed twice, together with the fragment's screen name and the
            // number; callHelper must have been set in onCreate.
            fragment.callHelper.startCallWithAadLookup(
                caller, caller, fragment.screenName(), number
            )

        }

        // Asks AppService to delete the given conversations, marking the request as user prompted.
        fun deleteConversation(activity: FragmentActivity, conversationIds: Array<String>) {
            get<Analytics>().logAction("IM delete conversation")

            val intent = Intent(activity, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.DELETE_CONVERSATION"
            intent.putExtra("conversation ids", conversationIds)
            intent.putExtra("user prompted", true)
            activity.startService(intent)
        }

        // Asks AppService to leave one group chat; the intent is started once its action and id
        // are set inside run.
        fun leaveConversation(activity: FragmentActivity, conversationId: String) {
            get<Analytics>().logAction("IM leave conversation")

            val intent = Intent(activity, AppService::class.java)
            intent.run {
                action = "com.cysadex.cp.DTAC_16383.im.LEAVE_GROUP_CHAT"
                putExtra("conversation id", conversationId)

                activity.startService(intent)
            }
        }
    }
}

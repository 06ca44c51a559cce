/*
 * Shows the participants of one IM conversation and lets the user open, add or ban them. In
 * onViewCreated the fragment takes the conversation id from the activity intent, builds the
 * participants URI and starts loader 0, whose name-sorted cursor feeds ParticipantsAdapter. A tap
 * runs ParticipantClickHandler, which loads the roster entry off the main thread and opens contact
 * details for a buddy or the contact editor otherwise. While the group chat is active, a
 * long-press offers a ban item confirmed through ConfirmDialogFragment. A broadcast receiver held
 * from onResume to onPause shows ban-failure errors.
 */
package max

import android.content.Intent
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.contacts.frontend.ContactEditActivity
import kotlinx.coroutines.withContext
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMProvider
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.JidRosterEntry
import com.cysadex.util.frontend.ContextMenuRecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import max.ContactSource2 as ContactSource

class ParticipantClickHandler(
    private val adapter: ParticipantsAdapter,
    private val position: Int,
    private val fragment: ViewParticipantsFragment,
) {
    /** Runs [handle] in the fragment's lifecycle scope, as a tap on the row does. */
    fun launch() {
        fragment.lifecycleScope.launch { handle() }
    }

    suspend fun handle() {
        // The roster entry for this row is built on the IO dispatcher, so the cursor read stays
        // off the main thread.
        val cursor = adapter.getItem(position)
        val dispatchers = fragment.dispatchers
        val participant =
            withContext(dispatchers.ioDispatcher) {
                ParticipantEntryLoader(cursor, fragment).load()
            }
        // Only a participant flagged as a buddy opens contact details. A null entry or a non-buddy
        // goes to the add-contact branch.
        if (participant?.isABuddy == true) {
            ViewParticipantsFragment.LOG.debug("View contact")
            val activity = fragment.requireActivity()
            val analytics = fragment.accountService
            val contactId = participant.contactId
            val read = fragment.readOnly
            val fromPageName = fragment.fromPageName

            // A buddy without a contact id does nothing.
            if (contactId?.isNotEmpty() == true) {
                ContactsTelemetry.reportContactView(analytics.tracker, ContactSource.MAX, fromPageName)
                val intent = Intent(activity, ContactDetailsActivity::class.java)
                // Details open editable unless this screen was started read-only. CLEAR_TOP clears
                // activities above an existing details screen.
                intent.putExtra("prevent chat", false)
                intent.putExtra("inhibit_click_handler", false)
                intent.putExtra("read only", read)
                intent.putExtra("DisplayContactId", contactId)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else {
            ViewParticipantsFragment.LOG.debug("Add contact")
            fragment.eventBus.track("IM start add contact")
            val context = fragment.requireContext()
            val remoteJid = participant?.jid
            val intent = Intent(context, ContactEditActivity::class.java)
            intent.putExtra("extra is chat contact", true)
            intent.putExtra("fromPageName", ScreenName.CHAT_VIEW_PARTICIPANTS)
            // The remote JID is passed only when a roster entry was loaded, so the editor may open
            // without one.
            if (remoteJid != null) {
                intent.putExtra("remote jid", remoteJid)
            }
            context.startActivity(intent)
        }
    }
}

class ViewParticipantsFragment : AddViewContactsFragment(), LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        @JvmField val LOG = Logger2(ViewParticipantsFragment::class.java)
    }

    /**
     * Assigned in onViewCreated before initLoader. onCreateLoader reads it, so it must be set
     * first.
     */
    private lateinit var conversationUri: Uri
    /**
     * Read from the host intent in onAttach and passed on when opening contact details.
     */
    var readOnly: Boolean = false

    /** The screen that opened this one, as analytics name it. */
    val fromPageName: ScreenName?
        get() = requireActivity().intent.getSerializableExtra("fromPageName") as? ScreenName

    /**
     * Non-null only from an onResume in which the group chat was active until the next onPause.
     */
    private var banReceiver: ActionBroadcastReceiver? = null

    /**
     * Taken from the host intent's conversation id extra. It is used both in the participants URI
     * and for the active-group-chat checks.
     */
    @JvmField var conversationId: String? = null

    override fun getCurrentTab() = ScreenName.CHAT_VIEW_PARTICIPANTS


    private val imRepository by inject<IMParticipantStore>()
    /**
     * Supplies ioDispatcher for the click handler and dispatcher for the context-menu work.
     */
    val dispatchers by inject<AppScope>()

    override fun onParentReady(host: FragmentActivity) {
        // The provider is tied to the view lifecycle and limited to RESUMED, so the menu comes and
        // goes with the visible view.
        host.addMenuProvider(ParticipantsMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return ParticipantsAdapter(this).apply {
            callback = ContactCallback(7, this@ViewParticipantsFragment, this)
        }
    }

    /**
     * Dropping the cursor keeps the adapter from using one that the loader is about to close.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        LOG.log(4, "onLoaderReset ${loader.id}")
        (contactsAdapter as? ParticipantsAdapter)?.swapCursor(null)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        LOG.log(4, "onCreateLoader $id")
        // Queries the participants view for this conversation with the roster projection and no
        // filter, sorted case-insensitively by name.
        return CursorLoaderBase(
            requireContext(),
            conversationUri,
            JidRosterEntry.RosterColumns.PROJECTION,
            null,
            "name COLLATE NOCASE")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On success the activity returns the received result data as its own result, then closes.
        if (resultCode == Activity.RESULT_OK) {
            // Forward result data to invoking activity
            val activity = requireActivity()
            // Other result codes are ignored, and this screen stays open.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        LOG.debug("onAttach: $activity")
        readOnly = activity.intent.getBooleanExtra("read only", false)
    }

    /**
     * Every context item is handled as a ban request, since onCreateContextMenu adds only one
     * item. true is returned at once while the work continues in lifecycleScope.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {

        if(!FragmentUtils.isAlive(this)) return false

        LOG.info("Clicked 'Remove from Group'")

        lifecycleScope.launch {
            val info = item.menuInfo as ContextMenuRecyclerView.RecyclerContextMenuInfo
            val cursor = (contactsAdapter as? ParticipantsAdapter)?.getItem(info.position)
            // The roster entry for the long-pressed row is built off the main thread.
            val remove = withContext(dispatchers.dispatcher) {
                JidRosterEntry.fromCursor(requireContext(), cursor!!)
            }
            val name = remove.displayName
            // Activity is checked again because the chat may have become inactive after the menu
            // was shown. The result chooses between the confirmation and the error dialog.
            val isActiveGroupChat = withContext(dispatchers.dispatcher) {
                imRepository.isGroupChatActive(conversationId)
            }

            if (isActiveGroupChat) {
                // The listener receives the entry and its display name for the actual removal.
                val banListener =
                    RemoveParticipantListener(
                        this@ViewParticipantsFragment,
                        remove,
                        name
                    )
                val textTitle = getString(R.string.im_ban_participant_title)
                val textMessage = getString(R.string.im_ban_participant_message, name)
                val textPositive = getString(R.string.im_ban_participant_positive_button_text)

                // The dialog fragment is configured with this fragment as its target, the ban
                // strings and the listener, and then onConfirmClicked is called on it directly.
                ConfirmDialogFragment().apply {
                    setTargetFragment(this@ViewParticipantsFragment, 0)
                    title = textTitle
                    message = textMessage
                    positiveButtonText = textPositive
                    listener = banListener
                    preferenceName = "com.cysadex.cp.DTAC_16383.DontAskBanParticipant"
                }.onConfirmClicked()
            } else {
                LOG.log(4, "User has left group chat on another client, show error")
                // For an inactive chat, an error naming the participant is shown with only an OK
                // button.
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.im_ban_participant_failed_title)
                    setMessage(getString(R.string.im_ban_participant_failed_message, name))
                    setPositiveButton(R.string.global_OK, null)
                }.show()
            }

        }
        return true
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // runBlocking holds the calling thread while the active check and the row read run. An
        // inactive chat returns early, leaving the menu without a header or item.
        runBlocking<Unit> {
            if (!imRepository.isGroupChatActive(conversationId)) return@runBlocking

            val info = menuInfo as? ContextMenuRecyclerView.RecyclerContextMenuInfo
            val cursor = (contactsAdapter as? ParticipantsAdapter)?.getItem(info!!.position)
            val remove = JidRosterEntry.fromCursor(requireContext(), cursor!!)

            menu.setHeaderTitle(remove.displayName)
            // This single ban item is handled by onContextItemSelected without an id check.
            menu.add(R.string.menu_ban_participant)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        LOG.info("View participants")
        accountService.logEvent("IM view contacts")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        // Unregistered before super.onPause so no ban error is shown while paused. The field is
        // cleared so onResume creates a fresh receiver.
        banReceiver?.unregister()
        banReceiver = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The receiver is registered only if the chat is active at resume time. A chat that
        // becomes active later gets no receiver until the next resume.
        if (imRepository.isGroupChatActive(conversationId)) {
            banReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.im.SHOW_BAN_FAILED_ERROR") {
                override fun onReceive(context: Context, intent: Intent) {
                    val participantName = intent.getStringExtra("participant name")

                    // Shows the failure message with the participant name taken from the
                    // broadcast, which may be null.
                    AlertDialog.Builder(context).apply {
                        setTitle(R.string.im_ban_participant_failed_title)
                        setMessage(getString(R.string.im_ban_participant_failed_message, participantName))
                        setPositiveButton(R.string.global_OK, null)
                    }.show()
                }
            }
            banReceiver?.register()
        }
    }

    override fun onStart() {
        // After super.onStart, the shared empty-state view gets this screen's no-participants
        // text.
        super.onStart()

        (binding!!.emptyContainer.content as TextView).text =
            requireActivity().getString(R.string.conversation_has_no_participants)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The extra becomes both conversationId and the last segment of the participants URI.
        val participantsUri = requireActivity().intent.getStringExtra("conversation id")
        conversationId = participantsUri
        conversationUri = Uri.withAppendedPath(IMProvider.participantsViewUri, conversationId)
        // Loader 0 must start after conversationUri is set, because onCreateLoader reads it.
        loaderManager.initLoader(0, null, this)

        MaxToolbar.setUp(
            binding!!.addViewContactsToolbar,
            requireActivity() as BaseActivity,
            R.string.menu_view_chat_participants,
            12
        )
        // The invite button from the shared layout is hidden on this screen.
        binding!!.inviteButtonContainer.visibility = View.GONE
    }

    /**
     * Each finished load hides the progress bar and swaps the new cursor into the adapter.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        LOG.log(4, "onLoadFinished ${loader.id} size ${cursor.count}")

        (binding!!.imProgressBar.content as LinearLayout).visibility = View.GONE
        (contactsAdapter as? ParticipantsAdapter)?.swapCursor(cursor)
    }
}

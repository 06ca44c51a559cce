/*
 * Shows the delivery report of one message. onCreate reads the mandatory "MessageId" extra and the
 * "IsTrash" extra, starts the contact, message-change and presence listeners, and runs the first
 * loadDetails. loadDetails queries the message on the io dispatcher through loadCursor, keeps the
 * result as the activity's cursor and hands the screen to DeliveryReportUiLoader. update, refresh
 * and deletion all go through that same reload. When a reload or onResume finds no row, the screen
 * shows the deleted toast at most once and returns to the deleted items list or the inbox tab.
 */
package com.cysadex.vm.frontend

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.BaseColumns
import android.text.Html
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R

import java.text.MessageFormat

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import max.FeatureFlag2 as AppTab
import max.Analytics
import max.BaseInjectActivity
import max.MessageDeleteListener
import max.ContactCursor
import max.ContactCardModel
import max.ContactInfoResolver
import max.ContactsChangeReceiver
import max.DeleteDialogListener
import max.DeliveryReportUiLoader
import max.DeliveryReportViewHolder
import max.DialogButtonListener
import max.AppScope as DispatcherProvider
import max.JsonMap
import max.Logger
import max.MainUiLauncher
import max.MeetingDataStore
import max.MessagesChangedReceiver
import max.PresenceObserver as ReadStatusTracker
import max.Refreshable
import max.ReportRecipients
import max.ScreenName
import max.ToastDisplay
import max.Updatable
import max.VoicemailColumns
import max.quoted

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DeliveryReportActivity : BaseInjectActivity(),
        MessageDeleteListener, Updatable, Refreshable {

    override val screen = ScreenName.VOICEMAIL_REPORT

    // Properties sent with the analytics view event.
    protected var viewProperties: JsonMap? = null

    /**
     * Set from the "IsTrash" extra. It picks box 2 or 1 for setType and updateState, is passed to
     * MessagesChangedReceiver and decides where closeAndNavigate goes.
     */
    protected var isTrash: Boolean = false
    /**
     * Refreshed from the read column on each load that finds a row. It is still false when
     * onCreate builds viewProperties, because the first load starts only at the end of onCreate.
     */
    protected var isRead: Boolean = false
    private var messageId: Long = 0

    /**
     * Owned by this activity: each load closes the previous cursor before assigning the new one,
     * and onDestroy closes the last.
     */
    var cursor: Cursor? = null

    /**
     * Set only on a fresh start, so a recreated activity never marks the message read again.
     */
    private var shouldMarkRead = false
    /**
     * Set by deleteMessage so that the reload that finds no row does not show the deleted toast a
     * second time.
     */
    private var deleteToastShown = false

    /**
     * Gets this activity as its parameter; it is started in onCreate and stopped in onDestroy
     * through the extension functions below.
     */
    private val readStatusTracker: ReadStatusTracker by inject { parametersOf(this) }
    private lateinit var messagesChangeReceiver: MessagesChangedReceiver

    /**
     * Unsynchronised lazy; it is first touched by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DeliveryReportViewHolder.inflate(layoutInflater)
    }

    val settings: ReportRecipients by inject()

    val dispatchers: DispatcherProvider by inject()

    val cursorMapper: ContactInfoResolver by inject()

    private val toaster: ToastDisplay by inject()

    // Its getter keeps off the base screen's getAnalytics() (the same app analytics).
    @get:JvmName("injectedAnalytics")
    private val analytics: Analytics by inject()

    private val dataStore : MeetingDataStore by inject()

    private val contactsReceiver : ContactsChangeReceiver by inject { parametersOf(this) }

    // Report text colours
    private var textColorDefault  : Int = 0
    var textColorSuccess  : Int = 0
    var textColorFailure  : Int = 0
    private var textColorNumbers  : Int = 0
    var textColorNeutral  : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isTrash = intent.getBooleanExtra("IsTrash", false)

        // Each listener started here is stopped again in onDestroy.
        contactsReceiver.start()

        /* Initialise the receiver for Message changes. */
        messagesChangeReceiver = MessagesChangedReceiver(this, isTrash)
        messagesChangeReceiver.register()
        readStatusTracker.start()

        // Only a fresh start logs the view event, so restoring the activity from saved state does
        // not log it twice.
        if (savedInstanceState == null) {
            if (viewProperties == null) {
                viewProperties = JsonMap().apply {
                    put("Type", "Voicemail")
                    put("DeletedStatus", if (isTrash) "Deleted" else "Normal")
                    put("ReadStatus", when {
                        isRead -> "Read"
                        else -> "Unread"
                    })
                }
            }
            analytics.logEvent(
                    "VM view message",
                    viewProperties)
        }

        // mandatory parameters
        val extras = intent.extras
        // The listeners above are already running and the event is already logged when this
        // throws.
        if (extras == null || !extras.containsKey("MessageId")) {
            throw RuntimeException("Attempted to create activity without mandatory message ID")
        }
        messageId =  extras.getLong("MessageId")
        logger.log(4,"messageId is $messageId")

        if (savedInstanceState == null) {
            shouldMarkRead = true
        }

        setContentView(binding.rootView)
        binding.detailsType.setText(R.string.delivery_report_activity_title)

        textColorSuccess  = getColor(R.color.report_text_success)
        textColorFailure  = getColor(R.color.report_text_failure)
        textColorNumbers  = getColor(R.color.report_text_numbers)
        textColorNeutral  = getColor(R.color.report_text_neutral)

        MaxToolbar.setUp(binding.toolbar,  this@DeliveryReportActivity,   R.string.delivery_report_activity_title, 4)

        // This is the only call that passes true, so only the first load can mark the message
        // read.
        loadDetails(true)
    }

    override fun onDeleteRequested() {
        loadDetails(false)
    }

    /**
     * Deletes the shown message once the user confirmed it: into the deleted items, or for good
     * when it is there already. The reload that follows closes the screen with this toast only.
     */
    fun deleteMessage() {
        logger.log(4, "Confirmed deletion of message $messageId")
        dataStore.setType(if (isTrash) 2 else 1, messageId)
        toaster.show(R.string.details_message_deleted)
        deleteToastShown = true
        onDeleteRequested()
    }

    /**
     * runInBackground only decides whether the load may mark the message read; the query always
     * runs on dispatchers.io.
     */
    fun loadDetails(runInBackground: Boolean) {
        if (isFinishing) {
            // Our Activity has gone away, fail.
            logger.log(4,"Asked to load details but activity is destroyed")
            return
        }

        // Load the cursor off the main thread and update the UI with the results
        lifecycleScope.launch {
            var loaded: Cursor? = null
            // loaded keeps the cursor even if cancellation arrives after loadCursor returned, so
            // the catch can close it before rethrowing.
            val influencedBy = try {
                withContext(dispatchers.io) { loadCursor().also { loaded = it } }
            } catch (e: CancellationException) {
                loaded?.close()
                throw e
            }
            // Checked again after returning from the io dispatcher, since the activity may have
            // started finishing during the query.
            if (isFinishing) {
                // We were killed while loading, so discard the new cursor
                logger.log(5, "Finishing")
                influencedBy?.close()
                return@launch
            }

            // Assign new cursor BEFORE populating view
            cursor?.close()
            cursor = influencedBy

            // move Cursor to first element
            if (influencedBy != null && influencedBy.moveToFirst()) {
                // The message counts as read only when the read column holds exactly 1; 0 gives
                // false.
                isRead = (cursor!!.getInt(VoicemailColumns.readColumn) == 1)
                // populate UI elements of all details required using the newly obtained
                // cursor data
                lifecycleScope.launch { DeliveryReportUiLoader(this@DeliveryReportActivity,
                        binding).load() }
                invalidateOptionsMenu()
            } else {
                logger.log(4,"Update deleted message")
                // close (and return to previous activity) if the message is gone
                if (!deleteToastShown) {
                    toaster.show(R.string.details_message_deleted)
                }
                // The mark-read step below still runs after this call.
                closeAndNavigate()
            }

            // Mark the message as read if required
            if (shouldMarkRead && (isRead == false) && (runInBackground)) {
                val box = if (isTrash) { 2 } else { 1 }
                dataStore.updateState(box,
                        messageId, true)
                isRead = true
            }
        }
    }

    // Queries the message and wraps the cursor together with the resolved contact info
    private suspend fun loadCursor(): Cursor? {
        // Contact info is resolved only for the first row, and the map holds that single entry
        // keyed by the row's _ID as text.
        var cursor: Cursor = dataStore.queryByContact(messageId)
        // an empty cursor is returned as it is
        if (!cursor.moveToFirst()) { return cursor }

        val initContactInfo = cursorMapper.resolveContact(cursor, true, null)
        with(cursor) {
            val idColumnIndex = getColumnIndexOrThrow(BaseColumns._ID)
            val contactMap = HashMap<String, ContactCardModel>(1)
            contactMap[getLong(idColumnIndex).toString()] = initContactInfo

            // Rewinds the cursor so that the moveToFirst call in loadDetails starts from a clean
            // position on the wrapper.
            moveToPosition(-1)
            cursor = ContactCursor(this, idColumnIndex, contactMap)
        }
        return cursor
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Only id 3 builds a dialog here; every other id goes to the base class.
     */
    override fun onCreateDialog(id: Int): Dialog? {
        return when (id) {
            // Delete confirmation dialog
            3 -> {
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(this@DeliveryReportActivity)
                builder.setTitle(R.string.menu_delete)
                builder.setMessage(R.string.confirm_delete_msg)
                // OK chosen, so start delete
                builder.setPositiveButton(R.string.global_OK,
                        DeleteDialogListener(this, 0))
                builder.setNegativeButton(R.string.global_Cancel, DialogButtonListener(2))
                builder.create()
            }
            else -> super.onCreateDialog(id)
        }
    }

    /**
     * Stops everything that onCreate started and closes the cursor held last.
     */
    override fun onDestroy() {
        dataStore.reset()
        contactsReceiver.stop()
        messagesChangeReceiver.unregister()
        readStatusTracker.stop()
        cursor?.close()
        super.onDestroy()
    }

    /**
     * Checks the cursor from the last load without querying again, so a message removed while the
     * screen was hidden closes it on return.
     */
    override fun onResume() {
        // If the cursor is empty, then there is no message to display.
        cursor?.let { it ->
            if (!it.moveToFirst()) { // Cursor is empty
                logger.log(5, "Cursor no longer has any entries, closing activity")
                if (!deleteToastShown) {
                    toaster.show(R.string.details_message_deleted)
                }
                closeAndNavigate()
            }
        }
        invalidateOptionsMenu()
        super.onResume()
    }

    override fun refresh() {
        loadDetails(false)
    }

    override fun update() {
        loadDetails(false)
    }

    /**
     * With REORDER_TO_FRONT, an existing deleted items list is brought forward instead of a new
     * one being stacked; otherwise the inbox tab is launched. The activity finishes either way.
     */
    fun closeAndNavigate() {
        if (isTrash) {
            val intent = Intent(this, DeletedItemsListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        } else {
            MainUiLauncher.launchTab(this, AppTab.INBOX, 0)
            finish()
        }
    }

    /**
     * Up only finishes and does not navigate like closeAndNavigate.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        val logger = Logger(DeliveryReportActivity::class.java)
        /**
         * A null content hides the view. Otherwise MessageFormat fills {0} with the quoted
         * resource, {1} with the quoted numbers colour and {2} with the content, and the result is
         * parsed as HTML with flags 0.
         */
        fun bindDetail(activity : DeliveryReportActivity, formatText : String, content : String?, resource : Int, view : TextView) {
            if (content == null) {
                view.visibility = View.GONE
            } else {
                view.text = Html.fromHtml(
                        MessageFormat.format(formatText, quoted(resource, "'", "'"), quoted(activity.textColorNumbers, "'", "'"), content),
                        0
                )
            }
        }
    }
}

/** The report follows presence changes of its contact while the screen exists. */
private fun ReadStatusTracker.start() = register()

/**
 * Paired with start; called from onDestroy.
 */
private fun ReadStatusTracker.stop() = unregister()

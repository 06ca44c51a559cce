package com.cysadex.im.frontend.textsender

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.cp.DTAC_16383.databinding.TextSenderFragmentBinding
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.IMNewActivity
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.im.frontend.NewImSelectContactsBarFragment
import com.cysadex.im.frontend.conversation.IMFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.Analytics
import max.ConnectionFailureReason
import max.AnalyticsLogger
import max.AppScope as AppDispatchers
import max.BaseFragment
import max.BaseSettingsController
import max.ChatLauncher
import max.ComposeTextSenderListener
import max.NameLookupRepo
import max.ContactPhoneLoader
import max.ContactPickerDialog
import max.FilePickerHelper
import max.PresenceObserver
import max.ConversationType
import max.DimensionUtils
import max.FilePicker
import max.FragmentViewBindingDelegate
import max.ImAccount
import max.InputDialogFragment
import max.InputMethodUtils
import max.RecipientPickerListener
import max.TextSenderPresenter
import max.LogRedactor
import max.Logger
import max.Logger2
import max.Refreshable
import max.Result as RequestResult
import max.SendTypes
import androidx.core.widget.doAfterTextChanged
import max.ToastDisplay
import max.TypingStateManager
import androidx.lifecycle.MutableLiveData
import max.ContactAddressUtils
import org.jivesoftware.smackx.chatstates.ChatState
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment containing the message entry box and the send controls.
 */
class TextSenderFragment : BaseFragment(),
    ContactPickerDialog.Listener,
    RecipientPickerListener, Refreshable {

    val binding by FragmentViewBindingDelegate(this, TextSenderFragmentBinding::bind)

    private val imAccount: ImAccount by inject()

    private val imFrontend: ImFrontend by inject()

    private val dispatchers: AppDispatchers by inject()

    private val toaster: ToastDisplay by inject()

    fun toastDisplay(): ToastDisplay = toaster

    private val navigator: ChatLauncher by inject()

    private val conversationObserver: PresenceObserver by inject { parametersOf(this) }

    val viewModel: ContactPhoneLoader by viewModel()

    val draftStore = DraftStore()

    @JvmField val contactResolver = FilePickerHelper(this, toaster)

    /**
     * Handlers for sending chat state transitions.
     */
    lateinit var chatStateUpdater: TypingStateManager

    /**
     * Handler shared with the helper classes and the send result receiver.
     */
    private lateinit var handler: Handler

    /**
     * Class for handling the invitation workflow.
     */
    private lateinit var invitationHelper: TextSenderPresenter

    /**
     * Class for handling file pick workflow.
     */
    private lateinit var filePicker: FilePicker

    /**
     * How to send the next message.
     */
    var sendAs = 0

    /**
     * The JID of the current conversation.
     */
    val conversationIdSignal = MutableLiveData<String?>()

    /**
     * Whether a Conversation Subject dialog is pending or not.
     */
    private var subjectDialogPending = false

    /**
     * Whether the UI's view has been created.
     */
    private var viewCreated = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the file pick activity
        if (requestCode == 250) {
            // A null from the file picker means there is no conversation to switch to.
            val remoteJid = filePicker.process(resultCode, data, recipients) ?: return

            lifecycleScope.launch {
                val contactId = withContext(dispatchers.io) {
                    get<NameLookupRepo>().findParticipant(remoteJid)?.contactId
                }

                // The draft only moves, and the screen only switches, on the new message screen
                // for a known contact.
                if (activity !is IMNewActivity || contactId == null) {
                    return@launch
                }

                // Move any draft over to the new conversation.
                val draftMoved = withContext(dispatchers.io) {
                    // getDraft(null) reads under the current key, which on this screen carries no
                    // conversation.
                    val draft = draftStore.getDraft(null)
                    if (draft.isNotEmpty()) {
                        draftStore.saveDraft(draft, draftStore.resolveDraftKey(contactId))
                        draftStore.saveCurrentDraft("")
                    }
                    draft.isNotEmpty()
                }
                if (draftMoved) {
                    binding.editText.setText("")
                }

                recipientListener?.onConversationStarted(remoteJid)

                LOG.log(
                    Log.INFO,
                    "Successfully started a file transfer to new conversation with " +
                        LogRedactor.redactJid(remoteJid) + ". Switching to that conversation"
                )
                // Opens the contact's conversation and closes the new message screen.
                ChatLauncher.startChatWithContact(navigator, requireActivity(), contactId)
                activity?.finish()
            }
        }
    }

    /**
     * Resize the input when the keyboard visibility changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // KEYBOARDHIDDEN_UNDEFINED is ignored.
        if (newConfig.keyboardHidden in listOf(Configuration.KEYBOARDHIDDEN_NO, Configuration.KEYBOARDHIDDEN_YES)) {
            updateInputHeight()
        }
    }

    /**
     * Declare that we want this fragment to retain its instance if its containing activity is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives activity recreation, so fields such as recipients and the draft
        // store persist. View state is rebuilt in onCreateView and onViewCreated.
        this.retainInstance = true

        // The no-argument Handler binds to the looper of the thread calling onCreate, and send
        // results are delivered there.
        handler = Handler()

        chatStateUpdater = TypingStateManager(this, handler)
        filePicker = FilePicker(this)
        invitationHelper = get { parametersOf(this, handler) }

        // Started here and stopped in onDestroy, following the retained instance's life rather
        // than the view's.
        conversationObserver.register()

        if (activity is IMNewActivity) {
            // Only the new message screen resizes when the conversation id changes.
            conversationIdSignal.observe(this) {
                updateInputHeight()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Reset because the instance is retained, so updateInputHeight does not skip a new view as
        // unchanged.
        lastLineCount = -1

        return TextSenderFragmentBinding.bind(
            inflater.inflate(
                R.layout.text_sender_fragment,
                container, false
            )
        ).root
    }

    override fun onDestroy() {
        chatStateUpdater.stop()
        invitationHelper.unregisterObserver()
        conversationObserver.unregister()
        super.onDestroy()
    }

    override fun onPause() {
        val text = binding.editText.text.toString()
        // Saved before leaving so the text survives if the fragment does not come back.
        draftStore.saveCurrentDraft(text)
        chatStateUpdater.setGlobalChatState(ChatState.gone, true)
        // Hiding the keyboard needs a window token, and a detached field has none.
        if (binding.editText.windowToken != null) {
            InputMethodUtils.hideKeyboardFromView(binding.editText)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        chatStateUpdater.setGlobalChatState(ChatState.active, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        postUiRefresh()

        updatePickerVisibility()
        updateHint()

        // Send button
        binding.sendButton.setOnClickListener {
            onSendClick(true /* initiateSend */)
        }

        binding.sendAsButton.setOnClickListener {
            showSetSubjectDialog()
        }
        // The attach button offers a file or photo to an online recipient (ClickHandler's file share kind).
        binding.attachButton.setOnClickListener(max.ClickHandler(this, 13))

        // set the view to a reasonable size according to the window size
        updateInputHeight()

        // initiate send on "send" soft keyboard button press
        binding.editText.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            onSendClick(true)
            // Returning true consumes the editor action whatever its id.
            true
        })

        // Resize the input whenever the layout changes.
        val layoutListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int,
                bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                oldBottom: Int
            ) {
                updateInputHeight()
            }
        }

        // Listening on the field, root, parent and grandparent re-runs sizing when any of them
        // changes size.
        binding.editText.addOnLayoutChangeListener(layoutListener)
        binding.root.addOnLayoutChangeListener(layoutListener)
        (binding.root.parent as? ViewGroup)?.addOnLayoutChangeListener(layoutListener)
        (binding.root.parent?.parent as? ViewGroup)?.addOnLayoutChangeListener(layoutListener)

        // The user's typing goes out as their chat state (composing, active when emptied): DispatchingLambda's
        // TextSenderFragment kind, which nothing built (guess: fed from the field as the first commit's watcher did).
        val typing = max.DispatchingLambda(this, 11)
        binding.editText.doAfterTextChanged { updateHint(); updateInputHeight(); typing.invoke(it.toString()) }

        // Set after the listeners. applyRecipients, setRecipientsAndListener and setupConversation
        // skip view work until this is true.
        viewCreated = true
        // Make sure we have all our state
        conversationSubject?.let {
            applyRecipients(
                recipients,
                it
            )
        }
            ?: setRecipientsAndListener(recipients, recipientListener)
    }

    /**
     * Whether to send SMS messages individually rather than as a single
     * group conversation.
     */
    var sendAsIndividual = false

    var conversationType: ConversationType? = null

    var singleRecipient: IMRecipient? = null

    @JvmField var participantMap: HashMap<String, String>? = null

    @JvmField var conversationJid: String? = null

    var conversationPicker: IMFragment? = null

    /**
     * Set up the conversation according to the type
     * @param conversationType
     * @param participantMap A map of each participant's JID and their display name
     * @param jid  The JID of the chat partner, if applicable
     * @param remoteJids The single recipient of this conversation, if applicable
     * @param singleRemote Is this a single-recipient send chat?
     * @param picker The Fragment managing the picker for IM, SMS or group chat.
     * @param list The list for this conversation
     */
    fun setupConversation(
        conversationType: ConversationType?,
        participantMap: HashMap<String, String>?,
        jid: String?,
        remoteJids: IMRecipient?,
        singleRemote: Boolean,
        picker: IMFragment?,
        list: ListView?
    ) {
        this.conversationType = conversationType
        this.participantMap = participantMap
        this.conversationIdSignal.value = jid
        this.conversationJid = jid
        LOG.log(Log.INFO, "Set up conversation of type: $conversationType with jid: ${LogRedactor.redactJid(jid)} ")

        sendAsIndividual = singleRemote
        singleRecipient = remoteJids
        conversationPicker = picker
        recipientListView = list

        if (viewCreated) {
            val lookupService = viewModel.settings
            val isOnline = if (conversationJid != null) {
                lookupService.getPresence(conversationJid!!)?.online ?: false
            } else {
                false
            }
            with(binding.sendAsButton) {
                isEnabled = true
                setDrawableIsClickable(isOnline)
                refreshTint()
            }

            postUiRefresh()
            updatePickerVisibility()
            // Loads the draft for the current key into the field.
            setDraftText(draftStore.getDraft(null))
            updateHint()
        }
    }

    override fun onRecipientPicked(remote: IMRecipient) {
        singleRecipient = remote
        sendAsIndividual = true
        // Keeps the current subject.
        applyRecipients(arrayOf(remote), conversationSubject)
    }

    override fun clearPendingCheck() {}

    /**
     * Cancel any pending Conversation Subject dialog.
     */
    fun cancelPendingSend() {
        if (subjectDialogPending) {
            invitationHelper.cancelConfirmDialog()
            // recipientListener must be set while a subject dialog is pending, or the !! throws.
            recipientListener!!.onCancelled()
        }
    }

    /**
     * @return true if the first recipient is an SMS recipient; false otherwise.
     */
    fun isSmsRecipient(): Boolean {
        val remote = recipients.firstOrNull()
        return remote?.isSms ?: false
    }

    /**
     * Function to allow posting from a background thread to the UI thread.
     */
    fun postUiRefresh() {
        activity?.runOnUiThread {
            updateInputHeight()
        }
    }

    /**
     * @return true if the user has the ability to send a message to the conversation, false
     * otherwise.
     */
    fun canSendMessage(): Boolean {
        // A single recipient must be available; otherwise any recipients are accepted.
        val canSendMessage = !(recipients.size == 1 && !viewModel.isContactAvailable(recipients.first().formatNumber()))
        return if (conversationSubject != null) {
            // A subject that is not an email address allows sending whatever the recipient's
            // availability.
            ContactAddressUtils.isNotEmail(conversationSubject!!) || canSendMessage
        } else {
            canSendMessage
        }
    }

    // Multi-line mode is only enabled when the box is not empty.
    private var singleLineMode = false
    private var recipientListView: ListView? = null
    var conversationSubject: String? = null

    @JvmField var recipients: Array<IMRecipient> = arrayOf()

    private fun setSubject(conversationSubject: String?) {
        // A null subject is derived from the valid JIDs among the recipients, with the IM domain
        // appended.
        this.conversationSubject = conversationSubject ?: IMRecipient.filterValidJids(recipients).let {
            imFrontend.getSingleAddress(it)?.let { address -> imFrontend.appendImDomain(address) }
        }
        // Primes the cached draft key with this subject if the key has not been built yet.
        this.draftStore.currentDraftKey()
    }

    /**
     * Make this fragment focused and interactive.
     */
    fun focusMessageField() {
        binding.editText.isFocusableInTouchMode = true
        binding.editText.isFocusable = true
    }

    /**
     * When the user is able to switch between sending messages via IM and
     * SMS, decide what to do when the user clicks on the button to change the
     * picker type.
     */
    fun switchPickerToIm() {
        // Does nothing without integrated SMS.
        if (!viewModel.frontend.isIntegratedSmsEnabled) {
            return
        }

        LOG.log(Log.INFO, "Force picker to IM: ${LogRedactor.redactJid(conversationJid)}")
        focusMessageField()
        sendAsIndividual = false
        // Rebuilt from the conversation JID, which replaces any previous recipients.
        recipients = arrayOf(IMRecipient.createNonSms(null, conversationJid!!))
        singleRecipient = recipients[0]
        chatStateUpdater.setConversation(recipients, conversationSubject)

        updatePickerVisibility()
        updateHint()
    }

    /**
     * Set the hint text appropriately for the state of the fragment -
     * whether IM or SMS is available for sending.
     *
     * Also determine whether the fragment is in single-line mode, and switch
     * modes accordingly.
     */
    fun updateHint() {
        val editText = binding.editText
        val hint: String
        if (viewModel.frontend.isIntegratedSmsEnabled) {
            val defaultHint = getString(R.string.send_hint_integrated_sms_im_participant)
            val noParticipantsHint = getString(R.string.send_hint_integrated_sms_no_participants)
            val smsBroadcastHint = getString(R.string.send_hint_integrated_sms_sms_broadcast)
            val smsNotAvailableHint = getString(R.string.im_not_enabled)

            // If we are configured as 'IM Integrated' but we're not really sending an IM
            // message, set the hint accordingly
            if (!viewModel.frontend.isImReady() || !viewModel.isEnabledFor(conversationSubject)) {
                when {
                    recipients.isEmpty() -> {
                        hint = noParticipantsHint
                    }
                    recipients.size == 1 && isSmsRecipient() -> {
                        hint = getString(R.string.send_hint_integrated_sms_sms_participant, recipients.first().getDisplayName())
                    }
                    recipients.size == 1 && !isSmsRecipient() && !canSendMessage() -> {
                        hint = smsNotAvailableHint
                    }
                    isSmsRecipient() -> {
                        // Several SMS recipients: the message goes out as an SMS broadcast.
                        hint = smsBroadcastHint
                    }
                    else -> {
                        hint = defaultHint
                    }
                }
            } else {
                hint = defaultHint
            }
        } else {
            val imOnlyCanSendHint = getString(R.string.send_hint)
            val imOnlyCannotSendHint = getString(R.string.im_not_enabled)
            hint = if (canSendMessage()) imOnlyCanSendHint else imOnlyCannotSendHint
        }
        editText.hint = hint

        // When the box is empty, the height needs to be limited to display only a single line.
        // However, once the box is not empty this single line limit will prohibit the height
        // from going any larger whilst text is being entered. So, the single line limit
        // has to be swapped out for a multi line limit when not empty.

        if (editText.length() == 0 && !singleLineMode) {
            editText.ellipsize = TextUtils.TruncateAt.END
            singleLineMode = true
            editText.maxLines = 1
        } else if (editText.length() != 0 && singleLineMode) {
            editText.ellipsize = null
            singleLineMode = false
            editText.maxLines = 5
            // Moves the cursor to the end when switching to multi-line mode.
            editText.setSelection(editText.text?.length ?: 0)
        }

        // Only a single non-SMS recipient changes the enabled state. In other cases it stays as it
        // was.
        if (recipients.size == 1 && !isSmsRecipient()) {
            editText.isEnabled = canSendMessage()
        }
    }

    /**
     * Send the edited text.
     */
    fun onSendClick(initiateSend: Boolean) {
        LOG.log(Log.INFO, "onSendClick ${if (initiateSend) "initiateSend" else ""}")
        var msgLen: Int

        // Prevent the Send button from being clicked twice when sending
        synchronized(this) {
            // A send still waiting for its result blocks another one. The count is raised in
            // sendMessageAsync and lowered in SendResultReceiver, both under the same lock as this
            // block.
            if (pendingSendCount != 0) {
                return
            }

            // On the new message screen, the contacts bar can stop the send by returning false,
            // and the text is kept.
            if (activity is IMNewActivity) {
                val f = (activity as IMNewActivity)
                    .getSupportFragmentManager().findFragmentById(R.id.im_new_msg)
                if (f is NewImSelectContactsBarFragment) {
                    if (!f.commitTypedRecipients()) {
                        return
                    }
                }
            }

            val rawMessageText = binding.editText.text.toString()

            // Remove trailing and leading whitespace
            val trimmedRawMessageText = rawMessageText.trim { it <= ' ' }
            // Remove invalid UTF 16 control characters
            val messageText = CONTROL_CHARS_PATTERN.replace(trimmedRawMessageText, "")

            // sendAs is only recomputed for a fresh click. The call from onSubjectEntered passes
            // false, so the value set before the subject dialog is kept.
            if (initiateSend) {

                // If IM won't be used, send immediately as SMS or SMS broadcast
                if (!viewModel.frontend.isImReady() ||
                    conversationSubject == null || !viewModel.isEnabledFor(conversationSubject)
                ) {

                    // If IM might be used, and multiple IM users have been selected,
                    // prompt the user to enter a subject.
                    if (viewModel.frontend.isImReady() && recipients.size > 1 && !isSmsRecipient()) {
                        // Set before the dialog opens so the later onSendClick(false) sends with
                        // this value.
                        sendAs = 2

                        LOG.info("Clicked 'Send' - show Conversation Subject dialog")
                        subjectDialogPending = true
                        showSetSubjectDialog()

                        // Once the Set Subject dialog completes successfully,
                        // it will call back into this method.  Avoid
                        // sending the message at this point.
                        return
                    }

                    // A null subject makes setSubject derive one from the recipients.
                    setSubject(null)
                    sendAs = if (recipients.size > 1) {
                        3
                    } else {
                        1
                    }
                } else {
                    sendAs = 2
                }
            }

            // Clear the message field
            binding.editText.setText("")
            updateInputHeight()
            postUiRefresh()
            // Reset on every send click, so a failure in this batch restores the text only once.
            sendErrorShown = false

            pendingSendCount = 0

            sendMessage(messageText)

            msgLen = messageText.length
        }

        chatStateUpdater.setGlobalChatState(ChatState.active, true)

        LOG.info("Send chat message length $msgLen")
        Analytics.logEvent(get(), "IM send message", "message length", msgLen)
    }

    @JvmField var pendingSendCount = 0
    private fun sendMessage(messageText: String) {
        // An empty message, including one that held only whitespace or control characters, is
        // dropped with a log entry after the field has already been cleared.
        if (messageText.isNotEmpty()) {
            if (viewModel.frontend.isIntegratedSmsEnabled) {
                // One to one conversation: send to the single recipient.
                val sendAsText = listOf(ConversationType.ONE_TO_ONE_NO_CONTACT, ConversationType.ONE_TO_ONE_WITH_CONTACT, ConversationType.ONE_TO_ONE_WITH_MULTIPLE_CONTACTS)
                if (conversationType in sendAsText) {
                    // For one-to-one types singleRecipient must be set, or the !! throws.
                    val remote = arrayOf(singleRecipient!!)
                    // Overrides the sendAs chosen in onSendClick: 3 for an SMS recipient, 1
                    // otherwise.
                    sendAs = if (remote[0].isSms) 3 else 1
                    sendMessageAsync(messageText, remote, remote[0].formatNumber()?.let { imFrontend.getSingleAddress(arrayOf(it)) }, false)
                    return
                }
                if (isSmsRecipient()) {
                    if (recipients.size > 1) {
                        // display a message explaining that multi-recipient
                        // SMS messages will not be sent to all participants
                        // as a single chat
                        toaster.show(R.string.chat_send_as_individual)
                    }
                    // Each SMS recipient gets its own send. With three recipients, three results
                    // come back and the screen can only finish after the third. trackSend is true
                    // when there are several, which stops the result from switching conversation.
                    for (remote in recipients) {
                        sendAs = 3
                        sendMessageAsync(messageText, arrayOf(remote),
                            remote.formatNumber()?.let {
                                imFrontend.getSingleAddress(arrayOf(it))
                            },
                            recipients.size > 1)
                    }
                    return
                }
                // One or more IM recipients.
                sendMessageAsync(messageText, recipients, conversationSubject, false)
                return
            }
            sendMessageAsync(messageText, recipients, conversationSubject, false)
        } else {
            LOG.error("No way to send message!")
        }
    }

    private var sendErrorShown = false

    fun sendMessageAsync(messageText: String, remotes: Array<IMRecipient>,
                         conversationId: String?, trackSend: Boolean) {
        synchronized(this) {
            // Raised here, before the coroutine suspends, so a second click is refused at once.
            pendingSendCount++
        }

        lifecycleScope.launch {
            val remoteAddresses = remotes.map { it.formatNumber() }.toTypedArray()
            val contactId = withContext(dispatchers.io) {
                remotes.firstOrNull()?.lookupContactName()
            }
            val draftKey = draftStore.currentDraftKey()
            sendAsIndividual = false
            // switchToConversation is the inverse of trackSend.
            val receiver = SendResultReceiver(handler, draftKey,
                    activity is IMNewActivity, messageText, remoteAddresses, conversationId,
                    contactId, !trackSend)

            val intent = Intent(activity, AppService::class.java)
            intent.action = "com.cysadex.cp.DTAC_16383.im.SEND_MESSAGE"
            intent.putExtra(Intent.EXTRA_TEXT, messageText)
            intent.putExtra("receiver", receiver)
            intent.putExtra("remote jids", remoteAddresses)
            intent.putExtra("conversation id", conversationId)
            // sendAs is read only after the IO lookup above returns, so it holds whatever value
            // was last assigned by then.
            intent.putExtra("send_as", sendAs)

            // Once the list has laid out, scroll it to its last row.
            recipientListView?.post {
                recipientListView?.let { it.setSelection(it.count - 1) }
            }

            // We need to start the App Service using startService() because the Service
            // needs to live a bit longer than this Activity.
            requireActivity().startService(intent)
        }
    }

    inner class SendResultReceiver(
        handler: Handler, private val draftKey: String, private val fromNewMessageScreen: Boolean,
        private val messageText: String, private val remotes: Array<String>, private val conversationId: String?,
        private val contactId: String?, private val switchToConversation: Boolean
    ) :
        ResultReceiver(handler) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // The service reports where the message went: a new group's room, not its subject.
            val conversationId = resultData.getString("conversation id") ?: conversationId
            synchronized(this@TextSenderFragment) {
                // Lowered first so the checks below count only sends that are still outstanding.
                pendingSendCount -= 1
                try {
                    // resultCode must be an ordinal of RequestResult. Any other value throws, and
                    // the finally block still refreshes the UI.
                    val result: RequestResult = RequestResult.values()[resultCode]
                    if (result.isSuccess()) {
                        if (fromNewMessageScreen) {
                            if (switchToConversation && activity != null) {
                                if (viewModel.isEnabledFor(conversationId)) {
                                    ChatLauncher.startChat(activity, ConversationType.GROUP_CHAT, null, null, null, conversationId, null, null)
                                } else {
                                    if (contactId != null) {
                                        ChatLauncher.startChatWithContact(navigator, activity, contactId)
                                    } else {
                                        navigator.openConversation(activity, conversationId)
                                    }
                                }
                            }
                            recipientListener?.onMessageSent(remotes)
                            // Closes the screen only when this was the last outstanding send and
                            // no failure has been reported since the last send click.
                            if (pendingSendCount == 0 && !sendErrorShown) {
                                getActivity()?.finish()
                            }
                        }
                        draftStore.saveCurrentDraft("")
                    } else {
                        get<AnalyticsLogger>().trackSendFailure(result, messageText.length, null)
                        reportSendFailure()
                        // Acts only while a subject dialog is pending.
                        cancelPendingSend()
                    }
                    trackSendEvent(resultData, result.reason)
                } finally {
                    postUiRefresh()
                }
            }
        }

        private fun trackSendEvent(extras: Bundle, result: ConnectionFailureReason) {
            // A missing value reads as -1. Like any value other than 1, 2 or 3, it logs no event.
            val sendAs = extras.getInt("send_as", -1)

            val sendTypeNumber = when (sendAs) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
            if (sendTypeNumber != 0) {
                get<Analytics>().logEvent("User - IM - Send message",
                    mapOf("Type" to SendTypes.nameOf(sendTypeNumber), "Length" to messageText.length.toString(),
                        "Result" to result.value))
            }
        }

        /**
         * Report to the UI that the message was not sent.
         */
        fun reportSendFailure() {
            // While the activity exists, the failed text goes back into the field, after a newline
            // if the field has text. For example, "hi" plus a failed "there" becomes "hi\nthere".
            if (getActivity() != null) {
                LOG.log(Log.INFO, "Unable to send message at this time to: ${LogRedactor.redactJids(remotes.toList())}")
                val binding = binding

                synchronized(this@TextSenderFragment) {
                    // Only the first failure after a send click restores text. A broadcast that
                    // fails for every recipient therefore restores the message once.
                    if (!sendErrorShown) {
                        val text = binding.editText.text
                        if (text != null && text.isNotEmpty()) {
                            binding.editText.append("\n")
                        }
                        binding.editText.append(messageText)
                    }

                    sendErrorShown = true
                }
            } else {
                LOG.log(Log.INFO, "Unable to send message at this time: ${LogRedactor.redactJids(remotes.toList())} and activity destroyed")
                synchronized(this@TextSenderFragment) {
                    if (!sendErrorShown) {
                        // With no activity, the text is added after a newline to the draft read
                        // under the key captured at send time, then saved as the current draft.
                        val savedText = draftStore.getDraft(draftKey)
                        val textToStore = if (savedText.isEmpty()) {
                            messageText
                        } else {
                            "$savedText\n$messageText"
                        }
                        draftStore.saveCurrentDraft(textToStore)
                    }

                    sendErrorShown = true
                }
            }
        }
    }

    private fun onSubjectEntered(inputMessage: String) {
        // Clears the pending flag, then sends with initiateSend false so sendAs stays as set
        // before the dialog.
        subjectDialogPending = false
        setSubject(inputMessage)
        onSendClick(false)
    }

    /**
     * Callback for the invitation dialog.
     * @param dialog Calling dialog
     * @param selectedContacts Contacts selected from the List
     */
    override fun onContactsSelected(dialog: ContactPickerDialog, selectedContacts: ArrayList<IMRecipient>) {
        dialog.dismiss()

        if (selectedContacts.isNotEmpty()) {
            // While a subject is still awaited, choosing contacts reopens the subject dialog
            // instead of inviting them.
            if (subjectDialogPending) {
                showSetSubjectDialog()
            } else {
                val recipients = selectedContacts.toTypedArray<IMRecipient>()
                invitationHelper.clearPendingInvites()
                invitationHelper.inviteRecipients(recipients, null)
            }
        }
    }

    /**
     * Show a dialog for the user to enter a conversation subject, defaulting to a prefix followed
     * by the current month and date.
     */
    private fun showSetSubjectDialog() {

        val title = getString(R.string.set_subject_dialog_title)
        val hint = getString(R.string.set_subject_dialog_hint)

        val defaultSubject = requireActivity().getString(R.string.im_group_chat_default_subject_prefix) + " " +
            SimpleDateFormat("MM dd", Locale.US).format(Date())

        // Subject cannot exceed 60 characters in length.
        val defaultSubjectTrimmed = if (defaultSubject.length <= 60) defaultSubject else defaultSubject.substring(0, 60)

        val subjectDialog = InputDialogFragment.newInstance(title, hint, defaultSubjectTrimmed, getString(R.string.im_group_chat_set_subject_dialog_confirm_button_text),
            onResult = { inputMessage -> onSubjectEntered(inputMessage) }, flags = 440)
        // The dialog cannot be cancelled, so the only way out is confirming, which calls
        // onSubjectEntered.
        subjectDialog.isCancelable = false

        subjectDialog.show(requireActivity().supportFragmentManager, "set_conversation_subject")
    }

    /**
     * Set the recipients and the conversation for this fragment.
     */
    fun applyRecipients(_recipients: Array<IMRecipient>, _conversationSubject: String?) {
        LOG.log(Log.INFO, "setRecipients $_recipients conversationId=${LogRedactor.redactJid(_conversationSubject)}")
        recipients = _recipients

        setSubject(_conversationSubject)

        if (viewCreated) {
            chatStateUpdater.setConversation(recipients, _conversationSubject)

            if (viewModel.isEnabledFor(_conversationSubject)) {
                focusMessageField()

                // Invite any recipients that are not known to this user.
                val uninvitedUsers = recipients.filter { !viewModel.isContactKnown(_conversationSubject!!, it.formatNumber()) }.toTypedArray()
                if (uninvitedUsers.isNotEmpty()) {
                    // Pending invites are cleared before the unknown recipients are invited.
                    invitationHelper.clearPendingInvites()
                    invitationHelper.inviteRecipients(uninvitedUsers, null)
                }
            } else {
                // Each recipient changes focusability in turn, so the last one decides. [invalid,
                // valid] leaves the field focusable; [valid, invalid] does not.
                for (recipient in recipients) {
                    if (recipient.isValid()) {
                        // If we have valid recipients, accept text
                        focusMessageField()
                    } else {
                        LOG.log(Log.WARN, "Cannot send to invalid remote JID $recipient")
                        binding.editText.isFocusable = false
                    }
                }
            }

            val lookupService = viewModel.settings
            val isOnline = if (conversationJid != null) {
                lookupService.getPresence(conversationJid!!)?.online ?: false
            } else {
                false
            }
            with(binding.sendAsButton) {
                isEnabled = true
                setDrawableIsClickable(isOnline)
                refreshTint()
            }

            postUiRefresh()
            updatePickerVisibility()
        }
    }

    /**
     * Set the active recipients for this fragment.
     *
     * @param recipients recipients to send to
     * @param listener listener
     */
    fun setRecipientsAndListener(recipients: Array<IMRecipient>, listener: ComposeTextSenderListener?) {
        LOG.log(Log.INFO, "setRecipients $recipients")

        focusMessageField()

        this.recipients = recipients
        this.recipientListener = listener

        if (viewCreated) {
            chatStateUpdater.setConversation(recipients, conversationSubject)
            val lookupService = viewModel.settings
            val isOnline = if (conversationJid != null) {
                lookupService.getPresence(conversationJid!!)?.online ?: false
            } else {
                false
            }
            with(binding.sendAsButton) {
                isEnabled = true
                setDrawableIsClickable(isOnline)
                refreshTint()
            }

            postUiRefresh()
            updatePickerVisibility()
        }
    }

    private var recipientListener: ComposeTextSenderListener? = null

    /**
     * Determine how to display the picker group:
     *
     * - If integrated SMS is not enabled, the picker is hidden.
     * - Else if we are in the IM new message screen (IMNewActivity), the icon depends on the recipients.
     * - Otherwise the icon depends on the type of the current one to one conversation.
     */
    fun updatePickerVisibility() {

        var makeVisible: Boolean
        var isClickable: Boolean
        var resourceId = R.drawable.disabled
        if (viewModel.frontend.isIntegratedSmsEnabled) {
            makeVisible = true
            // On the new message screen the picker only shows which kind of recipient was picked
            // and is never clickable. With no recipients it is hidden.
            if (activity is IMNewActivity) {
                if (recipients.isNotEmpty()) {
                    isClickable = false
                    val nonClickableMessage: Int
                    resourceId = if(isSmsRecipient()) {
                        nonClickableMessage = R.string.choose_target_btn_sms_selected_non_clickable_contdesc
                        R.drawable.message_sms
                    } else {
                        nonClickableMessage = R.string.choose_target_btn_im_selected_non_clickable_contdesc
                        R.drawable.message_chat
                    }

                    binding.pickerButton.apply {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        contentDescription = getString(nonClickableMessage)
                    }

                } else {
                    isClickable = false
                    makeVisible = false
                }
            } else if (conversationType != ConversationType.GROUP_CHAT && conversationType != null) {
                // IM counts as selected when the conversation JID equals the single recipient's
                // phoneNumber().
                var isImPresence: Boolean = conversationJid != null && singleRecipient != null && conversationJid == singleRecipient!!.getPhoneNumber()
                val jidCount = if (conversationJid != null) 1 else 0
                val participantCount = participantMap?.size ?: 0
                var contentDescription: String?

                // The picker is only clickable for one to one conversations with several addresses
                if (conversationType == ConversationType.ONE_TO_ONE_WITH_CONTACT &&
                    (jidCount+participantCount)>1
                ) {
                    isClickable = true
                    resourceId = if (isImPresence) {
                        R.drawable.im_picker
                    } else {
                        R.drawable.sms_picker
                    }
                } else {
                    if (isImPresence) {
                        resourceId = R.drawable.message_chat
                    } else {
                        resourceId = R.drawable.message_sms
                    }
                    isClickable = false
                }
                contentDescription = when {
                    (isImPresence && isClickable) -> getString(R.string.choose_target_btn_im_selected_clickable_contdesc)
                    (isImPresence && !isClickable) -> getString(R.string.choose_target_btn_im_selected_non_clickable_contdesc)
                    (!isImPresence && isClickable) -> getString(R.string.choose_target_btn_sms_selected_clickable_contdesc)
                    (!isImPresence && !isClickable) -> getString(R.string.choose_target_btn_sms_selected_non_clickable_contdesc)
                    else -> null
                }
                binding.pickerButton.contentDescription = contentDescription
                conversationPicker?.setImSelected(isImPresence)
            } else {
                makeVisible = false
                isClickable = false
            }
            binding.pickerButton.apply {
                isEnabled = isClickable
                if (isClickable) {
                    // The listener is removed when not clickable, so a leftover listener cannot
                    // switch to IM.
                    setOnClickListener { switchPickerToIm() }
                } else {
                    setOnClickListener(null)
                }
            }
            binding.pickerButton.setImageResource(resourceId)
        } else {
            makeVisible = false
            isClickable = false
        }

        LOG.log(Log.INFO, "setIntegratedChatPicker: show $makeVisible, resourceId $resourceId, clickable $isClickable")
        binding.pickerButton.visibility = if (makeVisible) View.VISIBLE else View.GONE
    }

    /**
     * Size the input according to the space available and the number of lines entered.
     */
    fun updateInputHeight() {
        val currentBinding = binding
        val sender = currentBinding.root
        val editText = currentBinding.editText

        // Without a ViewGroup parent there is nothing to measure against, so no resize happens.
        val aisle = sender.parent as? ViewGroup ?: return

        // Slop used to account for imprecision in the pixel heights being calculated.
        val cheekySlop = 10

        // The footer is the sibling with id im_new_msg. When it is present, its height is taken
        // out of the space the box may use.
        val footerHeight = aisle.children.find {
            it.id == R.id.im_new_msg
        }?.height ?: 0

        // Example: a parent of 800 with a footer of 100 gives 800 - 100 - 10 = 690.
        val heightPixels = aisle.height - footerHeight - cheekySlop

        var currentLineCount: Int
        // Treat an empty box as a single line
        currentLineCount = editText.lineCount
        if (currentLineCount == 0) {
            currentLineCount = 1
        }

        // Allow one line more than the previously measured line count.
        val currentLineCountIncludingNonHiddenExtraLine = 1 + lastLineCount
        var currentHeightEditText = cheekySlop + editText.lineHeight * currentLineCountIncludingNonHiddenExtraLine

        // The cap is the available height saved by the previous pass. Without a footer, one more
        // line is held back. On the first pass lastAvailableHeight is -1, so the min goes negative
        // and the lower bound below takes over.
        if (footerHeight == 0) {
            currentHeightEditText = min(currentHeightEditText, lastAvailableHeight - editText.lineHeight)
        } else {
            currentHeightEditText = min(currentHeightEditText, lastAvailableHeight)
        }
        val maxRowCount = 5

        // Put a lower bound on the height of the message box.
        val minPixels = DimensionUtils.toPixels(50, 1)

        var maxAvailableHeight = max(currentHeightEditText, minPixels)
        // Once the target reaches five lines it is pinned to five and a half lines. With
        // lineHeight 40, any target of 200 or more becomes 220.
        if (maxAvailableHeight >= editText.lineHeight * maxRowCount) {
            maxAvailableHeight = editText.lineHeight * maxRowCount + editText.lineHeight / 2
        }

        // Nothing to do if nothing has changed
        if (lastLineCount == currentLineCount &&
            heightPixels == lastAvailableHeight &&
            maxAvailableHeight == lastMaxHeight &&
            maxAvailableHeight == binding.root.height) {
            return
        }

        // Save off variables to avoid redundant work.
        lastLineCount = currentLineCount
        lastAvailableHeight = heightPixels
        lastMaxHeight = maxAvailableHeight

        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        // lastMaxHeight is read when the block runs, not when it is queued.
        requireActivity().runOnUiThread {
            val params = currentBinding.root.layoutParams
            params.height = lastMaxHeight
            currentBinding.root.layoutParams = params
        }
    }

    private var lastLineCount = -1
    private var lastAvailableHeight = -1
    private var lastMaxHeight = -1

    /**
     * Set the text to be pre-filled in the message field.
     */
    fun setDraftText(draft: String?) {
        val edit = binding
        val draftText: String = draft ?: ""

        // The field is cleared and the text appended. The text is also saved as the current draft
        // so the store and the field agree.
        edit.editText.setText("")
        edit.editText.append(draftText)
        draftStore.saveCurrentDraft(draftText)
        postUiRefresh()
        updateInputHeight()
    }

    /**
     * Store the user's unsent messages for persistence.
     */
    inner class DraftStore
        : BaseSettingsController() {

        /**
         * Cached calculated key for the current conversation, if any.
         */
        private var cachedDraftKey: String? = null
        private val draftPrefsName = "DraftMessages"

        /**
         * The settings key of the account.
         */
        private val userKey: String = ImAccount.getAddress(imAccount)

        /**
         * Build the key under which a draft is stored.
         */
        private fun buildDraftKey(userKey: String?, conversationId: String?): String {
            // Null parts are written as "null" by the string template, and every '/' becomes '_'.
            // User "u1" with conversation "a/b" gives "u1_a_b"; with no conversation it gives
            // "u1_null".
            return "${userKey}_${conversationId}".replace('/', '_')
        }

        /**
         * Remember a draft for the current conversation.
         */
        fun saveCurrentDraft(text: String) {
            saveDraft(text, currentDraftKey())
        }

        override fun preferencesName(): String {
            return draftPrefsName
        }

        fun getDraft(conversationId: String?): String {
            // The argument is used as the stored key as it stands, and null means the current
            // conversation's key. A missing entry reads as "".
            val draftKey = conversationId ?: currentDraftKey()
            LOG.log(Log.INFO, "Get draft text for key ${LogRedactor.redactJid(draftKey)}")
            val draft = getPreferences(false).getString(draftKey, "") ?: ""

            return draft
        }

        /**
         * Get the key where the draft for the current conversation would be
         * stored.
         */
        fun currentDraftKey(): String {
            // The key is built once, from the subject known at that moment, and reused for the
            // life of the store. On the new message screen it never depends on the subject.
            if (cachedDraftKey == null) {
                val newImOngoing = activity is IMNewActivity

                cachedDraftKey = if (newImOngoing) {
                    buildDraftKey(userKey, null)
                } else {
                    buildDraftKey(userKey, conversationSubject)
                }
            }
            return cachedDraftKey!!
        }

        /**
         * Get the key where the draft for the conversation with the given
         * contact would be stored.
         */
        suspend fun resolveDraftKey(recipient: String): String {
            val result = viewModel.getContactDetails(recipient)
            // Uses the first suggested conversation id, so the lookup must return at least one.
            val topLevelConversationSuggested = result[0]
            val draftKey = buildDraftKey(userKey, topLevelConversationSuggested)
            return draftKey
        }

        /**
         * Remember a draft for later.
         */
        fun saveDraft(draft: String, conversationId: String) {
            LOG.log(Log.INFO, "Save draft text for key ${LogRedactor.redactJid(conversationId)}")
            // conversationId is used unchanged as the stored key, so callers pass a key built by
            // this store.
            putString(conversationId, draft, false)
        }
    }

    override fun refresh() {
        val lookupService = viewModel.settings
        val isOnline = if (conversationJid != null) {
            lookupService.getPresence(conversationJid!!)?.online ?: false
        } else {
            false
        }
        with(binding.sendAsButton) {
            isEnabled = true
            setDrawableIsClickable(isOnline)
            refreshTint()
        }
    }

    companion object {

        /**
         * Normal logging.
         */
        @JvmField val LOG = Logger(TextSenderFragment::class.java)

        /** The properties delegated to the view binding, as the Java callbacks name them. */
        @JvmField val BINDING_PROPERTIES: Array<Any> = arrayOf(TextSenderFragment::binding)

        /**
         * A regular expression used to strip characters that are not allowed from message text.
         */
        private val CONTROL_CHARS_PATTERN = "[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]".toRegex()
    }

}

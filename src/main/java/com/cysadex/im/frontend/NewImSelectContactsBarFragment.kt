package com.cysadex.im.frontend

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.textsender.TextSenderFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import max.ChatRecipientError
import max.ComposeTextSenderListener
import max.AppScope as ContactsRepoWrapper
import max.ConversationType
import max.Logger
import max.ScreenName
import max.ToastDisplay
import org.koin.android.ext.android.inject
import java.util.ArrayList

/**
 * Select-contacts bar used when composing a new IM or SMS. It works with [IMRecipient]s.
 */
class NewImSelectContactsBarFragment : BaseSelectContactsBarFragment() {
    private val repository: ContactsRepoWrapper by inject()
    private val participantsRepository: RecipientParser by inject()
    private val toaster: ToastDisplay by inject()
    private val featureFlags: ImFrontend by inject()

    /** [Job] that hands the current recipients to the text sender */
    private var setUpActionJob: Job? = null


    /**
     * This is used to get the correct string to be used as a key for saving the state of this fragment
     *
     * @return String which is used as a key to save fragment's preferences
     */
    override val preferenceName: String
        get() = RECIPIENTS_KEY

    /**
     * Creates the recipients list adapter. What it offers depends on whether integrated SMS is
     * enabled and on the type of the recipients already chosen.
     *
     * @return [MergedContactsAdapter] to be displayed with the recipients edit text
     */
    override fun createAdapter(): MergedContactsAdapter {
        // Both values come from the last recipient. With an empty list, isSmsSelected is false and
        // isFirstRecipient is true.
        val isSmsSelected = recipients.lastOrNull()?.isSms ?: false
        val isFirstRecipient = recipients.lastOrNull() == null

        // With integrated SMS on, an empty list and an SMS list each get their own adapter. An IM
        // list, or integrated SMS off, falls to the else branch. Only the first two flags differ
        // between branches.
        return when {
            featureFlags.isIntegratedSmsEnabled && isFirstRecipient -> {
                MergedContactsAdapter(requireActivity(), true, true, false, true, recipients)
            }

            featureFlags.isIntegratedSmsEnabled && isSmsSelected -> {
                MergedContactsAdapter(requireActivity(), false, true, false, true, recipients)
            }

            else -> MergedContactsAdapter(requireActivity(), true, false, false, true, recipients)
        }
    }

    /**
     * This method is used to create intent which is launched to select contacts from the contacts list.
     *
     * @return [Intent] to launch [IMAddParticipantsActivity] to select a new contact as a recipient
     */
    override fun createContactPickerIntent(): Intent {
        val intent = Intent(activity, IMAddParticipantsActivity::class.java)
        // The copy is needed because the extra must be an ArrayList. The key is the same as
        // RecipientsListFragment.RECIPIENTS_KEY, not this fragment's own RECIPIENTS_KEY.
        intent.putParcelableArrayListExtra("recipients", ArrayList(recipients))

        return intent
    }

    /**
     * String resource used as the hint of the recipients edit text, chosen once when the
     * fragment is created depending on whether integrated SMS is enabled.
     */
    override val hintResId: Int = if (featureFlags.isIntegratedSmsEnabled) {
        R.string.chat_new_sms_recipient_hint
    } else {
        R.string.chat_new_im_recipient_hint
    }

    /**
     * Adds the recipient to the list. If group IM is disabled and an IM recipient is already
     * selected, a toast is shown instead.
     *
     * @param recipient object of type [IMRecipient] to be added to the list
     */
    override fun addRecipient(recipient: IMRecipient) {
        logger.d { "addRecipient" }
        when {
            // Only the first recipient is checked. With group IM off, an IM first recipient blocks
            // every later addition, but an SMS first recipient allows more. Type mixing is left to
            // canAddRecipient.
            !featureFlags.isGroupImEnabled && recipients.isNotEmpty() && !recipients.first().isSms -> {
                toaster.show(R.string.chat_too_many_recipients)
            }
            else -> {
                recipients.add(recipient)

                if (recipient.isSms) {
                    recipientsDisplayed = false
                }
                // This only runs after a successful add, so the toast path leaves the list and
                // views unchanged.
                onRecipientsChanged()
            }

        }
    }

    /**
     * A recipient can be added if it is valid and of the same type (SMS or IM) as the recipients
     * already chosen. SMS recipients need integrated SMS to be enabled.
     */
    override fun canAddRecipient(recipient: IMRecipient): Boolean {
        val isSms = recipient.isSms
        if (isSms && !featureFlags.isIntegratedSmsEnabled) {
            return false
        }
        // An empty list accepts either type. Otherwise the new recipient must match the last one,
        // so an IM recipient after an SMS one gives false.
        val matchesSelectedType = recipients.lastOrNull()?.isSms?.let { it == isSms } ?: true
        return recipient.isValid() && matchesSelectedType
    }

    override fun onRecipientSelected(recipient: IMRecipient) {
        // SMS recipients are added to the list here before processing. IM recipients go only
        // through processRecipient.
        if (recipient.isSms) {
            addRecipient(recipient)
        }
        doContactLookupAndAddRecipient(recipient, true, false)
    }

    /**
     * Passes the current recipients to the [TextSenderFragment].
     */
    override fun onRecipientsChanged() {
        logger.d { "setUpAction" }
        (requireActivity().supportFragmentManager.findFragmentById(R.id.textChat) as? TextSenderFragment)
            ?.also textSenderFragment@{ textSenderFragment ->
                setUpActionJob?.cancel()
                // The previous job is cancelled first, so an earlier, slower call cannot overwrite
                // the recipients of a later one.
                setUpActionJob = lifecycleScope.launch {
                    val unpackedRecipients = withContext(repository.dispatcher) {
                        // toList copies the list, so later changes to recipients do not reach the
                        // array handed to the text sender.
                        recipients.toList().toTypedArray()
                    }
                    // Stops if the job was cancelled while the copy was made, by a newer call or
                    // by the lifecycle scope ending.
                    if (!isActive) {
                        return@launch
                    }
                    textSenderFragment.setRecipientsAndListener(
                        unpackedRecipients,
                        ComposeTextSenderListener(this@NewImSelectContactsBarFragment)
                    )
                    val singleRecipient = recipients.lastOrNull()
                    // The subject is set only for exactly one IM recipient. An SMS recipient, or
                    // several recipients, give null. This reads the live list, not the copied
                    // array.
                    val initialSubject = when {
                        recipients.size == 1 && singleRecipient?.isSms == false -> singleRecipient.number
                        else -> null
                    }
                    textSenderFragment.setupConversation(
                        conversationType = ConversationType.MESSAGE_COMPOSER,
                        participantMap = null,
                        jid = initialSubject,
                        remoteJids = null,
                        singleRemote = false,
                        picker = null,
                        list = null,
                    )
                }
            }
    }

    /**
     * This method is called when there are invalid recipients present in the list. This will validate
     * the list depends on what recipients it has and then display appropriate toast message which
     * explains what exactly is invalid about the recipient.
     *
     * @param invalidRecipients ArrayList of type [IMRecipient] which contain invalid recipients
     */
    override fun showUnknownRecipients(invalidRecipients: List<IMRecipient>) {
        logger.d { "showUnknownRecipients" }

        val invalidRecipientReasons: ArrayList<ChatRecipientError> = ArrayList()

        invalidRecipients.forEach { recipient ->
            val reason = when {
                // Detailed reasons need integrated SMS. Without it, every invalid recipient maps
                // to INVALID_ADDRESS. The size test is on the recipients already chosen, not on
                // invalidRecipients.
                featureFlags.isIntegratedSmsEnabled -> when {
                    recipients.size >= 1 -> {
                        when {
                            recipient.isSms -> {
                                logger.log(Log.INFO, "Recipient is an invalid phone number")
                                ChatRecipientError.INVALID_PHONE_NUMBER
                            }

                            featureFlags.isGroupImEnabled -> {
                                logger.log(Log.INFO, "Recipient has an invalid address and can't be added to the group chat")
                                ChatRecipientError.INVALID_SECOND_IM_RECIPIENT

                            }

                            else -> {
                                logger.log(Log.INFO, "Recipient is invalid because group chat is disabled and an address has already been selected")
                                ChatRecipientError.RECIPIENT_ALREADY_SELECTED
                            }
                        }
                    }

                    else -> {
                        logger.log(Log.INFO, "Recipient has an invalid address")
                        ChatRecipientError.INVALID_FIRST_IM_RECIPIENT
                    }
                }

                else -> {
                    ChatRecipientError.INVALID_ADDRESS
                }
            }
            // Each reason is listed only once
            if (!invalidRecipientReasons.contains(reason)) {
                invalidRecipientReasons.add(reason)
            }
        }

        // When the reasons differ, one general message is shown for all of them. For example, an
        // invalid phone number plus an invalid second IM address shows INVALID_FIRST_IM_RECIPIENT.
        if (invalidRecipientReasons.size > 1) {
            logger.log(Log.WARN, "More than one invalidRecipientReason for recipients")
            logger.log(Log.WARN, "Reasons = $invalidRecipientReasons")
            ChatRecipientError.INVALID_FIRST_IM_RECIPIENT.showFeedback(activity, invalidRecipients)
        } else if (invalidRecipientReasons.isEmpty()) {
            // An empty invalidRecipients list ends here, so no toast is shown.
            logger.log(Log.WARN, "No reasons found for invalid recipients")
            logger.log(Log.WARN, "Recipients = $invalidRecipients")
        } else {
            invalidRecipientReasons[0].showFeedback(activity, invalidRecipients)
        }
    }

    /**
     * This method returns current tab based on the screen this fragment is attached to.
     *
     * @return [ScreenName] screen name of current top screen
     */
    override fun getCurrentTab(): ScreenName {
        return SCREEN_TYPE
    }

    companion object {
        private val logger = Logger(NewImSelectContactsBarFragment::class.java)

        /**
         * [ScreenName] for this fragment.
         */
        private val SCREEN_TYPE: ScreenName = ScreenName.CHAT_COMPOSE

        /**
         * The preference key of this fragment's recipients.
         */
        private val RECIPIENTS_KEY = "imRecipients"
    }
}

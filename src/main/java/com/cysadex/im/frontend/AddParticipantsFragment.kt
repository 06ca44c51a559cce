/*
 * Lets the user pick participants for a new message, a meeting, an existing group chat or a new
 * chat built from a 1-1 conversation. onCreate reads the conversation id, meeting flag and
 * numbers-only flag before super.onCreate runs, and createAdapter, createFilter, setupViews and
 * getCurrentTab all branch on these values. setupList then either returns the selection to the
 * caller or opens the next chat screen, depending on the conversation id. setupViews relabels the
 * add button to match the current selection.
 */
package com.cysadex.im.frontend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.IMParticipantStore
import io.sentry.util.o
import java.util.ArrayList
import max.SendTypes
import max.BaseImActivity
import max.ChatLauncher
import max.ContactsFilterParameters
import max.ConversationType
import max.LogRedactor
import max.Logger
import max.ScreenName
import max.LogUtils
import org.koin.android.ext.android.inject

class AddParticipantsFragment : RecipientsListFragment() {
    private val imService: IMParticipantStore by inject()
    private val participantsRepo: ImFrontend by inject()
    private val chatLauncher: ChatLauncher by inject()
    /**
     * The resource id is used as both the lookup key and the default; when LogUtils.sparseCounts
     * is null, the id itself is used.
     */
    private val emptyTextResId: Int =
        LogUtils.sparseCounts?.get(R.string.you_have_no_im_contacts, R.string.you_have_no_im_contacts)
            ?: R.string.you_have_no_im_contacts

    override fun onCreate(savedInstanceState: Bundle?) {
        // Prefer the activity's pending bundle, then the saved state, then the arguments.
        val pendingBundle = (activity as? BaseImActivity)?.pendingBundle
        // A non-null pending bundle wins even if saved state exists, so a bundle handed over by
        // the activity takes precedence over restored state.
        val argBundle: Bundle? = pendingBundle ?: savedInstanceState ?: arguments
        _conversationId = argBundle?.getString(CONVERSATION_ID_KEY)
        // If the key is missing, Bundle.getBoolean returns false, so a bundle without the flag
        // means "not a meeting".
        _isMeeting = argBundle?.getBoolean(IS_MEETING_KEY) ?: false
        withNumbersOnly = argBundle?.getBoolean(WITH_NUMBERS_ONLY_KEY) ?: false
        super.onCreate(savedInstanceState)
        // Saved state is passed to the activity only when it had no pending bundle, so an existing
        // one is never overwritten. The cast assumes the host is a BaseImActivity.
        if (savedInstanceState != null && pendingBundle == null)
            (context as BaseImActivity).pendingBundle = savedInstanceState
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return ContactRowBinder(
                requireActivity(),
                _conversationId,
                withNumbersOnly || participantsRepo.isImReady(),
                _isMeeting,
                this@AddParticipantsFragment
        )
    }

    override fun createFilter(): ContactsFilterParameters {
        // fromRec is true only when the list is not limited to numbers, and it drives both the
        // chat-address and chatable-presence flags.
        val fromRec = !withNumbersOnly
        // Positional: a Java constructor takes no argument names. The flags are numbers,
        // chat addresses, chatable presence, meetable presence, large BG contacts, merged, mask.
        return ContactsFilterParameters(
            withNumbersOnly || participantsRepo.isImReady(),
            fromRec,
            fromRec,
            _isMeeting,
            false, false, 0
        )
    }

    override val titleResId get() = emptyTextResId

    override val toolbarTitleResId get() = R.string.im_add_participants_title

    /** This should set up the next activity in the flow with the results of this activity */
    override fun setupList() {
        logger.d { "Put results of Add to Chat Activity onto current Intent & Finish" }
         // With a conversation id that is not a chatroom and at most one selection, no branch
         // matches and the screen stays open.
         _conversationId.let { conversationJIDString ->
            when {
                conversationJIDString == null -> {
                    logger.logEvent("Return to Message Composer: ${selected.toTypedArray()}")
                    val returnIntent = requireActivity().intent
                    returnIntent.putParcelableArrayListExtra(
                            RECIPIENTS_KEY,
                            ArrayList<IMRecipient>(selected)
                    )
                    returnIntent.putExtra("clear_draft", false)
                    requireActivity().setResult(Activity.RESULT_OK, returnIntent)
                    requireActivity().finish()
                }
                // The chat is reopened only if at least one selected number is not already a
                // participant. If every selected number is already in the room, nothing happens.
                IMParticipantStore.isChatroomJid(conversationJIDString) -> {
                    val notInChatroom = selected.any { recipient ->
                        !imService.hasParticipant(conversationJIDString, recipient.number)
                    }
                    if (notInChatroom) {
                        logger.logEvent(
                            "Add to Group Chat: ${selected.toTypedArray()} " +
                                    "and ${LogRedactor.redactJid(_conversationId)}"
                        )
                        accountService.tracker.
                        track("User - IM - Add participants", mapOf("Type" to SendTypes.nameOf(2)))
                        val activity = requireActivity()
                        // The result is set and the activity finished before the group chat is
                        // started, so the new screen is not stacked on this one.
                        activity.setResult(Activity.RESULT_OK, activity.intent)
                        activity.finish()
                        ChatLauncher.startChat(requireContext(), ConversationType.GROUP_CHAT,
                                null, null, ArrayList(selected), _conversationId, null, null)
                    }
                }
                // Picking more than one person from a 1-1 chat opens a fresh composer with these
                // recipients, and clear_draft is set to true.
                selected.size > 1 -> {
                    logger.logEvent(
                        "Add to 1-1 Chat: ${selected.toTypedArray()} " +
                                "and ${LogRedactor.redactJid(_conversationId)}"
                    )
                    accountService.tracker.track("User - IM - Add participants", mapOf("Type" to SendTypes.nameOf(1)))
                    val activity = requireActivity()
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                    val intent = Intent(activity, IMNewActivity::class.java)
                    intent.putParcelableArrayListExtra(RECIPIENTS_KEY, ArrayList(selected))
                    intent.putExtra("clear_draft", true)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Updates the button's text and enabled state from the number of selected recipients.
     */
    override fun setupViews() {
        val selectedSize = selected.size
        o.j(LogRedactor.INSTANCE, _conversationId, logger)
        val button = binding!!.addSelectedButton

        when {
            // An empty selection always enables the button, which then acts as "clear recipients".
            selected.size == 0 -> {
                button.setText(R.string.chat_clear_recipients)
                button.isEnabled = true
            }
            _conversationId == null -> {
                // Started from the Message Composer, not from an existing chat
                button.text = resources.getQuantityString(
                        R.plurals.chat_add_selected_recipients_with_count, selectedSize, selectedSize)
                button.isEnabled = true
            }
            // recipientCount holds the participants already in the chat. For example, with 2
            // present and 5 selected, the button shows a count of 3.
            selected.size > recipientCount -> {
                // There are some new recipients
                val newRecipients = selected.size - recipientCount
                button.text = resources.getQuantityString(
                        R.plurals.chat_add_selected_recipients_with_count, newRecipients, newRecipients)
                button.isEnabled = true
            }
            else -> {
                // There are no new recipients
                button.text = getString(R.string.chat_add_selected_recipients)
                // If the selection adds nobody new, the button is disabled so nothing can be
                // submitted.
                button.isEnabled = false
            }
        }
    }

    override fun getCurrentTab(): ScreenName {
        // The conversation id is checked first, so a meeting flag is ignored when adding to an
        // existing chat.
        return if (_conversationId != null) {
            ScreenName.CHAT_ADD_PARTICIPANTS
        } else if (_isMeeting) {
            ScreenName.MEETING_ADD_PARTICIPANTS
        } else {
            ScreenName.CHAT_CONTACTS_LIST
        }
    }

    companion object {
        private val logger = Logger(AddParticipantsFragment::class.java)

        /**
         * onCreate reads this key, but RecipientsListFragment.onSaveInstanceState does not write
         * it.
         */
        private const val WITH_NUMBERS_ONLY_KEY = "with numbers only"
    }
}

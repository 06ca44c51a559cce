package com.cysadex.im.frontend

import android.os.Bundle
import android.view.View
import max.ContactListFragment
import max.ContactsAdapter
import max.Logger
import max.RecipientSelectionListener
import java.util.ArrayList

/**
 * Base contact list fragment for choosing [IMRecipient]s as chat participants.
 */
abstract class RecipientsListFragment : ContactListFragment<ContactRowBinder>(), RecipientSelectionListener {
    var _conversationId: String? = null
    var _isMeeting = false

    @JvmField var hasSelection: Boolean = false

    @JvmField var firstIsInvalid: Boolean = false


    // Evaluated on each access, so it follows _isMeeting
    private val invalidMode: Boolean get() = _isMeeting

    override fun isReadOnly() = invalidMode


    /**
     * Update the selected recipients and recompute the flags.
     *
     * @param _recipients list of selected recipients
     */
    override fun setRecipients(_recipients: ArrayList<IMRecipient>) {
        super.setRecipients(_recipients)
        // Flags are recomputed after the base class has stored the new list.
        updateFlags()
    }

    /**
     * This notifies both recycler view and search view adapters that the data set has been
     * modified.
     */
    fun notifyAdapters() {
        (contactsAdapter as? ContactsAdapter)?.notifyDataSetChanged()
        (searchAdapter as? ContactsAdapter)?.notifyDataSetChanged()
    }

    /**
     * This method adds an [IMRecipient] to the selected recipients and refreshes the views.
     *
     * @param recipient [IMRecipient] to add to a recipients list
     */
    fun addParticipant(recipient: IMRecipient) {
        // A duplicate is ignored, but the views are still refreshed below.
        if (!selected.contains(recipient)) {
            logger.logEvent("Add participant: $recipient")
            selected.add(recipient)
            updateFlags()
        }
        setupViews()
    }

    /**
     *  This method updates the flags which is used to determine what elements should be enable
     *  or disabled like the list or its individual elements.
     */
    fun updateFlags() {
        // A meeting takes precedence over withNumbersOnly. In the else branch, nothing selected
        // disables both. An SMS first selection enables the list and its rows, and an IM first
        // selection enables only the list.
        when {
            _isMeeting -> {
                hasSelection = true
                firstIsInvalid = false
            } withNumbersOnly -> {
                hasSelection = true
                firstIsInvalid = true
            } else -> {
                hasSelection = false
                firstIsInvalid = false
                val firstSelected = selected.firstOrNull()
                if (firstSelected != null) {
                    hasSelection = true
                    firstIsInvalid = firstSelected.isSms
                }
            }
        }
    }

    /**
     * Save this fragment's state.
     *
     * @param outState: Bundle into which the data should be saved
     */
    override fun onSaveInstanceState(outState: Bundle) {
        logger.d { "onSaveInstanceState" }
        super.onSaveInstanceState(outState)
        // The copy is needed because the bundle takes an ArrayList.
        outState.putParcelableArrayList(RECIPIENTS_KEY, ArrayList(selected))
        // The id is only written when non-null, so a restore reads null for a missing key.
        _conversationId?.let { outState.putString(CONVERSATION_ID_KEY, it) }
        outState.putBoolean(IS_MEETING_KEY, _isMeeting)
    }

    /**
     * Get and configure the arguments once this view created.
     *
     * @param view : view in which this fragment is being instantiated
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This replaces any id set from the bundle in onCreate. It becomes null if the intent has
        // no such extra.
        _conversationId = requireActivity().intent.getStringExtra(CONVERSATION_ID_KEY)
    }

    /**
     * Pass a picked [IMRecipient] on to the list adapter.
     *
     * @param recipient object of type [IMRecipient] that was picked
     */
    override fun onRecipientAdded(recipient: IMRecipient) {
        (contactsAdapter as? ContactRowBinder)?.onRecipientPicked(recipient)
    }

    /**
     * This calls [ContactRowBinder.clearPendingCheck]
     */
    override fun notifyDataChanged() {
        (contactsAdapter as? ContactRowBinder)?.clearPendingCheck()
    }

    companion object {
        private val logger = Logger(RecipientsListFragment::class.java)

        /**
         * A key used to store the already recipients to a bundle.
         */
        val RECIPIENTS_KEY = "recipients"

        /**
         * A key used to save boolean for meeting mode to a bundle.
         */
        val IS_MEETING_KEY = "is meeting"

        /**
         * A key used to store the conversation id.
         */
        val CONVERSATION_ID_KEY = "conversation id"
    }
}

/*
 * Contact picker screen for choosing the recipients a voicemail is forwarded to. The base list
 * fragment calls in: setupViews labels the add button with the selection count and enables it.
 * setupList then returns the selection to the calling activity as its result and closes that
 * activity.
 */
package max

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMRecipient

internal class ForwardRecipientsFragment :
    ContactListFragment<ContactSelectionHandler>() {

    override val screenName: ScreenName? get() = ScreenName.VOICEMAIL_FORWARD_CONTACT

    override val toolbarTitleResId: Int get() = R.string.forward_as_voicemail_choose_recipients_from_list_activity_title

    // The base shows titleResId as the empty list's message.
    override val titleResId: Int get() = R.string.forward_as_voicemail_choose_recipients_from_list_no_contact

    override fun setupList() {
        val intent = requireActivity().intent
        // The activity's own launch intent is reused as the result. The selection is copied into
        // an ArrayList for the "recipients" extra, and the !! throws if there is no selection.
        intent.putParcelableArrayListExtra("recipients", ArrayList(currentSelection()!!))
        intent.putExtra("clear_draft", false)
        // The result code -1 is RESULT_OK.
        requireActivity().setResult(-1, intent)
        requireActivity().finish()
    }

    override fun setupViews() {
        binding!!.addSelectedButton.let {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. The button is enabled even when the count is zero.
            it.text = resources.getQuantityString(
                R.plurals.contact_edit_contact_count,
                currentSelection()!!.size,
                currentSelection()!!.size,
            )
            it.isEnabled = true
        }
    }

    override fun createAdapter(): ContactSelectionHandler = ContactSelectionHandler(requireActivity(), this)

    override fun createFilter(): ContactsFilterParameters? = ContactsFilterParameters(true, false, false, false, false, false, 0)

    /** The recipients picked so far, in pick order. */
    private fun currentSelection(): Set<IMRecipient>? = selected

    companion object {
        @JvmField val LOG: Logger2 = Logger2(ForwardRecipientsFragment::class.java)
    }
}

package max

import com.cysadex.cp.DTAC_16383.R

internal class ForwardRecipientsFragment :
    ContactListFragment<ContactSelectionHandler?>() {

    override fun mode(): ScreenName = ScreenName.VOICEMAIL_FORWARD_CONTACT

    override fun titleResId(): Int = R.string.forward_as_voicemail_choose_recipients_from_list_activity_title

    override fun emptyMessageResId(): Int = R.string.forward_as_voicemail_choose_recipients_from_list_no_contact

    /**
     * Sends the selection back instead of building a list: it goes into the launching intent under
     * "recipients", and the activity finishes with RESULT_OK (-1).
     */
    override fun setupList() {
        val intent = requireActivity().intent
        // currentSelection() must be non-null here.
        intent.putParcelableArrayListExtra("recipients", ArrayList(currentSelection()!!))
        intent.putExtra("clear_draft", false)
        requireActivity().setResult(-1, intent)
        requireActivity().finish()
    }

    override fun setupViews() {
        binding.confirmButton.let {
            // The label counts the current selection, so 3 contacts picks the plural form for 3.
            // The button stays enabled even when nothing is selected.
            it.text = resources.getQuantityString(
                R.plurals.contact_edit_contact_count,
                currentSelection()!!.size,
                currentSelection()!!.size,
            )
            it.isEnabled = true
        }
    }

    override fun createAdapter(): ContactSelectionHandler? = ContactSelectionHandler(requireActivity(), this)

    override fun createFilter(): ContactsFilterParameters? = ContactsFilterParameters(true)

    companion object {
        val LOG: Logger2 = Logger2(ForwardRecipientsFragment::class.java)
    }
}

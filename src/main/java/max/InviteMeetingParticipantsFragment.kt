/*
 * Contact-picking screen for meeting invites, attached only to the invite-participants activity it
 * casts its host to. Picked recipients are checked for online presence and chat capability before
 * the base class looks them up and adds them, and every change to the list updates the host's
 * button with the count. Failures are shown through the shared recipient error feedback.
 */
package max

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.RosterRepository
import com.cysadex.im.frontend.BaseSelectContactsBarFragment
import com.cysadex.im.frontend.IMAddParticipantsActivity
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.MergedContactsAdapter
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import java.util.ArrayList

/**
 * Fragment that lets the user pick the participants to invite to a meeting.
 */
class InviteMeetingParticipantsFragment :
    BaseSelectContactsBarFragment(),
    ImCannotAddContactsDialogFragment.ConfirmCallback {

    companion object {
        private val LOG = Logger(InviteMeetingParticipantsFragment::class.java)
    }

    /**
     * Set in onAttach by casting the host; any other host type throws there.
     */
    private lateinit var activity: InviteMeetingParticipantsActivity
    private val viewModel: RosterRepository by inject()
    private val binding by viewBinding(ImNewMeetingBinding::bind)

    override val preferenceName = "meetingInvitees"

    /** The recipients picked so far, as the invite screen names them. */
    val selectedRecipients get() = recipients

    /**
     * Hands the adapter the recipients list itself, not a copy, unlike the picker intent below.
     */
    override fun createAdapter() = MergedContactsAdapter(requireActivity(), true, false, true, true, recipients)

    override fun createContactPickerIntent() =
        Intent(parentActivity, IMAddParticipantsActivity::class.java).apply {
            // Copies the current selection into an ArrayList, the type the parcelable-list extra
            // takes, so the picker starts from it.
            putParcelableArrayListExtra("recipients", ArrayList(recipients))
            putExtra("is meeting", true)
        }

    override fun canAddRecipient(recipient: IMRecipient) = !recipient.isSms && recipient.isValid()

    override fun onRecipientSelected(recipient: IMRecipient) {
        // Runs in the fragment's lifecycle scope, so the lookups are cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            val presence = viewModel.getPresence(recipient.formatNumber())
            val contact = viewModel.getSimpleEntry(recipient.formatNumber())
            // Capability counts as false when there is no contact or it has no display name.
            val hasImCapability = contact?.displayName?.let {
                helper.hasImCapability(recipient.formatNumber(),it)
            } ?: false

            // Only an online recipient with chat capability goes on; anything else, including an
            // unknown presence, shows the offline feedback.
            if (presence?.online == true && hasImCapability) {
                // Check that the participant can be added. If they can lookup up their contact
                if (recipient.isSms) {
                    addRecipient(recipient)
                }
                doContactLookupAndAddRecipient(recipient, false, false)
            } else {
                ChatRecipientError.MEETING_CONTACT_OFFLINE.showFeedback(activity, null)
            }
        }
    }

    override fun onRecipientsChanged() {
        LOG.debug("Recipients changed")
        // Keeps the host's button text in step with the number picked.
        activity.updateButtonText(recipients.size)
    }

    override fun showUnknownRecipients(recipients: List<IMRecipient>) {
        LOG.debug("Showing unknown recipients")
        ChatRecipientError.MEETING_NO_MATCHING_CONTACT.showFeedback(activity, recipients)
    }

    override fun onResult(dialog: ImCannotAddContactsDialogFragment?, recipients: ArrayList<String?>) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentActivity = requireActivity()
        LOG.e("onAttach: " + fragmentActivity)
        // The host is cast here, before any view callback, so the other methods can use it.
        activity = fragmentActivity as InviteMeetingParticipantsActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        // Inflates the layout without attaching it; the parent adds the returned view.
        return inflater.inflate(R.layout.im_new_meeting, parent, false).apply {
            ImNewMeetingBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LOG.trace()
        super.onViewCreated(view, savedInstanceState)
        val brandConfig: BrandConfig = getKoin().get()

        binding.onlyImContacts.text = getString(
            R.string.im_invite_hint,
            brandConfig.getBrandNameString(),
        )

        // Show the keyboard on the recipient input
        InputMethodUtils.showKeyboard(view.findViewById(R.id.contactEntryBox))
    }
}

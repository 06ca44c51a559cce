/*
 * Gathers recipients for forwarding a voicemail as a voicemail and hands them to the hosting
 * activity's view model. The base fragment drives selection. A typed or picked contact must pass
 * canAddRecipient before it is added. Each change then reaches onRecipientsChanged, which rewrites
 * the view model's recipient list and hasRecipients flag and republishes its state. Nothing
 * reaches the view model until activityRef is set.
 */
package com.cysadex.vm.frontend

import android.content.Intent
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.BaseSelectContactsBarFragment
import com.cysadex.im.frontend.IMRecipient
import com.cysadex.im.frontend.MergedContactsAdapter
import com.cysadex.im.frontend.NewImSelectContactsBarFragment
import max.ActivityRef
import max.ChatRecipientError
import max.Logger2
import max.ScreenName
import java.util.ArrayList

class ForwardVoicemailAsVoicemailSelectContactsBarFragment : BaseSelectContactsBarFragment() {
    companion object {
        private val LOG = Logger2(NewImSelectContactsBarFragment::class.java)
    }

    /**
     * Set by the host; while it is null, recipient changes are not passed on.
     */
    var activityRef: ActivityRef<ForwardVoicemailAsVoicemailActivity>? = null
    override val hintResId: Int = R.string.chat_new_sms_recipient_hint
    override val type: ScreenName = ScreenName.VOICEMAIL_FORWARD_AS_VOICEMAIL
    override fun getCurrentTab(): ScreenName = type

    override fun createAdapter(): MergedContactsAdapter {
        return MergedContactsAdapter(
            requireActivity(), false, true, false, false, recipients
        )
    }

    override fun createContactPickerIntent(): Intent {
        // The list activity gets the current selection as a parcelable ArrayList under
        // "recipients", so it opens with those contacts already chosen.
        return Intent(activity, ForwardVoicemailAsVoicemailChooseContactsFromListActivity::class.java).apply {
            putParcelableArrayListExtra("recipients", ArrayList(recipients))
        }
    }

    /**
     * Only contacts flagged for sms that also pass isValid can be added.
     */
    override fun canAddRecipient(contact: IMRecipient): Boolean = contact.sms && contact.isValid()

    override fun onRecipientSelected(contact: IMRecipient) {
        addRecipient(contact)
    }

    override fun onRecipientsChanged() {
        val activityRef = activityRef ?: return
        val selected = recipients.toList()
        val viewModel = activityRef.activity.viewModel
        // This local list shadows the fragment's recipients. Entries whose cleanForDisplay gives
        // null are dropped, so hasRecipients counts only the kept ones.
        val recipients = selected.mapNotNull { it.cleanForDisplay() }

        viewModel.apply {
            this.recipients = recipients
            state = state.copy(hasRecipients = recipients.isNotEmpty())
            mutableState.value = state
        }
    }

    override fun showUnknownRecipients(invalidRecipients: List<IMRecipient>) {
        LOG.d("Unknown recipients")
        ChatRecipientError.INVALID_NUMBER.showFeedback(requireActivity(), invalidRecipients)
    }
}

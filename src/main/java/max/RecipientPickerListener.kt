package max

import com.cysadex.im.frontend.IMRecipient

/**
 * Told the outcome of the recipient picker dialog: the recipient chosen for the row waiting on it,
 * or that the dialog closed without a choice.
 */
interface RecipientPickerListener {
    fun onRecipientPicked(recipient: IMRecipient)

    fun clearPendingCheck()
}

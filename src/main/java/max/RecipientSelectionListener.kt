package max

import com.cysadex.im.frontend.IMRecipient

/** A recipient list that takes the picker's outcome on to the row waiting for it. */
interface RecipientSelectionListener {
    fun onRecipientAdded(recipient: IMRecipient)

    fun notifyDataChanged()
}

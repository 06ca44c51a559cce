package max

import android.accounts.Account
import android.view.View
import android.widget.CheckBox
import com.cysadex.contacts.frontend.ContactsSettingsFragment

/** A click on an account row of the contacts settings: flips its checkbox and shows or hides the account's contacts. */
class AccountClickListener(
    private val checkbox: CheckBox,
    private val contactsSettingsPage: ContactsSettingsFragment,
    private val account: Account,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        checkbox.toggle()
        LOG.log(4, "Changed account ${LogRedactor.redactValue(account.name)} shown to ${checkbox.isChecked}")
        contactsSettingsPage.setAccountShown(account, checkbox.isChecked)
    }

    companion object {
        private val LOG = Logger(AccountClickListener::class.java)
    }
}

/*
 * Holds a late-set screen name and contacts helper; reading either before assignment throws.
 */
package max

class ContactsFragment : BaseViewModel() {

    lateinit var contact: ScreenName

    lateinit var helper: ContactsHelper

    companion object {
        private val logger = Logger(ContactsFragment::class.java)
    }
}

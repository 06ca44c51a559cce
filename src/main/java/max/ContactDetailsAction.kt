package max

import com.cysadex.contacts.frontend.ChooseNumberDialog
import com.cysadex.contacts.frontend.ContactDetailsActivity

/**
 * The call that a Teams number chosen on the contact details screen places once TeamsCallHandler
 * finds Teams installed (ContactActionHandler): handed to Teams, as the chat screen's Teams choice is.
 */
class ContactDetailsAction(
    private val activity: ContactDetailsActivity,
    private val choice: ChooseNumberDialog.NumberChoice,
    @Suppress("unused") private val displayName: String
) : () -> Unit {
    override fun invoke() = CPAndroid.makeCallWithMetadata(choice.number, ChooseNumberDialog.MAKE_TEAMS_CALL, activity)
}

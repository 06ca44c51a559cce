package max

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import com.cysadex.call.frontend.CallHelper
import com.cysadex.call.frontend.DialerFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The dialer's action buttons. kind 0 calls the number in the field (an empty field explains that
 * a number is needed); kind 1 adds the number to a new or existing contact.
 */
class ButtonsClickListener(
    private val numberField: ViewBindingHolder,
    private val binding: DialerFragmentBinding,
    private val fragment: DialerFragment,
    private val kind: Int
) : View.OnClickListener, KoinComponent {

    override fun onClick(view: View) {
        val number = numberField.inputView.text.toString().trim()
        when (kind) {
            0 -> {
                if (number.isEmpty()) {
                    DialerFragment.EmptyDialerDialog().show(fragment.parentFragmentManager, "EmptyDialerDialog")
                    return
                }
                // Re-enabled by the fragment when the call screen returns its result.
                binding.buttons.rootView.isEnabled = false
                // From the fragment: its onActivityResult takes the call screen's result (request code 1).
                get<CallHelper>().startCallFromActivity(number, number, ScreenName.KEYPAD_DIALER, "DIALER",
                    fragment, true)
            }
            else -> {
                if (number.isEmpty()) {
                    return
                }
                val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
                intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
                fragment.startActivity(intent)
            }
        }
    }
}

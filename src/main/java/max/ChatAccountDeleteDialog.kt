/*
 * Builds the confirmation alert for deleting the chat account. It has a title, a message taken
 * from the "message" fragment argument, a delete button handled by DialogClickListener2 (given
 * this fragment and the host activity), and a cancel button that only dismisses. The dialog
 * reports itself as the chat-account settings screen.
 */
package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.get

class ChatAccountDeleteDialog: KoinDialogFragment() {
    /** Pending password change, cancelled by the delete button (DialogClickListener2) if set. */
    @JvmField var accountRef: PasswordChanger? = null
    /**
     * The ImAccount is resolved from Koin on first access through SafeLazy, not when the fragment
     * is constructed.
     */
    @JvmField val viewModel: Lazy<ImAccount> = SafeLazy(Producer {
        get()
    })
    companion object {
        private val LOG = Logger2(ChatAccountDeleteDialog::class.java)
        @JvmField val logger: Logger2 = LOG
    }

    /** The app's analytics, which the delete button reports to. */
    fun getAnalytics(): Analytics = getSessionManager()

    override val dialogParams: ScreenName? get() {
        return ScreenName.SETTINGS_CHAT_ACCOUNT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.settings_im_title)
        // requireArguments throws if the fragment has no arguments. A missing "message" key yields
        // null, and the dialog then shows no message.
        val message = requireArguments().getString("message")
        builder.setMessage(message)
        builder.setPositiveButton(R.string.im_delete_button, DialogClickListener2(this, context, 1))
        builder.setNegativeButton(R.string.global_Cancel) { _, _ -> dismiss() }
        return builder.create()
    }
}

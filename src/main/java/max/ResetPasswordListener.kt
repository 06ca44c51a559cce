package max

import android.content.DialogInterface

/** Dialog button handler chosen by kind; kind 1 closes the password reset screen, back to login. */
class ResetPasswordListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            1 -> (target as PasswordResetSuccessDialog).activity?.finish()
        }
    }
}

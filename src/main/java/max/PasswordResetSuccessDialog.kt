package max

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R

/**
 * Displays a prompt after successfully password reset via email, which should allow the user to return to the login screen.
 */
class PasswordResetSuccessDialog() : KoinDialogFragment() {

  /**
   * The dialog returned by the superclass is discarded; the AlertDialog built below is what gets
   * shown.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    super.onCreateDialog(savedInstanceState)

    val builder = AlertDialog.Builder(requireActivity())

    builder.apply {
      setTitle(R.string.reset_password_via_email_success_title)
      setMessage(R.string.reset_password_via_email_success_message)
      setPositiveButton(R.string.return_to_login_button, ResetPasswordListener(this@PasswordResetSuccessDialog, 1))
    }

    return builder.create()
  }

  companion object {
    private val LOG = Logger3(PasswordResetSuccessDialog::class.java)
  }
}

package max

import androidx.annotation.StringRes

/** Hears the outcome of a password reset request (PasswordResetRequester.sendResetEmail). */
interface PasswordResetCallback {
    /** The request failed or could not be sent; the dialog shows the given title and message. */
    fun sendResetResult(result: ConnectionFailureReason, @StringRes titleRes: Int, @StringRes messageRes: Int)

    /** The server accepted the request and sends the reset link. */
    fun onResetSuccess()
}

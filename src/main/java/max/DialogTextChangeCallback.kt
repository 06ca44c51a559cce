package max

import android.text.Editable
import androidx.appcompat.app.AlertDialog

/**
 * After each edit of the email or password box, OK is re-checked against the fields' contents.
 */
class DialogTextChangeCallback(
    private val fragment: ChangeSecurityEmailDialog,
    private val dialog: AlertDialog
) : (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        fragment.updateSubmitButton(dialog, true)
    }
}

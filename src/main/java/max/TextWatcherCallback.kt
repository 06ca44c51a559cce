package max

import android.text.Editable

/** afterTextChanged callback chosen by kind; kind 13 re-checks an input dialog's OK button. */
class TextWatcherCallback(private val target: Any, private val kind: Int) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        when (kind) {
            13 -> (target as InputDialogFragment).updateButtonState(editable?.toString())
        }
    }
}

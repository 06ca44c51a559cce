package max

import android.view.View
import android.widget.EditText

/** A long press on the dialer's number field clears the number. */
class ClearEditFieldLongClickListener(private val numberField: ViewBindingHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        (numberField.inputView as EditText).setText("")
        return true
    }
}

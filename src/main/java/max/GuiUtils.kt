package max

import android.text.Editable
import android.text.TextWatcher

/** Small helpers for the screens' input views. */
object GuiUtils {
    /** Calls [onChanged] after every change to the watched text. */
    class TextChangedListener(private val onChanged: () -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = onChanged()
    }
}

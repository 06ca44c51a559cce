package max

import android.text.Editable
import android.text.TextWatcher

object EditTextUtils {
    /** Hands the text to [onChanged] after each change; the other two callbacks do nothing. */
    class AfterTextChangedWatcher(private val onChanged: (Editable?) -> Any?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s)
        }
    }
}

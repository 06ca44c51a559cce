package max

import android.text.Editable
import android.text.TextWatcher

/** Text watchers that hand the changed text on. */
object TextWatcherHelper {
    /** Calls [onChanged] with the new text after each change. */
    class Watcher(private val onChanged: (String) -> Any?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    }
}

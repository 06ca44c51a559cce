package max

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher built from three functions: the text once a change is made, the text before a
 * change, and the edited text once the change is done.
 */
class CompositeTextWatcher(
    private val onChange: (String) -> Any?,
    private val beforeChange: (String) -> Any?,
    private val afterChange: (Editable) -> Any?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        beforeChange(s.toString())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        onChange(s.toString())
    }

    override fun afterTextChanged(s: Editable) {
        afterChange(s)
    }
}

package max

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The search field's IME action: search hides the soft keyboard, the typed text stays. */
class EditorActionHandler : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        InputMethodUtils.hideKeyboardFromView(view)
        return true
    }
}

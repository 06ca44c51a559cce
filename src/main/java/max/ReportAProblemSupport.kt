package max

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes

/** Runs [onChanged] after each change of the watched text. */
class TextChangeWatcher(private val onChanged: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChanged()
}

/** Makes accessibility services announce this view as the given role. */
fun View.setRoleDescription(@StringRes roleRes: Int) = AccessibilityUtils.setRoleDescription(this, roleRes)

/** Enables or disables the menu item; a disabled item's icon is dimmed. */
fun MenuItem.decorate(enabled: Boolean, context: Context) {
    isEnabled = enabled
    icon?.mutate()?.alpha = if (enabled) 255 else 96
}

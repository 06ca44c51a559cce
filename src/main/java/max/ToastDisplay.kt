package max

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows short toasts from any thread: the toast is posted to the main dispatcher.
 */
class ToastDisplay(private val context: Context, appScope: AppScope) {
    private val mainScope = CoroutineScope(appScope.main)

    fun show(text: CharSequence) {
        Log.i(LOG, "Show toast: $text")
        mainScope.launch { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }

    fun show(@StringRes resId: Int) = show(context.getString(resId))

    fun show(@StringRes resId: Int, vararg formatArgs: Any?) = show(context.getString(resId, *formatArgs))

    fun showToast(@StringRes resId: Int) = show(resId)

    fun showMessage(text: CharSequence) = show(text)

    fun showToastText(text: CharSequence) = show(text)

    companion object {
        /** Log tag. */
        @JvmField
        val LOG: String = ToastDisplay::class.java.simpleName
    }
}

package max

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View

/** The window-inset state of the screen a view is shown in. */
object InsetsManager {
    /**
     * Whether the window of [context]'s activity lays its content out inside the system bars (not
     * edge to edge). Before Android 15 that is read from the decor view's layout flags, which
     * WindowCompat.setDecorFitsSystemWindows sets. No activity: true.
     */
    @Suppress("DEPRECATION")
    fun getDecorFitsSystemWindowsCompat(context: Context): Boolean {
        var current: Context? = context
        while (current !is Activity && current is ContextWrapper) current = current.baseContext
        val window = (current as? Activity)?.window ?: return true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return window.decorFitsSystemWindows()
        }
        val edgeToEdge = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        return window.decorView.systemUiVisibility and edgeToEdge == 0
    }
}

package max

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The onboarding screens draw their gradient behind a transparent status bar. */
object ActivityDecor {
    @JvmStatic
    fun setDecorView(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}

package max

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads views by the system bar insets, for screens drawn edge to edge. */
object InsetsPadding {

    /** [view] gets the top and/or bottom system bar inset added to its own padding. */
    class Target @JvmOverloads constructor(val view: View, val top: Boolean = false, val bottom: Boolean = false)

    @JvmStatic
    fun apply(target: Target) {
        val view = target.view
        val baseTop = view.paddingTop
        val baseBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                baseTop + if (target.top) bars.top else 0,
                v.paddingRight,
                baseBottom + if (target.bottom) bars.bottom else 0,
            )
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

/**
 * Draws [activity] edge to edge while keeping the old layout: the view [root] returns is padded
 * down by the status bar.
 */
fun enableEdgeToEdgeLegacyPadTop(activity: ComponentActivity, root: () -> View) {
    activity.enableEdgeToEdge()
    InsetsPadding.apply(InsetsPadding.Target(root(), top = true))
}

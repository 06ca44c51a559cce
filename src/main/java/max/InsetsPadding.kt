package max

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads views by the system bar insets, for screens drawn edge to edge. */
object InsetsPadding {

    enum class Side { LEFT, TOP, RIGHT, BOTTOM }

    /** [view] gets the system bar insets of the chosen sides added to its own padding. */
    class Target @JvmOverloads constructor(
        val view: View, val top: Boolean = false, val bottom: Boolean = false,
        val left: Boolean = false, val right: Boolean = false
    ) {
        constructor(view: View, sides: Set<Side>) :
            this(view, Side.TOP in sides, Side.BOTTOM in sides, Side.LEFT in sides, Side.RIGHT in sides)
    }

    @JvmStatic
    fun applyPadding(targets: List<Target>) = targets.forEach(::apply)

    @JvmStatic
    fun apply(target: Target) {
        val view = target.view
        val baseLeft = view.paddingLeft
        val baseTop = view.paddingTop
        val baseRight = view.paddingRight
        val baseBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                baseLeft + if (target.left) bars.left else 0,
                baseTop + if (target.top) bars.top else 0,
                baseRight + if (target.right) bars.right else 0,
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

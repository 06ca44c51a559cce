package max

import android.content.res.Resources
import android.util.TypedValue

/** Screen size conversions against the system's display metrics. */
object DisplayUtils {
    /** [value] in the given TypedValue unit (1 = dp) as whole pixels. */
    @JvmStatic
    fun dpToPxInt(value: Int, unit: Int): Int =
        TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

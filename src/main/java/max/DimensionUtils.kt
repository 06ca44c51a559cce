package max

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/** Sizes in a TypedValue unit (1 = dp) as whole pixels of the display. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(value: Int, unit: Int): Int = DisplayUtils.dpToPxInt(value, unit)

    @JvmStatic
    fun dpToPx(value: Int, unit: Int): Int = toPixels(value, unit)

    @JvmStatic
    fun convert(value: Int, unit: Int): Int = toPixels(value, unit)

    /**
     * Sizes a chat bubble's text for the device's font scale, capped at [MAX_TEXT_SCALE] so large
     * accessibility sizes keep the bubbles readable (guess: the cap and the base size).
     */
    @JvmStatic
    fun applyTextScale(textView: TextView, context: Context) {
        val scale = minOf(context.resources.configuration.fontScale, MAX_TEXT_SCALE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BUBBLE_TEXT_DP * scale)
    }

    private const val BUBBLE_TEXT_DP = 16f
    private const val MAX_TEXT_SCALE = 1.3f
}

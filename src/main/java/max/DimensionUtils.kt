package max

/** Sizes in a TypedValue unit (1 = dp) as whole pixels of the display. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(value: Int, unit: Int): Int = DisplayUtils.dpToPxInt(value, unit)

    @JvmStatic
    fun dpToPx(value: Int, unit: Int): Int = toPixels(value, unit)

    @JvmStatic
    fun convert(value: Int, unit: Int): Int = toPixels(value, unit)
}

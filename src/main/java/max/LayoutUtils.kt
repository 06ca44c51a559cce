package max

import android.content.Context

object LayoutUtils {
    /**
     * Phones show the main tabs in a bottom navigation bar; wide screens (600dp and more, tablets)
     * show them at the side.
     */
    @JvmStatic
    fun usesBottomNavigation(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp < 600
}

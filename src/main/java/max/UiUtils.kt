package max

import android.content.Context
import android.content.res.Configuration

object UiUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The analytics value of a switch: "On" or "Off". */
    @JvmStatic
    fun onOffString(on: Boolean): String = if (on) "On" else "Off"
}

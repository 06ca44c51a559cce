package max

import android.content.Context
import android.content.res.Configuration

object KeyboardSupport {
    /** True when the device has a hardware keyboard that is not hidden. */
    @JvmStatic
    fun hasHardwareKeyboard(context: Context): Boolean {
        val config = context.resources.configuration
        return config.keyboard != Configuration.KEYBOARD_NOKEYS &&
            config.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES
    }
}

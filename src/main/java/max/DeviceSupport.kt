package max

import android.os.Build

/** What the device's Android release supports. */
object DeviceSupport {
    /** A system-wide dark theme exists from Android 10 (API 29). */
    @JvmStatic
    fun supportsDarkMode(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

package max

import android.os.Build

/** The device's Android API level, bound in the app module so that callers can test it. */
class AndroidVersion {
    fun isAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel

    fun apiLevelIsAtLeast(apiLevel: Int): Boolean = isAtLeast(apiLevel)
}

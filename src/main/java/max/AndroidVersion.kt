package max

import android.os.Build

/** The Android version the app runs on, for features that need a newer API level. */
class AndroidVersion {
    fun isAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel

    fun apiLevelIsAtLeast(apiLevel: Int): Boolean = isAtLeast(apiLevel)
}

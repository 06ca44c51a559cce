package max

import android.os.Build

/**
 * The device's Android API level, bound in Koin so that callers can ask whether a platform feature
 * is there. Java callers use the static form.
 */
class AndroidVersion {
    @JvmName("isAtLeastLevel")
    fun isAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel

    fun apiLevelIsAtLeast(apiLevel: Int): Boolean = isAtLeast(apiLevel)

    companion object {
        @JvmStatic
        fun isAtLeast(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
    }
}

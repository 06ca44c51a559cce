package max

import android.content.Context

/**
 * Installs the APK's secondary dex files for [CoreApplication]. On the platform releases this app
 * runs on (API 26 and up) the runtime loads every dex file of the APK itself, so there is nothing
 * left to install.
 */
object DexInstaller {
    private val LOG = Logger3(DexInstaller::class.java)

    @JvmStatic
    fun install(context: Context) {
        LOG.log(4, "Runtime loads all dex files of " + context.packageName)
    }
}

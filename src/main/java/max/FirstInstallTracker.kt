package max

/**
 * Whether this is the app's first start after install: the splash screen sets the flag when it
 * finds no earlier start recorded, the main screen clears it once it has acted on it.
 */
class FirstInstallTracker : BaseSettingsController() {

    override fun getPrefsName(): String = "FirstInstall"

    fun isFreshInstall(): Boolean = getBoolean("is_fresh_install", false)
}

package max

import android.content.Context

/**
 * Settings kept for the signed-in account's login (Koin binds it as LoginStateStore);
 * AccountResetManager clears them when another account signs in.
 */
class NetworkMonitor(val context: Context) : BaseSettingsController() {
    companion object {
        @JvmField
        val LOG = Logger3(NetworkMonitor::class.java)
    }
}

package max

import android.content.SharedPreferences

/**
 * The CommPortal server that the last login reached: its host (after any redirect) and whether it
 * is spoken to over TLS. Read back by CommPortalService ("CPCurrentHost", "CPUseTLS").
 */
class ServerPreferences(private val prefs: SharedPreferences) {
    fun setCurrentHost(host: String?) {
        prefs.edit().putString("CPCurrentHost", host).apply()
    }

    /**
     * Stores one server setting by key (the mailbox's customer, "CPCust", which CommPortalService
     * reads back). The store is one file, whichever kind is asked for.
     */
    fun put(key: String, value: String?, secure: Boolean) {
        prefs.edit().putString(key, value).apply()
    }

    fun setHostOption(useTls: Boolean) {
        prefs.edit().putBoolean("CPUseTLS", useTls).apply()
    }
}

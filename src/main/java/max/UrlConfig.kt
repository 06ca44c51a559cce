package max

import android.content.Context

/** The accounts screen's URL settings, read through the app context. */
class UrlConfig(@JvmField val context: Context) {
    companion object {
        @JvmField
        val LOG = Logger3(UrlConfig::class.java)
    }
}

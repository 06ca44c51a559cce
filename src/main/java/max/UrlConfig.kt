package max

import android.content.Context

/** Where the app's own HTML pages (about, licences, legal documents) are: the html asset folder. */
class UrlConfig(@JvmField val context: Context) {
    /** The URL of the page html/[documentName].html. */
    fun urlFor(documentName: String): String = "file:///android_asset/html/$documentName.html"

    companion object {
        @JvmField
        val LOG = Logger3(UrlConfig::class.java)
    }
}

package max

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/** The About screen's data: the brand, and the HTML pages (about, licences) shipped in the assets. */
class AboutViewModel(
    @JvmField val context: Context,
    @JvmField val branding: BrandConfig,
) : BaseViewModel() {
    val htmlFiles = HtmlFiles

    object HtmlFiles {
        /** The URL of the asset page html/[name].html. */
        fun filePath(name: String): String = GlobalContext.get().get<UrlConfig>().urlFor(name)
    }
}

/** The brand's service status page, or null when the brand has none. */
fun BrandConfig.serviceStatusUrl(): String? =
    resources.getString(R.string.BRAND_SERVICE_STATUS_URL).takeIf { it.isNotBlank() }

fun BrandConfig.serviceProviderName(): String = resources.getString(R.string.BRAND_SERVICE_PROVIDER_NAME)

/** Loads the app's own pages in the web view and opens every other link in the browser. */
class LinkWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.scheme == "file") return false
        startMaxWebViewActivity(activity, url.toString(), null)
        return true
    }
}

/** Shows [url] in the device's browser; [title] names the page for the log. */
fun startMaxWebViewActivity(context: Context, url: String?, title: String?) {
    if (url == null) return
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Logger3(LinkWebViewClient::class.java).log(5, "No browser for $title")
    }
}

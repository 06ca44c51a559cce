package max

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.webkit.WebView

/**
 * Loads the WebView provider once per process, before screens read their resources. The first
 * WebView of a process adds the provider's resources to the app and resets the resources' locale
 * to the system's; done up front (and the configuration put back), the screens and the brand's
 * drawables read resources that no later WebView changes. Every entry point is this one step.
 */
object WebViewConfig {
    private val LOG = Logger3(WebViewConfig::class.java)

    @Volatile
    private var loaded = false

    @JvmStatic
    fun initialize(context: Context) {
        // A WebView can only be made on the main thread; elsewhere the step waits for a later call.
        if (loaded || Looper.myLooper() != Looper.getMainLooper()) return
        loaded = true
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        try {
            WebView(context).destroy()
        } catch (e: RuntimeException) {
            // No WebView provider on this device: nothing of it to load.
            LOG.log(5, "WebView not available: $e")
        }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @JvmStatic
    fun setup(activity: Activity) = initialize(activity)

    @JvmStatic
    fun applyTo(activity: Activity) = initialize(activity)

    @JvmStatic
    fun getBlueOptionalLogo(context: Context) = initialize(context)
}

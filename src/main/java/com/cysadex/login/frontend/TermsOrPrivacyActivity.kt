package com.cysadex.login.frontend

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import max.AnalyticsTracker2
import max.BaseOrientationActivity
import max.LinkWebViewClient
import max.Logger
import max.ScreenName
import max.TermsBinding
import max.TermsDocument
import max.addBackCallback

/**
 * Activity to display a view only webpage for the EULA/privacy statement
 *
 * Displays as a view only full screen page
 */
// Why the user opened the document, as the legal document analytics event reports it.
private enum class ViewReason(val label: String) { UPDATE("Update"), SETTINGS("Settings"), DEFAULT("Default") }

private val FLAG_VIEWED_FOR_UPDATE = ViewReason.UPDATE
private val FLAG_VIEWED_FROM_SETTINGS = ViewReason.SETTINGS
private val FLAG_VIEWED_FOR_DEFAULT = ViewReason.DEFAULT

private fun ViewReason.asString() = label

// The session analytics of the base screen, and its event log, under the names this screen uses.
private val BaseOrientationActivity.analyticsTracker get() = serviceProvider
private val AnalyticsTracker2.client get() = this

/** The document type (TermsDocument.TYPE_*) as the analytics event names it. */
private fun Int.asString() = when (this) {
    TermsDocument.TYPE_APP_EULA -> "App EULA"
    TermsDocument.TYPE_APP_PRIVACY -> "App privacy statement"
    TermsDocument.TYPE_CARRIER_EULA -> "Carrier EULA"
    TermsDocument.TYPE_CARRIER_PRIVACY -> "Carrier privacy statement"
    else -> "Unknown"
}

class TermsOrPrivacyActivity : BaseLoginActivity(BaseLoginActivity.Stage.POST_CDAP) {
    // Constants
    companion object {
        @JvmField val LOG = Logger(TermsOrPrivacyActivity::class.java)
    }

    // Activity variables
    val binding: TermsBinding by lazy(LazyThreadSafetyMode.NONE) { TermsBinding.inflate(layoutInflater) }
    @JvmField var launchedFromSettings: Boolean = false
    var isUpdateScreen: Boolean = false
    var documentType: Int = TermsDocument.TYPE_APP_EULA

    /**
     * Each read logs a user action, so the log records every access. App and carrier privacy
     * statements share the PRIVACY screen name.
     */
    override val analyticsScreen: ScreenName get() {
        return when (documentType) {
            TermsDocument.TYPE_APP_EULA -> {
                LOG.userAction("Viewed App EULA")
                ScreenName.EULA
            }
            TermsDocument.TYPE_APP_PRIVACY -> {
                LOG.userAction("Viewed App privacy statement")
                ScreenName.PRIVACY
            }
            TermsDocument.TYPE_CARRIER_EULA -> {
                LOG.userAction("Viewed CDAP EULA")
                ScreenName.EULA_SERVICE_PROVIDER
            }
            TermsDocument.TYPE_CARRIER_PRIVACY -> {
                LOG.userAction("Viewed Carrier Privacy Statement")
                ScreenName.PRIVACY
            }
            else -> ScreenName.NOT_SPECIFIED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the list screen, this reads the flag's value, defaulting to false when there are
        // no extras.
        launchedFromSettings = intent?.extras?.getBoolean("LaunchedFromSettings", false) ?: false
        isUpdateScreen = intent?.extras?.getBoolean("IsUpdateScreen", false) ?: false

        setContentView(binding.root)

        val showDocument = intent.getParcelableExtra<TermsDocument>("ShowDocumentName")
        // When no document is passed, the type is 0 and nothing is loaded into the WebView.
        documentType = showDocument?.type ?: 0

        val title = if (documentType == TermsDocument.TYPE_APP_EULA || documentType == TermsDocument.TYPE_CARRIER_EULA) {
            getString(R.string.signup_activity_generic_title_terms_of_use)
        } else {
            getString(R.string.signup_activity_generic_title_privacy_statement)
        }
        val ui = binding
        val toolbar = ui.termsToolbar
        toolbar.setUp(this, title, MaxToolbar.NavigationIcon.BACK, false)

        analytics.logEvent("EULA presented")

        // Create the webview
        ui.eulaWebView.apply {
            // Alpha 1 out of 255 makes the background almost fully transparent.
            setBackgroundColor(Color.argb(1, 0, 0, 0))
            webChromeClient = WebChromeClient()
            settings?.javaScriptEnabled = true
            webViewClient = LinkWebViewClient(this@TermsOrPrivacyActivity)

            showDocument?.url?.let { webUrl ->
                ui.eulaWebView.apply {
                    // File access is only turned on when there is a URL to load.
                    settings.allowFileAccess = true
                    loadUrl(webUrl)
                    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                }
            }
        }

        // Send analytics on what the user is viewing
        showDocument?.apply {
            // An update takes precedence over settings when both flags are set.
            val reason = if (this@TermsOrPrivacyActivity.isUpdateScreen) {
                // Flag set when the user is brought here for an update
                FLAG_VIEWED_FOR_UPDATE
            } else if (this@TermsOrPrivacyActivity.launchedFromSettings) {
                // Flag set when the user views the documents from settings
                FLAG_VIEWED_FROM_SETTINGS
            } else {
                // Default case - reason for viewing not relevant
                FLAG_VIEWED_FOR_DEFAULT
            }

            this@TermsOrPrivacyActivity.analyticsTracker.client.logEvent("User - View legal document",
                mapOf(
                    Pair("Type", type.asString()),
                    Pair("Reason", reason.asString())
                )
            )
        }

        addBackCallback(this) { finish() }
    }

    override fun onDestroy() {
        // Destroyed before super so the WebView is released while the activity is still being torn
        // down.
        binding.eulaWebView.destroy()
        super.onDestroy()
    }
}

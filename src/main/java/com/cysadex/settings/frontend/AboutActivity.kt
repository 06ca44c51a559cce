/*
 * Builds the About screen. onCreate assembles an AboutUiModel from the view model's branding and
 * HTML file paths, then fills the toolbar, logo, version label and two web views from it. onResume
 * reads the same model to show or hide a service-status link, so onCreate must run first to set
 * the lateinit model. onDestroy tears down both web views. Each opening of the screen is reported
 * to the injected Analytics tracker.
 */
package com.cysadex.settings.frontend

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.cysadex.cp.DTAC_16383.R
import max.AboutActivityBinding
import max.AboutUiModel
import max.AboutViewModel
import max.BrandConfig
import max.ContextMenuTrackingActivity
import max.LinkWebViewClient
import max.Logger
import max.ScreenName
import max.addBackCallback
import max.startMaxWebViewActivity
import max.serviceProviderName
import max.serviceStatusUrl
import max.Analytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : ContextMenuTrackingActivity() {
    companion object {
        @JvmField
        val logger = Logger(AboutActivity::class.java)
    }

    override val screen: ScreenName = ScreenName.ABOUT

    val branding: BrandConfig by inject()
    private val activityTracker: Analytics by inject()

    fun getEventTracker(): Analytics = activityTracker
    private val viewModel: AboutViewModel by viewModel()
    /**
     * Inflated on first access, which is binding.root in onCreate; NONE skips locking, and every
     * access shown is in lifecycle callbacks on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AboutActivityBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate and read in onResume; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aboutUiModel: AboutUiModel
    @JvmField var launchedFromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val brandConfig = viewModel.branding
        // Version text is the brand's version plus any extra brand text, followed by the build number
        val versionString = viewModel.context.getString(
            R.string.about_version_and_build,
            brandConfig.getBrandVersion() + brandConfig.context.getString(R.string.BRAND_EXTRA_VERSION_TEXT),
            "4054")
        val htmlFiles = viewModel.htmlFiles
        // The about and license entries are resolved to loadable paths by htmlFiles; the service
        // status URL may be null, which onResume checks.
        aboutUiModel = AboutUiModel(
            versionString,
            htmlFiles.filePath("about"),
            htmlFiles.filePath("license"),
            brandConfig.serviceStatusUrl())
        activityTracker.track("About opened")

        setContentView(binding.root)
        val aboutToolbar = binding.aboutToolbar
        val licenseWebView = binding.licenseWebView
        val aboutWebView = binding.aboutWebView
        aboutToolbar.setUp(this, R.string.about_toolbar_title)

        // A null intent, missing extras or an absent key all leave the flag false.
        launchedFromSettings = intent?.extras?.getBoolean("LaunchedFromSettings") ?: false

        // When the brand has no about_page_icon drawable, the logo falls back to
        // showBrandDrawable, which is also given the window manager.
        val aboutPageIcon = branding.loadDrawable("about_page_icon")
        val serviceProviderLogo = binding.logoContainer.serviceProviderLogo
        serviceProviderLogo.contentDescription =
            getString(R.string.service_provider_image_view_contdesc, branding.serviceProviderName())
        if (aboutPageIcon != null) {
            logger.i("Using about_page_icon")
            serviceProviderLogo.setImageDrawable(aboutPageIcon)
        } else {
            branding.showBrandDrawable(serviceProviderLogo, windowManager)
        }
        val aboutVersion = binding.aboutVersion
        aboutVersion.text = aboutUiModel.versionString

        // Black with alpha 1 out of 255, so the web view is almost fully transparent over the
        // layout behind it.
        aboutWebView.setBackgroundColor(Color.argb(1, 0, 0, 0))
        aboutWebView.settings.setJavaScriptEnabled(true)
        aboutWebView.webViewClient = LinkWebViewClient(this)
        aboutWebView.loadUrl(aboutUiModel.aboutFilePath)
        aboutWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        licenseWebView.setBackgroundColor(Color.argb(1, 0, 0, 0))
        licenseWebView.settings.javaScriptEnabled = true
        licenseWebView.webViewClient = LinkWebViewClient(this)
        licenseWebView.loadUrl(aboutUiModel.licenseFilePath)
        licenseWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        val sendFeedback = binding.aboutSendFeedback
        sendFeedback.setOnClickListener {
            // guess: Report a problem, as the first commit's handler for this button does (ActivityClickListener kind 0,
            // which hands on launchedFromSettings); the e-mail helper named here is not in the first commit.
            max.ActivityClickListener(this, 0).onClick(it)
        }

        // The back gesture or button simply finishes this activity.
        addBackCallback { finish() }
    }

    override fun onDestroy() {
        val aboutWebView = binding.aboutWebView
        val licenseWebView = binding.licenseWebView
        // Both web views are destroyed explicitly, before the base class teardown runs.
        aboutWebView.destroy()
        licenseWebView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        val launchServiceStatus = binding.aboutServiceStatus
        // This runs on every resume, so the label's visibility, text and click listener are set
        // again each time.
        if (aboutUiModel.serviceStatusUrl == null) {
            logger.i("No service status URL, hiding service status label")
            launchServiceStatus.visibility = View.GONE
        } else {
            logger.i("Using service status label")
            val serviceStatusLabel = getString(R.string.about_service_status)
            // Colour the text the same as hyperlinks in the body of the page
            val linkColorString = "#" + Integer.toHexString(getColor(R.color.link_color) and 0xFFFFFF)
            // The string resource receives the whole coloured anchor as its argument, and
            // FROM_HTML_MODE_LEGACY turns the markup into styled, linked text.
            launchServiceStatus.text = Html.fromHtml(getString(
                R.string.about_connection_problems,
                "<font color=\"" + linkColorString + "\"><a href=\"" + aboutUiModel.serviceStatusUrl + "\">" + serviceStatusLabel + "</a></font>"),
                Html.FROM_HTML_MODE_LEGACY)
            // LinkMovementMethod makes the anchor inside the text respond to taps.
            launchServiceStatus.movementMethod = LinkMovementMethod.getInstance()
            // A tap on the label opens the status URL in the app's own web view activity, titled
            // with the service status label.
            launchServiceStatus.setOnClickListener {
                startMaxWebViewActivity(this, aboutUiModel.serviceStatusUrl, getString(R.string.about_service_status))
            }
        }
        super.onResume()
    }
}

/*
 * Lists the legal documents the user must accept and records the decision. onCreate builds the
 * list, filters it during an update, and fills the toolbar and banner text. If nothing remains, it
 * accepts at once. onAccept marks all four documents accepted, with flag 2 for an update and 1
 * otherwise, then calls proceed. onLoginFinished either finishes after a successful login or
 * clears every acceptance back to 0 and every stored revision to -1. isUpdate and
 * launchedFromSettings, set early in onCreate, decide the flag, the texts and which views are
 * hidden.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.cysadex.login.frontend

import android.os.Bundle
import android.util.Log
import android.view.View
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import max.AppPrefs
import max.UrlConfig
import max.BrandConfig
import org.koin.core.context.GlobalContext
import max.DocumentsAdapter
import max.DispatchFunction4
import max.LegalDocumentProvider
import max.LegalDocumentsManager
import max.LegalStatus
import max.Logger
import max.LegalDocsNotifier as NotificationHelper
import max.ScreenName
import max.TermsAndPrivacyBinding
import max.TermsDocument
import max.addBackCallback
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import max.AnalyticsTracker2

// The analytics consent (the legal documents manager's analytics) and the tracker it reports to.
private val LegalDocumentsManager.analyticsConsent get() = analytics
private val AnalyticsTracker2.reporter get() = settingsAnalytics
// The carrier's settings as the brand holds them (its name, documents and their addresses).
private val TermsAndPrivacyDocumentListActivity.carrierConfig: BrandConfig get() = GlobalContext.get().get()

class TermsAndPrivacyDocumentListActivity : BaseLoginActivity(BaseLoginActivity.Stage.POST_CDAP) {
    // Constants
    companion object {
        val LOG = Logger(TermsAndPrivacyDocumentListActivity::class.java)
    }

    // Attributes
    override val analyticsScreen = ScreenName.TERMS_AND_PRIVACY
    // Assigned in onCreate before the list is bound to it.
    lateinit var adapter: DocumentsAdapter
    // Set from the presence of the LaunchedFromSettings extra. It hides the accept button and the
    // note, and changes the intro text.
    var launchedFromSettings: Boolean = false
    // True only when the legal status is STATUS_APP_UPDATE_REQUIRED. It picks accepted flag 2, the
    // update toolbar title and the list filtering.
    var isUpdate: Boolean = false

    // Button listeners and handlers
    fun onAccept(@Suppress("UNUSED_PARAMETER") v: View?) {
        LOG.userAction("Clicked 'Accept' to signup to terms")
        val notificationHelper = NotificationHelper(this)
        NotificationHelper.LOG.log(Log.INFO, "Clear legal documents update required notification.")
        notificationHelper.notificationManager.cancel(395)

        val legalDocumentsManager = getLegalDocumentsManager()
        // Example: accepting an update stores 2 for each document, a first signup stores 1, and
        // logoutDeclined stores 0.
        val acceptedFlag = if (isUpdate) 2 else 1
        LegalDocumentsManager.LOG.log(Log.INFO, "Set all documents accepted")
        legalDocumentsManager.setAppPrivacyAccepted(acceptedFlag, true)
        legalDocumentsManager.setAppEulaAccepted(acceptedFlag, true)
        legalDocumentsManager.setCarrierEulaAccepted(acceptedFlag, true)
        legalDocumentsManager.setCarrierPrivacyAccepted(acceptedFlag, true)
        // Written after the four document flags, so the update-required preference reads accepted
        // only once every document is marked.
        getLegalDocumentsManager().putString(
            "com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired",
            "STATUS_ACCEPTED",
            false
        )
        analytics.trackEventWithProperty("EULA decided", "Action completed", "Completed")
        // Called last, so all acceptances and the analytics event are recorded before the flow
        // moves on.
        proceed()
    }

    override fun onLoginFinished(cancelled: Boolean) {
        // cancelled only changes the log text, for example "Login cancelled" or "Login failed".
        // The HasLoggedIn preference alone decides what follows.
        val noLoginOrLoginFailed = "Login " + if (cancelled) "cancelled" else "failed"
        LOG.log(Log.INFO, noLoginOrLoginFailed)
        // A missing preference reads as false, which leads to the decline path.
        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false)) {
            LOG.log(Log.INFO, "Successfully logged in - finishing")
            finish()
        } else {
            logoutDeclined()
        }
    }

    private fun logoutDeclined() {
        val legalDocumentsManager = getLegalDocumentsManager()
        LegalDocumentsManager.LOG.log(Log.INFO, "Set all documents declined")
        // The preference defaults to true, so reporting is switched off when it is true or was
        // never written.
        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)) {
            legalDocumentsManager.analyticsConsent.reporter.setEnabled(false)
        }
        legalDocumentsManager.setAppPrivacyAccepted(0, false)
        legalDocumentsManager.setAppEulaAccepted(0, false)
        legalDocumentsManager.setCarrierEulaAccepted(0, false)
        legalDocumentsManager.setCarrierPrivacyAccepted(0, false)
        // putInt takes the value first and the key second. Each revision key gets -1 alongside the
        // accepted flags cleared above.
        legalDocumentsManager.putInt(-1, "com.cysadex.cp.DTAC_16383.AppPrivacyRevision")
        legalDocumentsManager.putInt(-1, "com.cysadex.cp.DTAC_16383.AppEULARevision")
        legalDocumentsManager.putInt(-1, "com.cysadex.cp.DTAC_16383.PrefsAcceptedCarrierEULA")
        legalDocumentsManager.putInt(-1, "com.cysadex.cp.DTAC_16383.CarrierPrivacyRevision")
    }

    // Lifecycle management
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val brandName = getString(R.string.BRAND_NAME_LONG)
        // hasExtra checks only that the extra exists, so an extra holding false still counts as
        // launched from settings.
        launchedFromSettings = intent.hasExtra("LaunchedFromSettings")
        val legalStatus = getLegalDocumentsManager().getLegalStatus()
        isUpdate = legalStatus == LegalStatus.STATUS_APP_UPDATE_REQUIRED

        // The documents come from this provider, while the legal status is read from
        // getLegalDocumentsManager().
        val legalDocumentsManager = LegalDocumentProvider.INSTANCE
        // Holds every file name under assets/html. It also holds the last path segment of the full
        // EULA URL, for example "docs/terms.html" gives "terms.html". A URL without "/" is added
        // whole.
        val assetsLocation = mutableListOf<String>().apply {
            assets?.list("html")?.let { listOfAssets ->
                addAll(listOfAssets)
            }
            carrierConfig.getFullEulaUrl()?.let { fullEulaUrl ->
                add(fullEulaUrl.split("/").last())
            }
        }.toTypedArray()

        val legalDocumentsManagerObj = getLegalDocumentsManager()

        // Dependencies come from the provider's own scope when it has one, otherwise from the root scope
        val scopeHolder: Any = legalDocumentsManager

        // Built in a fixed order of app privacy, carrier EULA and carrier privacy. Each entry is
        // skipped when its builder returns null.
        val documents = mutableListOf<TermsDocument>().apply {
            LegalDocumentProvider.LOG.log(Log.INFO, "Trying to show all legal documents.")

            fun <T> MutableList<T>.addIfNotNull(element: T?) {
                element?.let { this.add(element) }
            }

            legalDocumentsManager.showEula()
            // Receives the same asset names that the carrier documents below search.
            val appPrivacyDocument: TermsDocument? = legalDocumentsManager.getPrivacyDocument(this@TermsAndPrivacyDocumentListActivity, assetsLocation)
            addIfNotNull(appPrivacyDocument)

            val carrierEulaDocument: TermsDocument? =
                if (assetsLocation.isEmpty()) {
                    LegalDocumentProvider.LOG.error("EULA document does not exists.")
                    null
                } else {
                    (if (scopeHolder is KoinScopeComponent) scopeHolder.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
                        .get(BrandConfig::class, null, null) as BrandConfig
                    LegalDocumentProvider.LOG.log(Log.INFO, "Trying to show Tailored EULA document.")
                    val brandConfig = (if (scopeHolder is KoinScopeComponent) scopeHolder.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
                        .get(BrandConfig::class, null, null) as BrandConfig
                    // Case-insensitive exact match: "Terms.HTML" matches, but "carrier-terms.html"
                    // does not.
                    val eulaAsset = assetsLocation.firstOrNull { asset -> asset.lowercase() == "terms.html" }
                    if (eulaAsset != null) {
                        LegalDocumentProvider.LOG.log(Log.INFO, "Returning Tailored EULA document.")
                        // Example: "terms.html" gives "terms", and so does "terms.v2.html",
                        // because the cut is at the first dot.
                        val documentName = eulaAsset.substringBefore(".")
                        val title = getString(R.string.signup_activity_view_carrier_terms_of_use, brandConfig.getCarrierName())
                        val urlResolver = (if (scopeHolder is KoinScopeComponent) scopeHolder.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
                            .get(UrlConfig::class, null, null) as UrlConfig
                        // The address comes from UrlConfig for the bare name, not from the asset
                        // file itself.
                        TermsDocument(title, urlResolver.urlFor(documentName), TermsDocument.TYPE_CARRIER_EULA)
                    } else {
                        null
                    }
                }
            addIfNotNull(carrierEulaDocument)

            val brandConfig = (if (scopeHolder is KoinScopeComponent) scopeHolder.scope else GlobalContext.get().scopeRegistry.rootScope as Scope)
                .get(BrandConfig::class, null, null) as BrandConfig
            LegalDocumentProvider.LOG.log(Log.INFO, "Trying to show Privacy Statement document. Revision is ${brandConfig.getRevision()}")
            val carrierPrivacyDocument: TermsDocument? =
                if (assetsLocation.isNotEmpty() && brandConfig.getRevision() > 0) {
                    // Matches a name holding both "cdap-" and "carrier-privacy-statement", such as
                    // "CDAP-carrier-privacy-statement-v3.html", or exactly
                    // "carrier-privacy-statement.html".
                    val privacyAsset = assetsLocation.firstOrNull { asset ->
                        val lowerCaseAsset = asset.lowercase()
                        (lowerCaseAsset.contains("cdap-") && lowerCaseAsset.contains("carrier-privacy-statement")) ||
                                asset.lowercase() == "carrier-privacy-statement.html"
                    }
                    if (privacyAsset != null) {
                        LegalDocumentProvider.LOG.log(Log.INFO, "Returning Privacy Statement document.")
                        LegalDocumentProvider.LOG.log(Log.INFO, "Returning Privacy Statement document.")
                        val title = getString(R.string.signup_activity_view_carrier_privacy_statement, brandConfig.getCarrierName())
                        // The asset only decides whether the document is offered. Its address
                        // comes from the brand's privacy statement URL.
                        TermsDocument(title, brandConfig.getPrivacyStatementUrl(), TermsDocument.TYPE_CARRIER_PRIVACY)
                    } else {
                        null
                    }
                } else {
                    LegalDocumentProvider.LOG.error("Carrier privacy statement document does not exists.")
                    null
                }
            addIfNotNull(carrierPrivacyDocument)

            if (legalDocumentsManagerObj != null && legalDocumentsManagerObj.getLegalStatus() == LegalStatus.STATUS_APP_UPDATE_REQUIRED) {
                LegalDocumentProvider.LOG.log(Log.INFO, "Update required - show only updated documents.")
                // Keeps only documents for which isLegalDocumentDeprecated is true. Example: if
                // only the carrier EULA changed, it is the sole entry left.
                this.removeAll { !legalDocumentsManagerObj.isLegalDocumentDeprecated(it) }
            }
        }

        // A tapped document opens in TermsOrPrivacyActivity (the merged click lambda's last case).
        adapter = DocumentsAdapter(ArrayList(documents), DispatchFunction4(this, 10))
        // With nothing to show, acceptance and proceed happen immediately. The rest of onCreate
        // still runs afterwards.
        if (documents.isEmpty()) onAccept(null)

        // Initialise the list
        val recycler = binding.eulaDocumentList
        recycler.adapter = adapter
        recycler.overScrollMode = View.OVER_SCROLL_NEVER

        // Fill in the banner text
        val intro = binding.termsAndPrivacyIntro
        val note = binding.termsAndPrivacyNote
        // Settings launches get the preview intro, and every other launch gets the signup intro.
        val introText = if (launchedFromSettings) {
            getString(R.string.terms_activity_preview_intro)
        } else {
            getString(R.string.signup_activity_intro)
        }
        intro.text = introText
        // Uses the long brand name read at the top of onCreate.
        note.text = getString(R.string.signup_activity_note, brandName)

        val title = if (isUpdate) {
            R.string.term_and_privacy_update_toolbar_title
        } else {
            R.string.term_and_privacy_toolbar_title
        }

        MaxToolbar.setUpWithTitle(binding.toolbar, this,title)

        // Hide the note for settings and updates, and the accept button when launched from settings
        if (launchedFromSettings || isUpdate) {
            // The accept button stays visible during an update. It is hidden only for settings
            // launches.
            note.visibility = View.GONE
            if (launchedFromSettings) {
                binding.acceptButton.visibility = View.GONE
            }
        }

        // Back declines: in an update the listed documents are withdrawn and the task closes.
        addBackCallback(this, max.DelegatingAction(this, 15))
    }

    // Created on first read, which is setContentView in onCreate. NONE means no locking, and every
    // read here runs in the activity's callbacks.
    val binding: TermsAndPrivacyBinding by lazy(LazyThreadSafetyMode.NONE) {
        TermsAndPrivacyBinding.inflate(layoutInflater)
    }
}

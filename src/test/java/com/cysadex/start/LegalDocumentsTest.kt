package com.cysadex.start

import android.app.NotificationManager
import android.os.Looper
import android.webkit.WebView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity
import kotlinx.coroutines.runBlocking
import max.CdapVersionRequester
import max.FeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legal documents: accepting them stores their revisions; a brand revision newer than the accepted
 * one, found when the CDAP branding is written, logs out and asks again.
 */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentsTest {
    private val key = "com.cysadex.cp.DTAC_16383."

    @After
    fun stopApp() {
        clearAppState()
    }

    private fun start(): StartHost {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        return StartHost()
    }

    private fun prefs(host: StartHost) = host.app.getSharedPreferences(key + "VMSharedPrefs", android.content.Context.MODE_PRIVATE)

    private fun revision(host: StartHost, res: Int) = host.app.getString(res).toInt()

    /** Opens the list's first document (the app's privacy statement), then accepts from the list. */
    private fun readAndAccept(host: StartHost) {
        val accept = host.find("accept_button")
        (host.find("documentName").parent as android.view.View).performClick()
        host.advance(0)
        val page = host.activity!!.findViewById<WebView>(R.id.eula_web_view)
        assertEquals("file:///android_asset/html/privacy-statement.html", shadowOf(page).lastLoadedUrl)
        assertEquals(host.app.getString(R.string.signup_activity_generic_title_privacy_statement),
            (host.activity as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
        accept.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun acceptStoresRevisions() {
        val host = start()
        host.launch(TermsAndPrivacyDocumentListActivity::class.java)
        readAndAccept(host)
        val prefs = prefs(host)
        assertEquals("STATUS_ACCEPTED", prefs.getString(key + "PrefsEulaOrPrivacyUpdateRequired", null))
        assertEquals(revision(host, R.string.BRAND_EULA_REVISION), prefs.getInt(key + "PrefsAcceptedCarrierEULA", 0))
        assertEquals(revision(host, R.string.BRAND_CARRIER_PRIVACY_STATEMENT_REVISION), prefs.getInt(key + "CarrierPrivacyRevision", 0))
        assertEquals(2, prefs.getInt(key + "AppPrivacyRevision", 0))
        assertTrue(prefs.contains(key + "AppEULARevision") && prefs.getBoolean(key + "PrefsCarrierEULA", false))
    }

    @Test
    fun declineLogsOut() {
        // A new user signs in and declines the documents with Back: the screen closes, nothing accepted.
        val host = StartHost()
        host.openDocuments("5551001", "alice-pass")
        (host.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(host.activity!!.isFinishing)

        // The next start finds them not accepted and logs out to the login screen, leaving the notice to accept them.
        host.launch(host.classOrNull(host.launcherName())!!)
        host.waitFor { host.activity is com.cysadex.login.frontend.LoginActivity }
        assertFalse(max.AppPrefs.prefs.getBoolean(key + "HasLoggedIn", false))
        assertTrue(shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(395) != null)
        assertEquals("STATUS_APP_UPDATE_REQUIRED", prefs(host).getString(key + "PrefsEulaOrPrivacyUpdateRequired", null))

        // Signing in again asks again, as an update; Back declines again.
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.tap("loginButton")
        host.waitFor { host.shows("accept_button") }
        val list = host.activity as TermsAndPrivacyDocumentListActivity
        assertTrue(list.isUpdate)
        list.onBackPressedDispatcher.onBackPressed()
        assertTrue(list.isFinishing)
        assertEquals("STATUS_APP_UPDATE_REQUIRED", prefs(host).getString(key + "PrefsEulaOrPrivacyUpdateRequired", null))
    }

    @Test
    fun newRevisionLogsOutAndAsksAgain() {
        val host = start()
        val prefs = prefs(host)
        // Logged in, with an older carrier EULA accepted than the brand now has.
        // HasLoggedIn lives in AppPrefs' static preferences, made by the first test of this JVM.
        max.AppPrefs.prefs.edit().putBoolean(key + "HasLoggedIn", true).commit()
        prefs.edit().putString(key + "PrefsEulaOrPrivacyUpdateRequired", "STATUS_ACCEPTED")
            .putInt(key + "PrefsAcceptedCarrierEULA", revision(host, R.string.BRAND_EULA_REVISION) - 1).commit()
        FeatureFlags.setLoginState(FeatureFlags.LoginState.LOGGED_IN)

        val requester = GlobalContext.get().get<CdapVersionRequester> { parametersOf(host.app, null, true) }
        runBlocking { requester.run() }
        host.advance(2000)
        assertFalse(max.AppPrefs.prefs.getBoolean(key + "HasLoggedIn", false))
        assertEquals("STATUS_APP_UPDATE_REQUIRED", prefs.getString(key + "PrefsEulaOrPrivacyUpdateRequired", null))

        // The notification opens the list again, now as an update.
        val notification = shadowOf(host.app.getSystemService(NotificationManager::class.java)).getNotification(395)
        // It tells what to do, in more words than its title.
        assertNotEquals(notification.extras.getCharSequence("android.title").toString(), notification.extras.getCharSequence("android.text").toString())
        host.launch(TermsAndPrivacyDocumentListActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        assertTrue((host.activity as TermsAndPrivacyDocumentListActivity).isUpdate)
        readAndAccept(host)
        assertEquals(revision(host, R.string.BRAND_EULA_REVISION), prefs.getInt(key + "PrefsAcceptedCarrierEULA", 0))
    }
}

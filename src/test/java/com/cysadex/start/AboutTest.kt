package com.cysadex.start

import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The login screen's About item opens About with its version text; a dev settings toggle writes its flag. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aboutShowsVersionAndDevSettingsWriteFlags() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        host.launch(Class.forName("com.cysadex.login.frontend.LoginActivity"))
        host.activity!!.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.login_menu_about, 0)
        host.follow()
        assertEquals("com.cysadex.settings.frontend.AboutActivity", host.activity!!.javaClass.name)
        assertTrue(host.activity!!.findViewById<TextView>(R.id.aboutVersion)!!.text.matches(Regex("Version \\S+ \\(build 4054\\)")))
        // Its two pages are the app's own assets.
        for (id in listOf(R.id.aboutWebView, R.id.licenseWebView)) {
            val url = org.robolectric.Shadows.shadowOf(host.activity!!.findViewById<android.webkit.WebView>(id)).lastLoadedUrl
            host.app.assets.open(url.removePrefix("file:///android_asset/")).close()
        }
        // Send feedback opens Report a problem.
        host.tap("aboutSendFeedback")
        assertEquals("com.cysadex.settings.frontend.ReportAProblemActivity", host.activity!!.javaClass.name)

        val dev = host.launch(Class.forName("max.DevSettingsActivity")) as PreferenceActivity
        val list = dev.listView
        val row = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? android.preference.Preference)?.key == "cos overrides enabled" }
        list.performItemClick(null, row, list.adapter.getItemId(row))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("cos overrides enabled", false))
        assertTrue(max.FeatureFlag.COS_OVERRIDES_ENABLED.booleanValue)
        assertEquals("600", dev.findPreference("cos refresh period seconds").summary)

        // Show app rating readies the rating store and raises the prompt at once.
        host.device()
        val rating = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? android.preference.Preference)?.key == "show app rating" }
        list.performItemClick(null, rating, list.adapter.getItemId(rating))
        assertTrue(org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java)).getNotification(401) != null)
    }
}

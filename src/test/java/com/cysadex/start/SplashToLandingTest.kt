package com.cysadex.start

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user's start: the splash screen, then the landing page with its Login button. */
@RunWith(RobolectricTestRunner::class)
class SplashToLandingTest {
    /** Each test's App starts Koin; Robolectric keeps its global context from test to test. */
    @After
    fun stopApp() = clearAppState()


    @Test
    fun splashLeadsToLandingPageWithLogin() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        val splash = com.cysadex.global.frontend.SplashScreenActivity::class.java
        // The manifest's App, as the host's TestApp (which installs the keystore stand-in first).
        assertEquals("com.cysadex.global.App", host.app.javaClass.superclass.name)

        host.launch(splash)
        assertEquals(splash.name, host.activity!!.javaClass.name)
        host.advance(StartApp.SPLASH_MILLIS)

        assertEquals("com.cysadex.global.frontend.LandingPageActivity", host.activity!!.javaClass.name)
        host.find("loginButton")
    }

    @Test
    fun signedInStartRunsStartupChecks() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val texts = { org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() } }
        // The first start asked for the system's battery-optimisation exemption.
        assertEquals(true, max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.BattOptAllowlistDisp", false))

        // A later start from an error notification (its error_message_id extra), in a new process: the error
        // dialog, and the app's own battery justification popup.
        max.StartupChecker.batteryDialogShown = false
        host.launch(com.cysadex.global.frontend.SplashScreenActivity::class.java,
            android.content.Intent("com.cysadex.cp.DTAC_16383.ERROR_NOTIF_BROADCAST").putExtra("error_message_id", com.cysadex.cp.DTAC_16383.R.string.error_dialog_eas))
        host.advance(StartApp.SPLASH_MILLIS)
        assertEquals("com.cysadex.main.frontend.MainActivity", host.activity!!.javaClass.name)
        assertEquals(true, texts().contains(host.app.getString(com.cysadex.cp.DTAC_16383.R.string.error_dialog_eas)))
        val battery = host.app.getString(com.cysadex.cp.DTAC_16383.R.string.startup_check_battery_optimizations_title, host.app.getString(com.cysadex.cp.DTAC_16383.R.string.BRAND_NAME))
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == battery })
    }
}

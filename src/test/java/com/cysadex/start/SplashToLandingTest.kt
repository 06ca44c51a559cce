package com.cysadex.start

import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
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
    fun stopApp() = stopKoin()


    @Test
    fun splashLeadsToLandingPageWithLogin() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        val splash = host.classOrNull("com.cysadex.global.frontend.SplashScreenActivity")
        // Skipped while the App or the screens on this path are still kept out of the build.
        assumeTrue(host.app.javaClass.name == "com.cysadex.global.App" && splash != null &&
            host.classOrNull("com.cysadex.global.frontend.LandingPageActivity") != null)

        host.launch(splash!!)
        assertEquals(splash.name, host.activity!!.javaClass.name)
        host.advance(StartApp.SPLASH_MILLIS)

        assertEquals("com.cysadex.global.frontend.LandingPageActivity", host.activity!!.javaClass.name)
        host.find("loginButton")
    }
}

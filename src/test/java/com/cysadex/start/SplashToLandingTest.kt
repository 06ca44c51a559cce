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
    fun stopApp() = stopKoin()


    @Test
    fun splashLeadsToLandingPageWithLogin() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        val splash = com.cysadex.global.frontend.SplashScreenActivity::class.java
        assertEquals("com.cysadex.global.App", host.app.javaClass.name)

        host.launch(splash)
        assertEquals(splash.name, host.activity!!.javaClass.name)
        host.advance(StartApp.SPLASH_MILLIS)

        assertEquals("com.cysadex.global.frontend.LandingPageActivity", host.activity!!.javaClass.name)
        host.find("loginButton")
    }
}

package com.cysadex.start

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A forgotten password: the reset screen sends the entered address to the server's passwordreset. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun resetRequestReachesServer() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        host.launch(com.cysadex.login.frontend.PasswordResetActivity::class.java)
        host.type("numberEntryBox", "alice@localhost")
        host.tap("resetPasswordButton")
        val until = System.currentTimeMillis() + 60_000
        val fragments = (host.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        while (fragments.findFragmentByTag("reqpassresetemailsuccess") == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(stubs.server.ServerStandIn.state.resetRequests.contains("5551001"))
        assertTrue(fragments.findFragmentByTag("reqpassresetemailsuccess") != null)
    }
}

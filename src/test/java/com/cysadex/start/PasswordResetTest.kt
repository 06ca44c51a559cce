package com.cysadex.start

import android.os.Looper
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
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
        // The field is named (number or email, as the brand allows email login) and the button says what it does.
        val field = host.find("numberEntryBox")
        assertEquals(host.app.getString(R.string.login_phone_number_or_email_placeholder),
            generateSequence(field.parent) { it.parent }.filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull()?.hint?.toString())
        host.type("numberEntryBox", "alice@localhost")
        host.tap(host.app.getString(R.string.reset_password_button))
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

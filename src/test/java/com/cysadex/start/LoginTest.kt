package com.cysadex.start

import android.accounts.AccountManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A number and password login: the stand-in opens a session, the app adds the Android account and opens the main UI. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** The app keeps its preferences in a static field, which outlives this test's application: the login is forgotten. */
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        stopKoin()
    }

    @Test
    fun loginOpensMainUi() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.find("loginButton").performClick()

        // The login thread, the server and the AppService (PPS) run in real time.
        val app = host.app
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(app).peekNextStartedActivity()?.component?.className != MAIN && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            host.startServices()
        }
        assertEquals(MAIN, shadowOf(app).peekNextStartedActivity()?.component?.className)
        assertTrue(synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.sessions.values.any { it.account.number == "5551001" } })
        val account = AccountManager.get(app).accounts.single { it.name == "5551001" }
        assertTrue(AccountManager.get(app).peekAuthToken(account, account.type) != null)
    }

    companion object {
        const val MAIN = "com.cysadex.main.frontend.MainActivity"
    }
}

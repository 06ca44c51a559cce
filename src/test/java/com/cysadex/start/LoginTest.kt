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

/** A number and password login: the stand-in opens a session, the app adds the Android account and moves on (first run: the tutorial). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** The app keeps its preferences and its Room database in static fields, which outlive this test's application: the login is forgotten. */
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    @Test
    fun loginOpensNextScreen() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        // A fresh install: no login or first-run screen done yet.
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.find("loginButton").performClick()

        // The login thread, the server and the AppService (PPS) run in real time.
        val app = host.app
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(app).peekNextStartedActivity()?.component?.className != NEXT && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            host.startServices()
        }
        assertEquals(NEXT, shadowOf(app).peekNextStartedActivity()?.component?.className)
        assertTrue(synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.sessions.values.any { it.account.number == "5551001" } })
        val account = AccountManager.get(app).accounts.single { it.name == "5551001" }
        assertTrue(AccountManager.get(app).peekAuthToken(account, account.type) != null)
    }

    companion object {
        const val NEXT = "com.cysadex.tutorial.frontend.TutorialActivity"
    }
}

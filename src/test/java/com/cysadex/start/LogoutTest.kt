package com.cysadex.start

import android.accounts.AccountManager
import android.widget.EditText
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user logs out from the main screen's menu: the stand-in's session ends, the token is dropped and the login screen asks for the number's password again and logs in. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    @Test
    fun userLogoutEndsSessionAndAsksForPassword() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val state = stubs.server.ServerStandIn.state
        // Sessions of other tests in this JVM may still be open: this login's is the one to end.
        fun sessions() = synchronized(state) { state.sessions.values.count { it.account.number == "5551001" } }
        val open = sessions()
        assertTrue(open > 0)

        shadowOf(host.activity!!).clickMenuItem(R.id.menu_logout)
        // The logout request runs on its own thread, in real time.
        host.waitFor { sessions() < open }
        assertEquals(open - 1, sessions())
        // The engine's logout reaches the screen in front through the main looper.
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.login.frontend.LoginActivity" }
        assertEquals("com.cysadex.login.frontend.LoginActivity", host.activity!!.javaClass.name)
        assertEquals("5551001", (host.find("usernameInput") as EditText).text.toString())
        val account = AccountManager.get(host.app).accounts.single { it.name == "5551001" }
        host.waitFor { AccountManager.get(host.app).peekAuthToken(account, account.type) == null && !max.AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.HasLoggedIn") }
        assertNull(AccountManager.get(host.app).peekAuthToken(account, account.type))
        assertFalse(max.AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.HasLoggedIn"))
        // The contacts sync service that the login turned on is off: no contacts sync runs for the logged-out account.
        val contactsSync = android.content.ComponentName(host.app, com.cysadex.contacts.ContactsSyncService::class.java)
        host.waitFor { host.app.packageManager.getComponentEnabledSetting(contactsSync) == android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED }
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, host.app.packageManager.getComponentEnabledSetting(contactsSync))

        // The remembered password logs the existing mailbox in again.
        host.find("loginButton").performClick()
        host.waitFor { sessions() == open }
        assertEquals(open, sessions())
        // The new login stays logged in and opens the main screen (the analytics sinks heard of it).
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.main.frontend.MainActivity" }
        assertEquals("com.cysadex.main.frontend.MainActivity", host.activity!!.javaClass.name)
        assertTrue(max.FeatureFlags.isLoggedIn())
    }

    @Test
    fun blockedAccountIsLoggedOutWithNotice() {
        // The device syncs accounts (master sync on), so the account's Comet poll runs.
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551005", "erin-pass")
        // The server blocks the line and ends its sessions: the app's next request logs in again and is refused.
        val state = stubs.server.ServerStandIn.state
        synchronized(state) {
            state.account("5551005")!!.json.put("blocked", true)
            state.sessions.values.removeAll { it.account.number == "5551005" }
            (state as Object).notifyAll()
        }
        val notifications = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        // The notice is read when it shows: the logout that follows may take it down again.
        var title: CharSequence? = null
        var text: CharSequence? = null
        host.waitFor { notifications.getNotification(6)?.extras?.let { title = it.getCharSequence(android.app.Notification.EXTRA_TITLE); text = it.getCharSequence(android.app.Notification.EXTRA_TEXT) }; title != null }
        assertEquals(host.app.getString(R.string.notification_title_account_blocked, host.app.getString(R.string.BRAND_NAME)), title.toString())
        // It says what happened and what to do, not its string's name.
        assertFalse(text.toString(), text.toString().startsWith("Notification"))
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.login.frontend.LoginActivity" }
        assertEquals("com.cysadex.login.frontend.LoginActivity", host.activity!!.javaClass.name)
        synchronized(state) { state.account("5551005")!!.json.put("blocked", false) }
    }

    /** The server stops taking this version while signed in: the next login is refused (applicationVersionTooOld) and the app logs out, asking for an upgrade. */
    @Test
    fun tooOldVersionIsLoggedOutForUpgrade() {
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val state = stubs.server.ServerStandIn.state
        synchronized(state) {
            state.config.put("minClientVersion", "99.0")
            state.sessions.values.removeAll { it.account.number == "5551001" }
            (state as Object).notifyAll()
        }
        try {
            val notices = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
            val loggedIn = { max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false) }
            host.waitFor { notices.getNotification(392) != null && host.activity is com.cysadex.login.frontend.LoginActivity && !loggedIn() }
            assertFalse(loggedIn())
            val upgrade = host.app.getString(R.string.ERROR_UPGRADE_REQUIRED)
            assertEquals(upgrade, notices.getNotification(392).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
            // The login screen tells why.
            val messages = { org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() } }
            host.waitFor { upgrade in messages() }
            assertTrue(messages().toString(), upgrade in messages())
        } finally {
            synchronized(state) { state.config.put("minClientVersion", "1.0") }
        }
    }
}

package com.cysadex.start

import android.accounts.AccountManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.cysadex.cp.DTAC_16383.R
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A number and password login: the stand-in opens a session, the app adds the Android account and moves on (first run: the legal documents). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /** The app keeps its preferences and its Room database in static fields, which outlive this test's application: the login is forgotten. */
    @After
    fun stopApp() {
        clearAppState()
    }

    @Test
    fun loginOpensNextScreen() {
        val host = StartHost()
        login(host)
        val app = host.app
        assertEquals(NEXT, shadowOf(app).peekNextStartedActivity()?.component?.className)
        assertTrue(synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.sessions.values.any { it.account.number == "5551001" } })
        val account = AccountManager.get(app).accounts.single { it.name == "5551001" }
        assertTrue(AccountManager.get(app).peekAuthToken(account, account.type) != null)
    }

    /** Types [number] and [password] on the login screen, taps Login and waits for the error dialog's message. */
    private fun failedLogin(number: String, password: String): String {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        host.type("usernameInput", number)
        host.type("passwordBox", password)
        host.find("loginButton").performClick()
        host.waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        return dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun wrongPasswordShowsBadCredentials() {
        assertEquals(app().getString(R.string.ERROR_BAD_CREDENTIALS), failedLogin("5551001", "wrong-pass"))
    }

    @Test
    fun emptyNumberIsRefused() {
        val message = failedLogin("", "alice-pass")
        assertTrue(message, message in listOf(R.string.login_missing_phone_number, R.string.login_missing_phone_number_or_email).map { app().getString(it) })
    }

    /** Without a forgotten-details link the login screen offers Create account, which opens the brand's create-account page. */
    @Test
    fun createAccountOpensBrandPage() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.find(app().getString(R.string.login_create_account)).performClick()
        val opened = generateSequence { shadowOf(app()).nextStartedActivity }.lastOrNull { it.action == android.content.Intent.ACTION_VIEW }
        assertEquals(app().getString(R.string.BRAND_CREATE_ACCOUNT_URL), opened?.dataString)
    }

    /** The remember-password box shows the login's choice (on at first); unticked, the login keeps no password. */
    @Test
    fun untickedRememberKeepsNoPassword() {
        val host = StartHost()
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        val box = host.find("rememberPasswordCheckbox") as android.widget.CheckBox
        assertTrue(box.isChecked)
        host.tap("rememberPasswordCheckbox")
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.find("loginButton").performClick()
        // The login stores the choice as it ends.
        host.waitFor { max.AppPrefs.prefs.contains("remember password") }
        assertEquals(false, max.AppPrefs.prefs.getBoolean("remember password", true))
        assertEquals("", org.koin.core.context.GlobalContext.get().get<max.CredentialStore>().getString("commppassword", "", true))
    }

    /** A login by e-mail address: the server answers with the line's number, whose session opens. */
    @Test
    fun emailLoginOpensNextScreen() {
        val host = StartHost()
        login(host, "alice@localhost")
        assertEquals(NEXT, shadowOf(host.app).peekNextStartedActivity()?.component?.className)
        assertTrue(synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.sessions.values.any { it.account.number == "5551001" } })
    }

    /** A client older than the server's minimum: applicationVersionTooOld asks for an upgrade. */
    @Test
    fun oldVersionNeedsUpgrade() {
        stubs.server.ServerStandIn.start()
        val config = stubs.server.ServerStandIn.state.config
        config.put("minClientVersion", "99.0")
        try {
            assertEquals(app().getString(R.string.ERROR_UPGRADE_REQUIRED), failedLogin("5551001", "alice-pass"))
        } finally {
            config.put("minClientVersion", "1.0")
        }
    }

    /** Too many failed tries: retryLimitExceeded shows the account as blocked. */
    @Test
    fun retryLimitShowsBlocked() {
        stubs.server.ServerStandIn.start()
        val carol = stubs.server.ServerStandIn.state.account("5551003")!!
        carol.failedLogins = 5
        try {
            assertEquals(app().getString(R.string.ERROR_ACCOUNT_BLOCKED), failedLogin("5551003", "carol-pass"))
        } finally {
            carol.failedLogins = 0
        }
    }

    /** A SIM outside the line's allow-list (heidi's: 001-01, 310-260): the login is refused with the unsupported SIM text. */
    @Test
    fun simOutsideAllowListIsRefused() {
        shadowOf(app().getSystemService(android.telephony.TelephonyManager::class.java)).setSimOperator("23415")
        val message = failedLogin("5551008", "heidi-pass")
        val brand = org.koin.core.context.GlobalContext.get().get<max.BrandConfig>().getBrandNameString()
        assertEquals(app().getString(R.string.unsupported_sim_notify_body, brand), message)
    }

    /** The same refused SIM with remember-password unticked: the box stays unticked. */
    @Test
    fun refusedSimKeepsRememberUnticked() {
        shadowOf(app().getSystemService(android.telephony.TelephonyManager::class.java)).setSimOperator("23415")
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        host.tap("rememberPasswordCheckbox")
        host.type("usernameInput", "5551008")
        host.type("passwordBox", "heidi-pass")
        host.find("loginButton").performClick()
        host.waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        assertEquals(false, (host.find("rememberPasswordCheckbox") as android.widget.CheckBox).isChecked)
    }

    /** Logging in as another line after a logout forgets the last line's mobile number. */
    @Test
    fun otherLineForgetsMobileNumber() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        max.AppPrefs.INSTANCE.putStringIn("mobilenumber", "07700900123", true)
        shadowOf(host.activity!!).clickMenuItem(R.id.menu_logout)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.login.frontend.LoginActivity" }
        host.type("usernameInput", "5551002")
        host.type("passwordBox", "bob-pass")
        host.find("loginButton").performClick()
        host.waitFor { max.AppPrefs.INSTANCE.getString("mobilenumber", "", true) == "" }
        assertEquals("", max.AppPrefs.INSTANCE.getString("mobilenumber", "", true))
        // bob's line is blocked: the login ends in that error (the reset comes before the request).
        host.waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text == app().getString(R.string.ERROR_ACCOUNT_BLOCKED) }
    }

    /** The server ends the session: the app's sync thread logs in again with its remember-me token (form field Encrypted). */
    @Test
    fun endedSessionLogsInAgainWithToken() {
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val state = stubs.server.ServerStandIn.state
        fun sessions() = synchronized(state) { state.sessions.values.count { it.account.number == "5551001" } }
        synchronized(state) { state.sessions.values.removeAll { it.account.number == "5551001" } }
        // The settings update's business group read on the ended session (401) is an error result; it threw out of the sync thread.
        val sso = org.koin.core.context.GlobalContext.get().get<max.OpenIdProviderSettings>()
        kotlinx.coroutines.runBlocking { sso.fetchBgBaseInformation() }
        synchronized(state) { (state as Object).notifyAll() }
        host.waitFor { sessions() > 0 }
        assertTrue(sessions() > 0)
    }

    /**
     * Chat on a line that CommPortal provisions (ivan): signed out of chat, the Chat tab's sign-in screen signs in
     * again by itself, showing its progress dialog until the sign-in's result, which brings the chat list back.
     */
    @Test
    fun commPortalChatSignInShowsProgressUntilItsResult() {
        ImChatTest.startProsody()
        shadowOf(app().packageManager).setSystemFeature("android.hardware.telephony", true)
        val host = ImChatTest.chatSignedIn("5551009", "ivan")
        val main = host.activity!!
        val loginState = org.koin.core.context.GlobalContext.get().get<com.cysadex.im.frontend.ImLoginState>()
        shadowOf(main).clickMenuItem(R.id.chats_sign_out)
        // The sign-out reopens the main screen on its Chat tab, which shows the chat sign-in screen.
        fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val signIn = { (host.activity as? androidx.fragment.app.FragmentActivity)?.takeIf { it !== main }
            ?.let { screen -> fragments(screen.supportFragmentManager).firstOrNull { it is max.LoginScreenFragment && it.isResumed } } }
        host.waitFor { signIn() != null }
        val screen = signIn()!!.requireActivity()
        // The sign-in screen is up (resumed) and its sign-in still runs: the progress dialog shows.
        assertTrue(!loginState.isLoggedIn())
        assertTrue(screen.supportFragmentManager.findFragmentByTag("dialog") is max.PleaseWaitDialogFragment)
        // The result (signed in) takes it away.
        host.waitFor { loginState.isLoggedIn() && screen.supportFragmentManager.findFragmentByTag("dialog") == null }
        assertTrue(loginState.isLoggedIn())
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("dialog"))
    }

    private fun app() = org.robolectric.RuntimeEnvironment.getApplication()

    companion object {
        const val NEXT = "com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity"

        /** A fresh install logs in as alice on the login screen; returns once the next screen is started. */
        fun login(host: StartHost, user: String = "5551001") {
            stubs.server.ServerStandIn.start()
            FakeAndroidKeyStore.install()
            // A fresh install: no login or first-run screen done yet.
            max.AppPrefs.preferences.edit().clear().commit()
            host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
            host.grant()
            host.type("usernameInput", user)
            host.type("passwordBox", "alice-pass")
            host.find("loginButton").performClick()
            // The login thread, the server and the AppService (PPS) run in real time.
            val until = System.currentTimeMillis() + 60_000
            while (shadowOf(host.app).peekNextStartedActivity()?.component?.className != NEXT && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                host.startServices()
            }
        }
    }
}

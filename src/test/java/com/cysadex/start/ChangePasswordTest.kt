package com.cysadex.start

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ServerStandIn

/** After the README's login, Settings' change-password dialog changes the account's password on the stand-in; an aged password is changed on the screen the app redirects to. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @After
    fun stopApp() {
        synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551001")!!.password = "alice-pass" }
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        // The local broadcast manager is a static singleton: this test's screens stop hearing broadcasts.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        stopKoin()
    }

    @Test
    fun settingsChangesPasswordOnServer() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)

        tapRow(host, R.string.change_password_title)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Each field says what goes in it, in the order they are filled in.
        assertEquals(listOf(R.id.change_password_dialog_container to R.string.change_password_old_hint, R.id.newPasswordEntryBox to R.string.change_password_new_hint,
            R.id.confirm_new_password_entry_box to R.string.change_password_confirm_hint).map { (id, hint) -> id to host.app.getString(hint) },
            host.shownViews(dialog.window!!.decorView).filterIsInstance<EditText>().map { it.id to it.hint?.toString() })
        // A wrong old password: the server's refusal is told in the failure notice.
        dialog.findViewById<EditText>(R.id.change_password_dialog_container)!!.setText("alice-wrong")
        dialog.findViewById<EditText>(R.id.newPasswordEntryBox)!!.setText("alice-new")
        dialog.findViewById<EditText>(R.id.confirm_new_password_entry_box)!!.setText("alice-new")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val notice = { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() }
        host.waitFor { notice() == host.app.getString(R.string.ERROR_CHANGE_PASSWORD_INCONSISTENTOLD) }
        assertEquals(host.app.getString(R.string.ERROR_CHANGE_PASSWORD_INCONSISTENTOLD), notice())
        // The notice and its title say what went wrong, not their strings' names.
        val title = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertTrue("$title: ${notice()}", !title.startsWith("Change password") && !notice()!!.startsWith("Change password"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)
        dialog.findViewById<EditText>(R.id.change_password_dialog_container)!!.setText("alice-pass")
        dialog.findViewById<EditText>(R.id.newPasswordEntryBox)!!.setText("alice-new")
        dialog.findViewById<EditText>(R.id.confirm_new_password_entry_box)!!.setText("alice-new")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        host.waitFor { synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551001")!!.password == "alice-new" } }
        assertEquals("alice-new", synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551001")!!.password })
        // The success notice shows; its OK closes the change-password dialog too.
        host.waitFor { notice() == host.app.getString(R.string.change_password_success) }
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.app.getString(R.string.change_password_success), notice())
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun mismatchedNewPasswordIsRefused() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)
        tapRow(host, R.string.change_password_title)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.change_password_dialog_container)!!.setText("alice-pass")
        dialog.findViewById<EditText>(R.id.newPasswordEntryBox)!!.setText("alice-new")
        dialog.findViewById<EditText>(R.id.confirm_new_password_entry_box)!!.setText("alice-other")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(2_000)

        // Nothing is sent: the failure notice says why; its OK leaves the dialog open, its fields cleared and enabled again.
        assertEquals("alice-pass", synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551001")!!.password })
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(host.app.getString(R.string.ERROR_CHANGE_PASSWORD_NOMATCH), failed.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)
        assertTrue(dialog.isShowing && dialog.findViewById<EditText>(R.id.newPasswordEntryBox)!!.isEnabled)
        assertEquals("", dialog.findViewById<EditText>(R.id.newPasswordEntryBox)!!.text.toString())
    }

    @Test
    fun recreatedSettingsStillOpenChangePassword() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        // Settings turned with the phone (recreated), then asked for the change-password dialog as the expiry notice asks.
        val settings = org.robolectric.Robolectric.buildActivity(com.cysadex.settings.frontend.SettingsActivity::class.java).setup().recreate()
        val screen = settings.get() as androidx.fragment.app.FragmentActivity
        settings.newIntent(android.content.Intent().putExtra("ChangePassword", true))
        host.advance(0)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("ChangePassword") != null)
        // The stand-alone settings screen, recreated, holds its one settings page.
        val standalone = org.robolectric.Robolectric.buildActivity(com.cysadex.settings.frontend.StandaloneSettingsActivity::class.java).setup().recreate()
        assertEquals(1, standalone.get().supportFragmentManager.fragments.count { it is max.PasswordChanger })
    }

    @Test
    fun expiredPasswordIsChangedAfterLogin() {
        // The stand-in marks frank's password aged: after login the app asks for a new one.
        val host = loginAndAccept("5551006", "frank-pass")
        host.waitFor { host.activity is com.cysadex.login.changepassword.ChangeExpiredPasswordActivity }
        // The screen names its fields and button, in the order they are filled in (as the user finds them).
        val hints = listOf(R.string.change_password_old_hint, R.string.change_password_new_hint, R.string.change_password_confirm_hint).map { host.app.getString(it) }
        assertEquals(hints, host.shownViews().filterIsInstance<EditText>().map { it.hint?.toString() })
        fun change(old: String, new: String) {
            host.shownViews().filterIsInstance<EditText>().zip(listOf(old, new, new)).forEach { (field, text) -> field.setText(text) }
            host.shownViews().first { it is android.widget.Button && it.text.toString() == host.app.getString(R.string.change_password_title) }.performClick()
            host.advance(0)
        }
        // A wrong old password: the server refuses, the screen says why and stays.
        change("frank-wrong", "frank-new")
        val inconsistent = host.app.getString(R.string.ERROR_CHANGE_PASSWORD_INCONSISTENTOLD)
        host.waitFor { org.robolectric.shadows.ShadowToast.showedToast(inconsistent) }
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(inconsistent))
        assertEquals("frank-pass", synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551006")!!.password })
        assertTrue(!host.activity!!.isFinishing)
        change("frank-pass", "frank-new")

        host.waitFor { synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551006")!!.password == "frank-new" } }
        assertEquals("frank-new", synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551006")!!.password })
        // The change is told; OK closes the screen.
        host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == host.app.getString(R.string.change_password_success) }
        val screen = host.activity as com.cysadex.login.changepassword.ChangeExpiredPasswordActivity
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        host.waitFor { !screen.passwordExpirationHelper.isPasswordExpired() }
        assertTrue(!screen.passwordExpirationHelper.isPasswordExpired())
    }

    companion object {
        /** The start up to the accepted legal documents. */
        fun loginAndAccept(number: String, password: String) = StartHost().apply {
            openDocuments(number, password)
            tap("accept_button")
        }

        /** Taps the Settings row titled [title] (the row, not its title, takes the click). */
        fun tapRow(host: StartHost, title: Int) {
            (host.find(host.app.getString(title)).parent as android.view.View).performClick()
            host.advance(0)
        }

        /** The main screen's profile-and-settings button. */
        fun openSettings(host: StartHost) {
            host.tap("profile_button")
            host.follow()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("com.cysadex.settings.frontend.SettingsActivity", host.activity!!.javaClass.name)
        }
    }
}

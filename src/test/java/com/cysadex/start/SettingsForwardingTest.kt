package com.cysadex.start

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.start.ChangePasswordTest.Companion.openSettings
import com.cysadex.start.ChangePasswordTest.Companion.tapRow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.ServerStandIn

/** A BCM line (erin) sets a forwarding number in Settings' call manager, turns forwarding on and off again: the stand-in follows; a failed change shows its error. */
@RunWith(RobolectricTestRunner::class)
class SettingsForwardingTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        // The local broadcast manager is a static singleton: this test's screens stop hearing broadcasts.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        stopKoin()
        // The last ICM objects read are process-wide: the next test's line starts without them.
        max.IcmProfiles.businessProfile = null
        max.IcmProfiles.personalProfile = null
    }

    private fun forwarding(): JSONObject = synchronized(ServerStandIn.state) {
        JSONObject(ServerStandIn.state.account("5551005")!!.data.getJSONObject("SubscriberUncondCallForw").toString())
    }

    @Test
    fun callManagerForwardsToNumber() {
        // The device syncs accounts (master sync on), so the account's Comet poll runs.
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551005", "erin-pass")
        openSettings(host)
        tapRow(host, R.string.call_manager_toolbar_title)

        host.tap("forwarding_number_row")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The number comes from a contact: the field's contacts button opens the chooser, which hands the number back.
        val settings = host.activity!!
        val field = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.call_manager_forward_edit_text)!!
        assertTrue(field.isEndIconVisible)
        field.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        host.follow()
        val chooser = host.activity!!
        assertEquals("ChooseContactNumberActivity", chooser.javaClass.simpleName)
        host.waitFor { host.shownViews().any { it is android.widget.TextView && it.text.toString() == "Zoe Forward" } }
        // Recreated from its saved state (the screen turned), the chooser lists the contacts again under its toolbar.
        val turned = org.robolectric.Robolectric.buildActivity(chooser.javaClass, chooser.intent).setup()
        val state = android.os.Bundle().also { turned.saveInstanceState(it) }
        turned.pause().stop().destroy()
        val restored = org.robolectric.Robolectric.buildActivity(chooser.javaClass, chooser.intent).setup(state)
        val lists = { host.shownViews(restored.get().window.decorView).any { it is android.widget.TextView && it.text.toString() == "Zoe Forward" } }
        assertTrue(restored.get().findViewById<View>(R.id.toolbar)?.isShown == true)
        host.waitFor(lists)
        assertTrue(lists())
        restored.pause().stop().destroy()
        host.tap("Zoe Forward")
        host.waitFor { chooser.isFinishing }
        assertEquals(settings, host.activity)
        assertEquals("5551234", dialog.findViewById<EditText>(R.id.forwardNumberEditText)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor { forwarding().optString("Number").filter(Char::isDigit).endsWith("5551234") }

        // The server announces the change (Comet, SubscriberUncondCallForw): the screen reads it back and enables the forward row.
        val forwardRow = host.activity!!.findViewById<View>(R.id.ring_forward_row)!!
        host.waitFor { forwardRow.isEnabled }
        assertTrue(forwardRow.isEnabled)
        // The forwarding number row names the contact that the number belongs to, above the number.
        val numberRow = host.activity!!.findViewById<View>(R.id.forwarding_number_row)!!
        val shownTexts = { host.shownViews(numberRow).filterIsInstance<android.widget.TextView>().map { it.text.toString() } }
        host.waitFor { "Zoe Forward" in shownTexts() && shownTexts().any { it.filter(Char::isDigit).endsWith("5551234") } }
        assertTrue(shownTexts().toString(), "Zoe Forward" in shownTexts())
        assertTrue(shownTexts().toString(), shownTexts().any { it.filter(Char::isDigit).endsWith("5551234") })
        // The call manager's Refresh reads the line's forwarding back too.
        host.activity!!.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.call_manager_refresh, 0)
        // The row's inflated content takes the tap.
        (forwardRow as android.view.ViewGroup).getChildAt(0).performClick()
        host.waitFor { forwarding().optBoolean("Enabled") }

        assertTrue(forwarding().optBoolean("Enabled"))
        assertEquals("5551234", forwarding().optString("Number").filter(Char::isDigit).takeLast(7))

        // Ringing this account again clears the forwarding.
        (host.activity!!.findViewById<View>(R.id.ring_account_row) as android.view.ViewGroup).getChildAt(0).performClick()
        host.waitFor { !forwarding().optBoolean("Enabled") }
        assertFalse(forwarding().optBoolean("Enabled"))

        // Do not disturb, then back to normal ringing: the line's DND follows.
        val dnd = { synchronized(ServerStandIn.state) { ServerStandIn.state.account("5551005")!!.data.getJSONObject("SubscriberDoNotDisturb").optBoolean("Enabled") } }
        (host.activity!!.findViewById<View>(R.id.dnd_row) as android.view.ViewGroup).getChildAt(0).performClick()
        host.waitFor { dnd() }
        assertTrue(dnd())
        (host.activity!!.findViewById<View>(R.id.default_row) as android.view.ViewGroup).getChildAt(0).performClick()
        host.waitFor { !dnd() }
        assertFalse(dnd())

        // The line's own number as the forwarding number: the server refuses it and the screen says so.
        // (The number row shows again once the screen reads back that DND is off.)
        host.waitFor { host.shows("forwarding_number_row") }
        host.tap("forwarding_number_row")
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        again.findViewById<EditText>(R.id.forwardNumberEditText)!!.setText("5551005")
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val rejected = host.app.getString(R.string.call_manager_forwarding_number_rejected)
        host.waitFor { org.robolectric.shadows.ShadowToast.showedToast(rejected) }
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(rejected))
        // The notice and the rows shown say what they are, not their strings' names.
        val labels = host.shownViews().filterIsInstance<android.widget.TextView>().map { it.text.toString() }
        assertTrue(labels.toString(), (labels + rejected).none { it.startsWith("Call manager ") })
        assertEquals("5551234", forwarding().optString("Number").filter(Char::isDigit).takeLast(7))

        // A change the server can't take is reported to the screen, which shows the error.
        ServerStandIn.stop()
        (forwardRow as android.view.ViewGroup).getChildAt(0).performClick()
        val error = host.app.getString(R.string.ERROR_NETWORK_ERROR)
        host.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // Back leaves the call manager for the settings list, which stays open.
        (settings as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.advance(0)
        assertFalse(settings.isFinishing)
        host.find(host.app.getString(R.string.change_password_title))
        // Its own toolbar is the action bar again, not the call manager's.
        assertEquals(host.app.getString(R.string.settings_toolbar_title), (settings as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
    }

    /** The ECM profile that alice's call manager on the stand-in loads (its master narrative's true clause). */
    private fun ecmProfile(): String? {
        val ifs = ecm().getJSONObject("MasterNarrative").getJSONObject("Action").getJSONArray("Ifs")
        return (0 until ifs.length()).map { ifs.getJSONObject(it) }.firstOrNull { it.getJSONObject("Condition").getJSONObject("Value").optBoolean("_") }
            ?.getJSONObject("Action")?.getJSONObject("ProfileId")?.optString("_")
    }

    /** An ECM line (alice) opens Settings' call manager (EcmFragment): it shows the server's forwarding number, and forwarding all calls reaches the server's call manager. */
    @Test
    fun ecmForwardsAllCalls() {
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        openSettings(host)
        // The screen reads the line's call manager again on opening; the read ends with CALL_MANAGER_CHANGED.
        val reads = host.heard("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED")
        tapRow(host, R.string.call_manager_toolbar_title)
        host.waitFor { host.shows("ecm_forward_selector") }
        val screen = host.activity!!
        // The server's forwarding number (read on opening) is shown, and its profile (available) is the one selected.
        val number = screen.findViewById<View>(R.id.call_manager_forwarding_number)!!
        val checked = { row: Int -> screen.findViewById<View>(row)!!.findViewById<android.widget.CompoundButton>(R.id.call_manager_status_radio_button)!!.isChecked }
        host.waitFor { host.shownViews(number).any { it is android.widget.TextView && it.text.filter(Char::isDigit).endsWith("5551234") } }
        assertTrue(host.describe().toString(), host.shownViews(number).any { it is android.widget.TextView && it.text.filter(Char::isDigit).endsWith("5551234") })
        host.waitFor { reads.get() > 0 }
        assertTrue(checked(R.id.ecm_available_selector))
        assertEquals("ProfileECMAvailable", ecmProfile())

        // Forward calls: the server's call manager now forwards all calls, to that number.
        (screen.findViewById<View>(R.id.ecm_forward_selector) as android.view.ViewGroup).getChildAt(0).performClick()
        host.waitFor { ecmProfile() == "ProfileECMForwardAllCalls" }
        assertEquals("ProfileECMForwardAllCalls", ecmProfile())
        assertTrue(ecm().getJSONArray("PersonalDestinations").toString().contains("5551234"))
        assertTrue(checked(R.id.ecm_forward_selector))
    }

    private fun ecm(): JSONObject = synchronized(ServerStandIn.state) {
        JSONObject(ServerStandIn.state.account("5551001")!!.data.getJSONObject("Meta_SubscriberDevice_MetaSphere_ICM").toString())
    }
}

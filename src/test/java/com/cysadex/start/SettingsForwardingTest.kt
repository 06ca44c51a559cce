package com.cysadex.start

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.start.ChangePasswordTest.Companion.loginToMain
import com.cysadex.start.ChangePasswordTest.Companion.openSettings
import com.cysadex.start.ChangePasswordTest.Companion.tapRow
import com.cysadex.start.ChangePasswordTest.Companion.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.ServerStandIn

/** A BCM line sets a forwarding number in Settings' call manager and turns forwarding on: the stand-in holds both. */
@RunWith(RobolectricTestRunner::class)
class SettingsForwardingTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    private fun forwarding(): JSONObject = synchronized(ServerStandIn.state) {
        JSONObject(ServerStandIn.state.account("5551005")!!.data.getJSONObject("SubscriberUncondCallForw").toString())
    }

    @Test
    fun callManagerForwardsToNumber() {
        val host = loginToMain("5551005", "erin-pass")
        openSettings(host)
        tapRow(host, R.string.call_manager_toolbar_title)

        host.tap("forwarding_number_row")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.forwardNumberEditText)!!.setText("5551234")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor(host) { forwarding().optString("Number").filter(Char::isDigit).endsWith("5551234") }

        val forwardRow = host.activity!!.findViewById<View>(R.id.ring_forward_row)!!
        waitFor(host) { forwardRow.isEnabled }
        forwardRow.performClick()
        waitFor(host) { forwarding().optBoolean("Enabled") }

        assertTrue(forwarding().optBoolean("Enabled"))
        assertEquals("5551234", forwarding().optString("Number").filter(Char::isDigit).takeLast(7))
    }
}

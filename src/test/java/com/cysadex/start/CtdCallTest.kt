package com.cysadex.start

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.cysadex.call.frontend.MakeCallActivity
import com.cysadex.ctd.frontend.CTDCallStatusActivity
import max.LabelPair
import max.ListOption
import max.ScreenName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A click-to-dial call: dialled with the callback type, the user picks the phone to be called on,
 * the status screen opens and the server stand-in gets the MakeCall from that phone to the number.
 */
@RunWith(RobolectricTestRunner::class)
class CtdCallTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    @Test
    fun callbackCallFromThePickedPhone() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")

        // As CallHelper.createCallIntent makes it with the callback type.
        host.launch(MakeCallActivity::class.java, Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, "5551002")
            .putExtra("fromPageName", ScreenName.KEYPAD_DIALER).putExtra("calling_from", "Dialer")
            .putExtra("outgoing_call_type", ListOption.CTD))
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val own = picker.listView.adapter.getItem(0) as LabelPair
        assertEquals("5551001", own.value)
        picker.listView.performItemClick(null, 0, 0)
        host.advance(0)
        assertTrue(host.activity is CTDCallStatusActivity)

        val line = stubs.server.ServerStandIn.state.account("5551001")!!
        fun calls() = synchronized(stubs.server.ServerStandIn.state) { line.calls.values.toList() }
        host.waitFor { calls().isNotEmpty() }
        assertEquals(listOf("5551001" to "5551002"), calls().map { it.getString("callingDevice") to it.getString("called") })
    }
}

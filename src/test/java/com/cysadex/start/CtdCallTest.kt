package com.cysadex.start

import android.content.ContentValues
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysadex.call.frontend.MakeCallActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.ctd.frontend.CTDCallStatusActivity
import com.cysadex.engine.MailboxStore
import max.LabelPair
import max.ListOption
import max.ScreenName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A click-to-dial call: dialled with the callback type, the user picks the phone to be called on,
 * the status screen opens and the server stand-in gets the MakeCall from that phone to the number.
 */
@RunWith(RobolectricTestRunner::class)
class CtdCallTest {
    private val host by lazy { StartHost() }

    @After
    fun stopApp() {
        // The status screen's delayed reset and status timer end with it, not in the next test.
        host.finishAll()
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        // The monitored call is static: the next test's call is not one in progress.
        max.CtdCallDataStore.INSTANCE.clear()
        stopKoin()
    }

    /** Dials [number] with the callback type (or [type]), as CallHelper.createCallIntent makes the intent. */
    private fun dialCallback(host: StartHost, number: String, type: ListOption = ListOption.CTD) =
        host.launch(MakeCallActivity::class.java, Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, number)
            .putExtra("fromPageName", ScreenName.KEYPAD_DIALER).putExtra("calling_from", "Dialer")
            .putExtra("outgoing_call_type", type))

    /** The MakeCalls that the stand-in holds for alice's line, as (calling, called). */
    private fun calls(): List<Pair<String, String>> {
        val line = stubs.server.ServerStandIn.state.account("5551001")!!
        return synchronized(stubs.server.ServerStandIn.state) { line.calls.values.map { it.getString("callingDevice") to it.getString("called") } }
    }

    @Test
    fun callbackCallFromThePickedPhone() {
        host.signIn("5551001", "alice-pass")

        dialCallback(host, "5551002")
        host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val own = picker.listView.adapter.getItem(0) as LabelPair
        assertEquals("5551001", own.value)
        picker.listView.performItemClick(null, 0, 0)
        host.waitFor { host.activity is CTDCallStatusActivity }
        assertTrue(host.activity is CTDCallStatusActivity)

        host.waitFor { calls().isNotEmpty() }
        assertEquals(listOf("5551001" to "5551002"), calls())
        // The server's status (the own phone rings) came within the 7 s health check: the call can still be ended.
        val since = System.currentTimeMillis()
        host.waitFor { System.currentTimeMillis() - since > 7500 }
        assertTrue(host.find("end_call_button").isEnabled)

        // End clears the call on the server and leads back to the favourites, on the contacts tab.
        host.tap("end_call_button")
        assertEquals(max.FeatureFlag2.CONTACTS, host.activity!!.intent.getSerializableExtra("TabId"))
        host.waitFor { calls().none { it.second == "5551002" } }
        assertTrue(calls().none { it.second == "5551002" })
    }

    /** Asked for the call type, the user picks callback; a stored choice (ctd_call_from, 1-based) calls from that phone: no picker to tap. */
    @Test
    fun callbackCallFromTheStoredPhone() {
        host.signIn("5551001", "alice-pass")
        GlobalContext.get().get<MailboxStore>().putValues(ContentValues().apply {
            put("ctd_source_numbers", "XXX:xxx,5551009:Desk")
            put("ctd_call_from", 2)
        })

        dialCallback(host, "5551003", ListOption.ASK)
        host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val types = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val callback = (0 until types.adapter.count).first { types.adapter.getItem(it) == host.app.getString(R.string.outgoing_call_type_callback) }
        types.performItemClick(null, callback, 0)
        host.waitFor { host.activity is CTDCallStatusActivity }
        // The stand-in's state outlives the test before this one in the JVM.
        host.waitFor { calls().any { it.second == "5551003" } }
        assertEquals(listOf("5551009" to "5551003"), calls().filter { it.second == "5551003" })
    }

    /** A call still in progress (no status yet) is shown with its state and a warning (erin: alice's calls stay as the tests above expect). */
    @Test
    fun callAlreadyInProgress() {
        host.signIn("5551005", "erin-pass")
        max.CtdCallDataStore.INSTANCE.apply { primaryDeviceId = "5551005"; secondaryDeviceId = "5551003" }

        dialCallback(host, "5551004")
        host.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        host.waitFor { host.activity is CTDCallStatusActivity }
        assertTrue(host.activity is CTDCallStatusActivity)
        assertEquals(host.app.getString(R.string.ctd_unknown_status) + " ", (host.find("status_view") as TextView).text.toString())
        assertFalse(host.find("end_call_button").isEnabled)
        assertEquals(host.app.getString(R.string.ctd_existing_call_warning), ShadowToast.getTextOfLatestToast())
    }
}

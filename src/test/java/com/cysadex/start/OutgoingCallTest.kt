package com.cysadex.start

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Numbers dialled in the phone's own dialer after login (the NEW_OUTGOING_CALL broadcast): a
 * national number is left to the cellular network; a '+' number is taken off it and placed as the
 * app's VoIP call, connected in the SIP stand-in. An emergency number goes out with the Wi-Fi's civic address.
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {
    @After
    fun stopApp() {
        // The far ends hang up: the SIP stand-in (one per JVM, as the app's PJSUA instance) has its call slots free for the next test.
        for (id in 0..1) sipControl("HANGUP $id")
        clearAppState()
    }

    private fun sipState(id: Int) = sipControl("STATE $id")

    /** Sends the system's ordered broadcast for a dialled [number]; the number the call goes on with, once all receivers are done. */
    private fun dial(host: StartHost, number: String): () -> String? {
        var outcome: String? = "pending"
        val last = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { outcome = resultData }
        }
        host.app.sendOrderedBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
            null, last, null, Activity.RESULT_OK, number, null)
        return { outcome }
    }

    @Test
    fun nativeDialledCallsInterceptedAsTheCodeDecides() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")

        val national = dial(host, "5551003")
        host.waitFor { national() != "pending" }
        assertEquals("5551003", national())
        assertEquals("com.cysadex.main.frontend.MainActivity", host.activity!!.javaClass.name)

        val international = dial(host, "+15551002")
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" && international() != "pending" }
        assertNull(international())
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", host.activity!!.javaClass.name)
        host.waitFor { sipState(0).startsWith("id=0 state=5 ") }
        val call = sipState(0)
        assertTrue(call, call.startsWith("id=0 state=5 ") && call.contains("15551002"))

        // Without the microphone permission the call screen asks for it; once allowed, the call goes out.
        sipControl("HANGUP 0")
        host.waitFor { sipState(0).contains(" state=6 ") }
        org.robolectric.Shadows.shadowOf(host.app).denyPermissions(android.Manifest.permission.RECORD_AUDIO)
        dial(host, "+15551003")
        host.waitFor { host.activity is com.cysadex.call.frontend.MakeCallActivity }
        val asked = org.robolectric.Shadows.shadowOf(host.activity!!).lastRequestedPermission
        assertTrue(asked != null && android.Manifest.permission.RECORD_AUDIO in asked.requestedPermissions)
        host.grant()
        host.waitFor { (0..1).any { sipState(it).contains(" state=5 ") } }
        assertTrue((0..1).any { sipState(it).contains(" state=5 ") && sipState(it).contains("15551003") })

        // An emergency number with no located Wi-Fi goes to the phone's own dialer, not over VoIP.
        val dialer = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.dialer"; name = "com.android.dialer.Call" } }
        for (action in listOf(Intent.ACTION_CALL, Intent.ACTION_DIAL))
            org.robolectric.Shadows.shadowOf(host.app.packageManager).addResolveInfoForIntent(Intent(action, android.net.Uri.parse("tel:911")), dialer)
        val emergency = host.launch(com.cysadex.call.frontend.MakeCallActivity::class.java, Intent()
            .putExtra(Intent.EXTRA_PHONE_NUMBER, "911").putExtra("fromPageName", max.ScreenName.KEYPAD_DIALER))
        host.waitFor { emergency.isFinishing }
        assertEquals(host.app.getString(com.cysadex.cp.DTAC_16383.R.string.native_number_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(emergency.isFinishing)
        assertTrue((0..1).none { sipState(it).contains(" state=5 ") && sipState(it).contains("911") })
    }

    /** A dialled-call broadcast that carries no number is left to the cellular network: the broadcast ends. */
    @Test
    fun broadcastWithoutNumberIsLetThrough() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        var done = false
        host.app.sendOrderedBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { done = true }
        }, null, Activity.RESULT_OK, null, null)
        host.waitFor { done }
        assertTrue(done)
    }

    /**
     * An emergency number dialled on Wi-Fi that the business group maps to an address: a VoIP call
     * that carries the address (HasEmergencyLocations, the BSSID's location in Msph_BusinessGroup_EmergencyLocations).
     * The emergency calling screen counts as seen: it opens whenever the locations arrive (in the login's
     * screens or over the main screen), which made the test depend on timing.
     */
    @Test
    fun emergencyCallCarriesTheCivicAddress() {
        val host = StartHost()
        stubs.server.ServerStandIn.start()
        val line = stubs.server.ServerStandIn.state.account("5551001")!!.data
        synchronized(stubs.server.ServerStandIn.state) {
            line.put("Msph_BusinessGroup_BaseInformation", JSONObject().put("HasEmergencyLocations", true))
            line.put("Msph_BusinessGroup_EmergencyLocations", JSONObject("""{"EmergencyLocation": [{"BSSID": "0a:1b:2c:3d:4e:5f",
                "CivicAddress": {"country": "US", "HNO": "100", "RD": "Main", "A3": "Springfield", "PC": "12345"}}]}"""))
        }
        try {
            val wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance()
            org.robolectric.Shadows.shadowOf(wifi).setBSSID("0a:1b:2c:3d:4e:5f")
            org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.net.wifi.WifiManager::class.java)).setConnectionInfo(wifi)
            host.app.getSharedPreferences("EmergencyCallSettings", Context.MODE_PRIVATE).edit().putBoolean("emergency_call_screen_already_shown", true).commit()
            host.signIn("5551001", "alice-pass")
            host.waitFor { org.koin.core.context.GlobalContext.get().get<max.EmergencyCallSettings>().civicLocation != null }

            host.tap("Phone")
            host.tap("fab")
            "911".forEach { host.tap("button$it") }
            host.tap("buttons")
            host.waitFor { sipState(0).contains(" state=5 ") }
            val call = sipState(0)
            assertTrue(call, call.contains(" loc=US,100,Main,Springfield,12345 ") && call.contains("sip:911@"))

            // A far end that refuses the address (488): the call is placed again without it.
            sipControl("HANGUP 0")
            host.waitFor { sipState(0).contains(" state=6 ") }
            sipControl("REFUSE_LOCATION 488")
            host.launch(com.cysadex.call.frontend.MakeCallActivity::class.java, android.content.Intent()
                .putExtra(android.content.Intent.EXTRA_PHONE_NUMBER, "911").putExtra("fromPageName", max.ScreenName.KEYPAD_DIALER))
            host.waitFor { (0..1).any { sipState(it).contains(" state=5 ") } }
            val retry = (0..1).map { sipState(it) }.first { it.contains(" state=5 ") }
            assertTrue(retry, retry.contains(" loc= uri=sip:911@"))

            // The business group moves the Wi-Fi's address: the next day's refresh, on the same Wi-Fi, takes the new one.
            synchronized(stubs.server.ServerStandIn.state) {
                line.put("Msph_BusinessGroup_EmergencyLocations", JSONObject("""{"EmergencyLocation": [{"BSSID": "0a:1b:2c:3d:4e:5f",
                    "CivicAddress": {"country": "US", "HNO": "200", "RD": "Main", "A3": "Springfield", "PC": "12345"}}]}"""))
            }
            val emergency = org.koin.core.context.GlobalContext.get().get<max.EmergencyCallSettings>()
            emergency.putLong("last_update_time", 1L)
            kotlinx.coroutines.GlobalScope.launch { emergency.refresh(false, false) }
            host.waitFor { emergency.civicLocation?.numberPrefix == "200" }
            assertEquals("200", emergency.civicLocation?.numberPrefix)
        } finally {
            sipControl("REFUSE_LOCATION 0")
            // The stand-in outlives the test: the line is as data.json has it for the next one.
            synchronized(stubs.server.ServerStandIn.state) {
                line.put("Msph_BusinessGroup_BaseInformation", JSONObject().put("HasEmergencyLocations", false))
                line.remove("Msph_BusinessGroup_EmergencyLocations")
            }
        }
    }
}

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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Numbers dialled in the phone's own dialer after login (the NEW_OUTGOING_CALL broadcast): a
 * national number is left to the cellular network; a '+' number is taken off it and placed as the
 * app's VoIP call, connected in the SIP stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OutgoingCallTest {
    @After
    fun stopApp() {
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
    }
}

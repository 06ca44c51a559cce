package com.cysadex.start

import android.app.NotificationManager
import android.content.ContentResolver
import max.ImProvider
import max.PJSipManager
import max.RegistrationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Call jump: a call on the line's desk phone is offered in a notification and pulled to this device. */
@RunWith(RobolectricTestRunner::class)
class CallPullTest {
    @After
    fun stopApp() {
        clearAppState()
    }


    private fun sipState(id: String) = sipControl("STATE $id")

    private fun sip() = GlobalContext.getOrNull()?.get<ImProvider>()?.sipManager as PJSipManager?

    @Test
    fun callOnTheDeskPhoneIsPulledToThisDevice() {
        ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val main = host.activity!!
        host.waitFor { sip()?.registrationState == RegistrationState.ACTIVE }

        val id = stubs.server.CommPortalRoutes.callOnLine("5551001", "5551003", "connected")
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        host.waitFor { notifications.getNotification(5) != null }
        val pull = shadowOf(notifications.getNotification(5)!!.contentIntent).savedIntent
        // A pull while another jump is in progress is told so at once: the screen says the pull failed and closes.
        val engine = GlobalContext.get().get<com.cysadex.engine.MailboxManager>().workRequestManager
        engine.pendingCallJump = max.CallJumpPerformer.AlternateCallJump.INSTANCE.createCallJump("5551001", "elsewhere")
        val busy = host.launch(Class.forName(pull.component!!.className), pull) as com.cysadex.calljump.frontend.CallPullActivity
        host.tap("call_pull_button")
        assertEquals(host.app.getString(com.cysadex.cp.DTAC_16383.R.string.call_pull_failed_error), busy.binding.description.text.toString())
        host.advance(1000)
        assertTrue(busy.isFinishing)
        engine.pendingCallJump = null
        // Unregistered in VoIP mode there is nothing to pull: the open pull screen hears it and closes.
        val unregistered = host.launch(Class.forName(pull.component!!.className), pull)
        sip()!!.setRegistrationState(RegistrationState.FAILED)
        host.waitFor { unregistered.isFinishing }
        assertTrue(unregistered.isFinishing)
        sip()!!.setRegistrationState(RegistrationState.ACTIVE)

        val pullScreen = host.launch(Class.forName(pull.component!!.className), pull)
        host.tap("call_pull_button")

        // The stand-in took the call off the desk phone and offered it to this device's SIP stack.
        val line = stubs.server.ServerStandIn.state.account("5551001")!!
        host.waitFor { synchronized(stubs.server.ServerStandIn.state) { id in line.transferred } }
        val moved = synchronized(stubs.server.ServerStandIn.state) { line.transferred[id] }
        assertEquals("5551001", moved!!.getString("transferredTo"))
        val sipId = moved.getString("sipOffer").removePrefix("OK ")
        // The app rings the pulled call (EARLY; its answer screen opens) and the pull screen, with no call left to pull, closes.
        host.waitFor { pullScreen.isFinishing && sipState(sipId).contains(" state=3 ") }
        assertTrue(sipState(sipId).startsWith("id=$sipId state=3 "))
        assertTrue(pullScreen.isFinishing)

        // A pull screen that was paused (another screen over it) and resumed still hears the line's calls: once the
        // desk phone's call ends, there is nothing to pull and it closes.
        sipControl("HANGUP $sipId")
        val other = stubs.server.CommPortalRoutes.callOnLine("5551001", "5551004", "connected")
        val offered = { notifications.getNotification(5)?.let { shadowOf(it.contentIntent).savedIntent }?.takeIf { it.getParcelableExtra<max.CallStatus>("CallStatus")?.id == other } }
        host.waitFor { offered() != null }
        val again = host.launch(Class.forName(pull.component!!.className), offered()!!)
        host.pauseResume()
        stubs.server.CommPortalRoutes.callOnLine("5551001", "5551004", "disconnected", other)
        host.waitFor { again.isFinishing }
        assertTrue(again.isFinishing)

        // So does the main screen's bar, which offers a call to pull: paused and resumed, it drops the call once it ends.
        host.backTo(main)
        val pullText = host.app.getString(com.cysadex.cp.DTAC_16383.R.string.pull_to_call_text)
        val barShown = { host.shownViews(main.window.decorView).any { host.idName(it) == "call_text_top" && (it as android.widget.TextView).text.toString() == pullText } }
        val third = stubs.server.CommPortalRoutes.callOnLine("5551001", "5551006", "connected")
        host.waitFor { barShown() }
        assertTrue(barShown())
        host.pauseResume()
        stubs.server.CommPortalRoutes.callOnLine("5551001", "5551006", "disconnected", third)
        host.waitFor { !barShown() }
        assertTrue(!barShown())
    }

    /** A push: the in-call screen's switch button (no mobile number to switch to) jumps the VoIP call to the line's other device. */
    @Test
    fun callOnThisDeviceIsPushedToTheDeskPhone() {
        ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.waitFor { sip()?.registrationState == RegistrationState.ACTIVE }
        host.launch(Class.forName(host.launcherName()), android.content.Intent(android.content.Intent.ACTION_CALL, android.net.Uri.parse("tel:5551002")))
        val screen = { host.activity as? com.cysadex.call.frontend.InCallActivity }
        host.waitFor { screen()?.accountCallsInfo?.connectedCall != null && host.find("switch_call_button").isEnabled }
        val call = screen()!!
        val id = call.accountCallsInfo!!.connectedCall!!.id
        host.tap("switch_call_button")

        // The switch keeps the call on the line's other device; the app ends its own leg and the in-call screen closes.
        host.waitFor { call.isFinishing && sipState("0").contains(" state=6 ") }
        assertTrue(call.isFinishing)
        assertTrue(sipState("0").startsWith("id=0 state=6 "))
        val line = stubs.server.ServerStandIn.state.account("5551001")!!
        assertEquals("connected", synchronized(stubs.server.ServerStandIn.state) { line.calls[id]?.optString("callState") })
        // So the app offers to pull it back.
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        val offered = { notifications.getNotification(5)?.let { shadowOf(it.contentIntent).savedIntent.getParcelableExtra<max.CallStatus>("CallStatus")?.id } }
        host.waitFor { offered() == id }
        assertEquals(id, offered())
        stubs.server.CommPortalRoutes.callOnLine("5551001", "5551002", "disconnected", id)
    }
}

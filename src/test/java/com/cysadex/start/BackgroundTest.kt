package com.cysadex.start

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import max.ImProvider
import max.PJSipManager
import max.RegistrationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After login the app keeps watch in the background: server events (Comet) and SIP registration, also after a reboot. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    /** Runs the app (main looper, started services) in real time until [done] or 60 s. */
    private fun runUntil(host: StartHost, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            host.startServices()
        }
    }

    /** A number and password login; the device syncs accounts (master sync is on by default on a device). */
    private fun login(): StartHost {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull("com.cysadex.login.frontend.LoginActivity")!!)
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.find("loginButton").performClick()
        runUntil(host) { sip()?.registrationState == RegistrationState.ACTIVE }
        assertEquals(RegistrationState.ACTIVE, sip()?.registrationState)
        return host
    }

    private fun sip() = GlobalContext.getOrNull()?.get<ImProvider>()?.sipManager as PJSipManager?

    @Test
    fun callOnAnotherDeviceOfTheLineIsOfferedToPull() {
        val host = login()
        // Alice's desk phone answers a call: the server's CurrentCalls event reaches the app's Comet poll.
        stubs.server.CommPortalRoutes.callOnLine("5551001", "5551003", "connected")
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        runUntil(host) { notifications.getNotification(5) != null }
        assertNotNull(notifications.getNotification(5))

        // A voicemail arrives: the server's SubscriberVMMessageCounts event syncs the inbox, which raises the new-message notice.
        host.app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        stubs.server.CommPortalRoutes.newVoicemail("5551001", "5551006")
        runUntil(host) { notifications.getNotification(2) != null }
        assertNotNull(notifications.getNotification(2))

        // A call that rings out unanswered leaves the missed-call notice.
        val id = sipControl("INCOMING sip:5551002@127.0.0.1").removePrefix("OK ").trim()
        runUntil(host) { sip()?.callManager?.hasActiveCalls() == true }
        sipControl("HANGUP $id")
        runUntil(host) { notifications.getNotification(3) != null }
        assertNotNull(notifications.getNotification(3))
    }

    @Test
    fun bootRestartsAppServiceAndTheAlarmKeepsItRegistered() {
        val host = login()
        // Allowed to run in the background (the battery-optimisation exemption the app asks for).
        shadowOf(host.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(host.app.packageName, true)
        // After a reboot nothing is registered.
        sip()!!.setRegistrationState(RegistrationState.INACTIVE)
        shadowOf(host.app).clearStartedServices()
        host.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(host.app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host.app).allStartedServices.single { it.action == REGISTER }
        assertEquals("com.cysadex.engine.AppService", started.component?.className)
        host.startServices()
        runUntil(host) { sip()?.registrationState == RegistrationState.ACTIVE }
        assertEquals(RegistrationState.ACTIVE, sip()?.registrationState)

        // Registering set the alarm that registers again before the registration lapses.
        val alarm = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { it.operation?.let { op -> shadowOf(op).savedIntent.action } == REGISTER }
        sip()!!.setRegistrationState(RegistrationState.INACTIVE)
        alarm.operation!!.send()
        runUntil(host) { sip()?.registrationState == RegistrationState.ACTIVE }
        assertEquals(RegistrationState.ACTIVE, sip()?.registrationState)

        // The daily PPS refresh asks its refreshURL again and takes the new provisioning.
        val pps = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { it.operation?.let { op -> shadowOf(op).savedIntent.action } == "com.cysadex.cp.DTAC_16383.call.GET_PPS_CONFIG" }
        val config = stubs.server.ServerStandIn.state.config
        synchronized(stubs.server.ServerStandIn.state) { config.put("regRefresh", 301) }
        pps.operation!!.send()
        runUntil(host) { GlobalContext.get().get<max.PpsStore>().ppsData?.registerTimeout == 301 }
        synchronized(stubs.server.ServerStandIn.state) { config.remove("regRefresh") }
        assertEquals(301, GlobalContext.get().get<max.PpsStore>().ppsData?.registerTimeout)
    }

    @Test
    fun fatalPpsErrorIsToldOnTheNextStart() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val state = stubs.server.ServerStandIn.state
        try {
            // The line is blocked while its session stays open: the daily PPS refresh is refused (AuthFailed), also after a new token.
            synchronized(state) { state.account("5551001")!!.json.put("blocked", true) }
            val pps = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .first { it.operation?.let { op -> shadowOf(op).savedIntent.action } == "com.cysadex.cp.DTAC_16383.call.GET_PPS_CONFIG" }
            pps.operation!!.send()
            host.waitFor { max.AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.ErrorMessage") }
            assertTrue(max.AppPrefs.prefs.contains("com.cysadex.cp.DTAC_16383.ErrorMessage"))
            // The app is opened again: the main screen tells the error.
            host.finishAll()
            val main = host.launch(host.classOrNull("com.cysadex.main.frontend.MainActivity")!!, Intent()) as androidx.fragment.app.FragmentActivity
            fun booted() = main.supportFragmentManager.fragments.filterIsInstance<max.BootErrorDialogFragment>().singleOrNull()
            host.waitFor { booted()?.dialog?.isShowing == true }
            val message = booted()!!.requireDialog().findViewById<android.widget.TextView>(android.R.id.message)!!
            assertEquals(host.app.getString(com.cysadex.cp.DTAC_16383.R.string.ERROR_BAD_CREDENTIALS), message.text.toString())
        } finally {
            synchronized(state) { state.account("5551001")!!.json.put("blocked", false) }
        }
    }

    companion object {
        const val REGISTER = "com.cysadex.cp.DTAC_16383.call.REGISTER"
    }
}

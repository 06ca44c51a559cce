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

    /** Runs the app (main looper, started services) in real time until [done] or 20 s. */
    private fun runUntil(host: StartHost, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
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
    }

    companion object {
        const val REGISTER = "com.cysadex.cp.DTAC_16383.call.REGISTER"
    }
}

package com.cysadex.start

import android.view.View
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A VoIP call from the dialer: the in-call screen shows it connected, hanging up ends it in the SIP stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoipCallTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    /** Virtual and real time together, for the login's threads, the server and the SIP stand-in. */
    private fun StartHost.wait(millis: Long) = repeat((millis / 50).toInt()) { Thread.sleep(50); advance(50) }

    /** The SIP stand-in's state of call [id], asked over its control port. */
    private fun sipState(id: Int): String = DatagramSocket().use { socket ->
        socket.soTimeout = 2000
        val ask = "STATE $id".toByteArray()
        socket.send(DatagramPacket(ask, ask.size, InetAddress.getLoopbackAddress(), 15060))
        val reply = DatagramPacket(ByteArray(512), 512)
        socket.receive(reply)
        String(reply.data, 0, reply.length)
    }

    @Test
    fun dialledCallConnectsAndHangsUp() {
        ShadowLog.stream = System.out
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        max.AppPrefs.preferences.edit().clear().commit()
        host.device()

        host.launch(host.classOrNull(host.launcherName())!!)
        host.advance(StartApp.SPLASH_MILLIS)
        host.tap("loginButton")
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.tap("loginButton")
        host.wait(5000)
        host.tap("accept_button")
        host.wait(2000)
        host.tap("tutorialCloseButton")
        host.wait(3000)
        (host.find("Phone tab").parent.parent as View).performClick()
        host.advance(0)
        host.tap("fab")
        for (key in listOf("button5", "button5", "button5", "button1", "button0", "button0", "button2")) host.tap(key)
        host.tap("buttons")
        host.wait(3000)
        host.describe().forEach(::println)
        println(sipState(0))
        val screen = host.activity!!
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", screen.javaClass.name)
        assertTrue(sipState(0).startsWith("id=0 state=5 "))
        host.tap("hangup_button")
        host.wait(1000)
        println(sipState(0))
        host.describe().forEach(::println)
        assertTrue(sipState(0).startsWith("id=0 state=6 "))
        assertTrue(screen.isFinishing)
    }
}

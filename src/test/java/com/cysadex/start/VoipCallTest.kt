package com.cysadex.start

import android.widget.TextView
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

/** A VoIP call dialled on the main screen's dialer: the in-call screen shows it connected, and hanging up there ends it in the SIP stand-in. */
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

        host.tap("Phone tab")
        host.tap("fab")
        "5551002".forEach { host.tap("button$it") }
        host.tap("buttons")
        host.wait(3000)
        val screen = host.activity!!
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", screen.javaClass.name)
        assertEquals("5551002", (host.find("contact_name") as TextView).text.toString())
        assertTrue((host.find("call_time") as TextView).text.matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(sipState(0).startsWith("id=0 state=5 "))

        host.tap("hangup_button")
        host.wait(1000)
        assertTrue(sipState(0).startsWith("id=0 state=6 "))
        assertTrue(screen.isFinishing)
    }
}

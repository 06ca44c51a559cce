package com.cysadex.start

import android.content.Intent
import android.net.Uri
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Alice logs in and signs in to chat on the CHAT tab (prosody, stubs/prosody); bob, a plain Smack
 * client, writes to her and gets her answer through the app's IM service.
 */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {
    private var bob: XMPPTCPConnection? = null

    @After
    fun stopApp() {
        bob?.disconnect()
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    @Test
    fun sendAndReceive() {
        startProsody()
        val bob = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("127.0.0.1")
            .setHostAddress(InetAddress.getLoopbackAddress()).setUsernameAndPassword("bob", "bob-pass").build())
        this.bob = bob
        val toBob = LinkedBlockingQueue<String>()
        ChatManager.getInstanceFor(bob).addIncomingListener { _, message, _ -> toBob.add(message.body) }
        bob.connect().login()

        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("Chat tab")
        host.type("addressInput", "alice@127.0.0.1")
        host.type("chatPasswordBox", "alice-pass")
        host.tap("signInButton")
        waitFor(host) { host.shownViews().none { host.idName(it) == "signInButton" } }
        // Bob's message reaches alice's IM store (ImMessageReceiver -> IMProvider).
        ChatManager.getInstanceFor(bob).chatWith(JidCreate.entityBareFrom("alice@127.0.0.1")).send("Hi Alice")
        waitFor(host) { texts(host).contains("Hi Alice") }
        // The conversation list shows the conversation.
        waitFor(host) { host.shownViews().any { it is android.widget.TextView && it.text.toString() == "Hi Alice" } }
        // Alice's answer, as TextSenderFragment hands it to the app's service.
        host.app.startService(Intent(host.app, com.cysadex.engine.AppService::class.java)
            .setAction("com.cysadex.cp.DTAC_16383.im.SEND_MESSAGE").putExtra(Intent.EXTRA_TEXT, "Hello Bob")
            .putExtra("remote jids", arrayOf("bob@127.0.0.1")).putExtra("conversation id", "bob@127.0.0.1").putExtra("send_as", 1))
        waitFor(host) { toBob.isNotEmpty() }
        assertEquals("Hello Bob", toBob.poll())
    }

    /** The texts of the IM items the app stores. */
    private fun texts(host: StartHost): List<String> =
        host.app.contentResolver.query(Uri.parse("content://com.cysadex.cp.DTAC_16383.im/im"), arrayOf("text"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** Runs the app's threads and the main looper in real time until [done] (at most 30 s). */
    private fun waitFor(host: StartHost, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "Timed out on " + host.describe().joinToString("\n") }
            Thread.sleep(50)
            host.advance(50)
        }
    }

    companion object {
        /** Prosody as .ci/run starts it; started here when it is not listening (a private network namespace). */
        fun startProsody() {
            if (listening()) return
            val process = ProcessBuilder("stubs/prosody/start.sh", "-F").inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
            val until = System.currentTimeMillis() + 20_000
            while (!listening()) {
                check(System.currentTimeMillis() < until && process.isAlive) { "prosody did not start" }
                Thread.sleep(100)
            }
        }

        private fun listening() = try {
            Socket("127.0.0.1", 5222).close()
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}

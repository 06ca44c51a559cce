package com.cysadex.start

import android.net.Uri
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cysadex.im.frontend.conversation.IMActivity
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Alice logs in and signs in to chat on the Chat tab (prosody, stubs/prosody); bob, a plain Smack
 * client, writes to her and the conversation list shows it; she starts a new chat with him from
 * the new message screen and they talk in the conversation screen.
 */
@RunWith(RobolectricTestRunner::class)
class ImChatTest {
    private var bob: XMPPTCPConnection? = null

    @After
    fun stopApp() {
        bob?.disconnect()
        clearAppState()
    }

    @Test
    fun conversation() {
        val bob = bob().also { this.bob = it }
        val toBob = LinkedBlockingQueue<String>()
        ChatManager.getInstanceFor(bob).addIncomingListener { _, message, _ -> toBob.add(message.body) }
        val toAlice = ChatManager.getInstanceFor(bob).chatWith(JidCreate.entityBareFrom("alice@127.0.0.1"))
        val host = chatSignedIn()

        // Bob's message is stored and the conversation list shows it.
        toAlice.send("Hi Alice")
        host.waitFor { shownText(host, "Hi Alice") }
        assertTrue(texts(host).contains("Hi Alice"))

        // A new chat: bob's address typed on the new message screen, sent from there.
        host.tap("fab")
        host.type("autocomplete_container", "bob@127.0.0.1")
        host.find("autocomplete_container").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.advance(0)
        host.type("editText", "Hello Bob")
        host.tap("send_button")
        assertEquals("Hello Bob", received(host, toBob))
        host.waitFor { host.activity is IMActivity }
        assertTrue(host.activity is IMActivity)

        // His answer shows in the conversation.
        toAlice.send("How are you?")
        host.waitFor { shownText(host, "How are you?") }
        assertTrue(shownText(host, "How are you?"))

        // The conversation sends from the keyboard. An empty message is dropped: the next that bob
        // gets is the one after it.
        keyboardSend(host)
        host.type("editText", "Fine")
        keyboardSend(host)
        assertEquals("Fine", received(host, toBob))
    }

    private fun keyboardSend(host: StartHost) {
        (host.find("editText") as TextView).onEditorAction(EditorInfo.IME_ACTION_SEND)
        host.advance(0)
    }

    private fun shownText(host: StartHost, text: String) = host.shownViews().any { it is TextView && it.text.toString() == text }

    /** The next message bob gets, while the app runs. */
    private fun received(host: StartHost, queue: LinkedBlockingQueue<String>): String? {
        host.waitFor { queue.isNotEmpty() }
        return queue.poll(0, TimeUnit.SECONDS)
    }

    /** The texts of the IM items the app stores. */
    private fun texts(host: StartHost): List<String> =
        host.app.contentResolver.query(Uri.parse("content://com.cysadex.cp.DTAC_16383.im/im"), arrayOf("text"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    companion object {
        /** Bob signed in on prosody from a plain Smack client. */
        fun bob(): XMPPTCPConnection {
            startProsody()
            val bob = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("127.0.0.1")
                .setHostAddress(InetAddress.getLoopbackAddress()).setUsernameAndPassword("bob", "bob-pass").build())
            bob.connect().login()
            return bob
        }

        /** Alice (or another user) at the start, signed in to chat on the Chat tab. */
        fun chatSignedIn(number: String = "5551001", user: String = "alice"): StartHost {
            val host = StartHost()
            host.signIn(number, "$user-pass")
            host.tap("Chat tab")
            // A line whose chat account the server provisions signs in by itself.
            host.waitFor { host.shows("addressInput") || host.shows("fab") }
            if (host.shows("addressInput")) {
                host.type("addressInput", "$user@127.0.0.1")
                host.type("chatPasswordBox", "$user-pass")
                host.tap("signInButton")
                host.waitFor { !host.shows("signInButton") }
            }
            return host
        }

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

package com.cysadex.start

import android.content.DialogInterface
import android.database.Cursor
import android.net.Uri
import android.widget.AdapterView
import com.android.internal.view.menu.ContextMenuBuilder
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.conversation.IMFragment
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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
 * the new message screen and they talk in the conversation screen: a sent message is acked, one is
 * deleted, a carbon of her other client's message shows, and the conversation is deleted; she signs out of chat and in again.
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

        // Bob's message, while the app is in the background, is stored and notified; the notification opens
        // his conversation, whose Back shows the Chat tab listing it.
        host.home()
        host.advance(1000) // the process counts as stopped 700 ms after its last screen (ProcessLifecycleOwner)
        toAlice.send("Hi Alice")
        val notifications = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        host.waitFor { notifications.getNotification(200) != null }
        host.launch(IMActivity::class.java, shadowOf(notifications.getNotification(200).contentIntent).savedIntent)
        host.waitFor { shownText(host, "Hi Alice") }
        assertTrue(shownText(host, "Hi Alice"))
        (host.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.advance(0)
        host.waitFor { host.shows("fab") && shownText(host, "Hi Alice") }
        assertTrue(host.shows("fab") && shownText(host, "Hi Alice"))
        // With a chat listed, the placeholder (its container) is hidden.
        assertFalse(host.shows("placeholderAndLoadingContainer"))
        assertTrue(texts(host).contains("Hi Alice"))
        // Its row's menu (a long press) offers to delete it, not the group chat items (leave, mute).
        val chatTab = host.activity!!
        val chats = (chatTab as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<max.ChatListFragment>().single()
        val row = AdapterView.AdapterContextMenuInfo(chats.listView.adapter.getView(0, null, chats.listView), 0, 0)
        val rowMenu = ContextMenuBuilder(chatTab).apply { setCurrentMenuInfo(row) }
        chats.onCreateContextMenu(rowMenu, chats.listView, row)
        assertTrue(rowMenu.findItem(R.id.chats_context_delete).isVisible)
        assertFalse(rowMenu.findItem(R.id.chats_context_leave).isVisible || rowMenu.findItem(R.id.chats_context_mute_conversation).isVisible)

        // A new chat: bob's address typed on the new message screen, sent from there.
        host.tap("fab")
        host.type("autocomplete_container", "bob@127.0.0.1")
        host.find("autocomplete_container").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.waitFor { composerReady(host, 1) }
        typeAndSend(host, "Hello Bob")
        assertEquals("Hello Bob", received(host, toBob))
        host.waitFor { host.activity is IMActivity }
        assertTrue(host.activity is IMActivity)

        // Bob is a contact (the composer has his chat address) and online: attach offers the file share.
        // Bob's presence reaches the app a moment after he is on the roster; until then attach says he is offline.
        host.waitFor { host.tap("attach_button"); ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.document_button) != null }
        val share = ShadowDialog.getLatestDialog()
        assertTrue(share.findViewById<android.view.View>(R.id.document_button) != null)
        val files = LinkedBlockingQueue<String>()
        val held = LinkedBlockingQueue<org.jivesoftware.smackx.filetransfer.FileTransferRequest>()
        val offers = java.util.concurrent.atomic.AtomicInteger() // bob takes the first file offered and holds the rest
        org.jivesoftware.smackx.filetransfer.FileTransferManager.getInstanceFor(bob).addFileTransferListener { request ->
            if (offers.getAndIncrement() > 0) held.add(request)
            else Thread { files.add(try { request.accept().receiveFile().use { String(it.readBytes()) } } catch (e: Exception) { e.toString() }) }.start()
        }
        sendDocument(host, share, "notes.txt", "Minutes of the meeting")
        host.waitFor { files.isNotEmpty() }
        assertEquals("Minutes of the meeting", files.poll())
        // A file that bob has not answered yet: a tap on its card (its label, cancel) cancels the transfer.
        host.waitFor { host.tap("attach_button"); ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.document_button) != null }
        sendDocument(host, ShadowDialog.getLatestDialog(), "late.txt", "Not needed")
        host.waitFor { held.isNotEmpty() }
        val late = { rowOf(host) { it.getString(1)?.startsWith("Sending late.txt") == true } }
        host.waitFor { late() != null }
        val lateId = (conversation(host).listView.adapter.getItem(late()!!) as Cursor).getLong(0)
        val lateStatus = {
            host.app.contentResolver.query(android.content.ContentUris.withAppendedId(com.cysadex.im.IMProvider.attachmentImUri, lateId),
                arrayOf("file_status"), null, null, null)!!.use { c -> if (c.moveToFirst()) c.getInt(0) else null }
        }
        host.waitFor { lateStatus() == 1 }
        val sent = conversation(host).listView
        host.waitFor { sent.adapter.getView(late()!!, null, sent).findViewById<android.view.View>(R.id.file_transfer)!!.performClick(); lateStatus() == 3 }
        assertEquals(3, lateStatus())
        // Bob's file offer shows as a file item; a tap on it accepts, and the app takes it whole (FileReceiver).
        val aliceOnline = { org.jivesoftware.smack.roster.Roster.getInstanceFor(bob).getPresence(JidCreate.entityBareFrom("alice@127.0.0.1")) }
        host.waitFor { aliceOnline().isAvailable }
        val aliceJid = aliceOnline().from
        val offer = org.jivesoftware.smackx.filetransfer.FileTransferManager.getInstanceFor(bob).createOutgoingFileTransfer(aliceJid.asEntityFullJidIfPossible())
        offer.sendStream("Agenda".byteInputStream(), "agenda.txt", 6, "agenda")
        val offered = host.app.getString(R.string.ft_receiving_file)
        host.waitFor { rowOf(host) { it.getString(1) == offered } != null }
        val list = conversation(host).listView
        list.adapter.getView(rowOf(host) { it.getString(1) == offered }!!, null, list).findViewById<android.view.View>(R.id.file_transfer)!!.performClick()
        host.waitFor { offer.isDone }
        assertEquals(org.jivesoftware.smackx.filetransfer.FileTransfer.Status.complete, offer.status)
        // Once stored, a tap on it opens the file in a viewer.
        val stored = { list.adapter.getView(rowOf(host) { it.getString(1) == offered }!!, null, list).findViewById<android.view.View>(R.id.file_transfer)!! }
        host.waitFor { stored().performClick(); shadowOf(host.activity).peekNextStartedActivity()?.action == android.content.Intent.ACTION_VIEW }
        val viewer = shadowOf(host.activity).nextStartedActivity
        assertEquals("Agenda", host.app.contentResolver.openInputStream(viewer.data!!)!!.use { String(it.readBytes()) })

        // His typing (his chat state) shows in the conversation as a typing row (type 1), which goes with his answer
        // (its chat state, active); the answer shows in the conversation.
        val typing = { rowOf(host) { it.getInt(6) == 1 } != null }
        org.jivesoftware.smackx.chatstates.ChatStateManager.getInstance(bob).setCurrentState(org.jivesoftware.smackx.chatstates.ChatState.composing, toAlice)
        host.waitFor { typing() }
        assertTrue(typing())
        toAlice.send("How are you?")
        host.waitFor { shownText(host, "How are you?") && !typing() }
        assertTrue(shownText(host, "How are you?"))
        assertFalse(typing())

        // Her connection drops (a network loss): a connectivity change signs her in again, and his next message shows.
        com.cysadex.global.App.getEngineContext().imProcessor.xmppConnection.instantShutdown()
        host.waitFor { !aliceOnline().isAvailable }
        host.app.sendBroadcast(android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        host.waitFor { aliceOnline().isAvailable }
        // Signed in, chat keeps a keep-alive alarm (im.WAKE); when it fires, the wake is timed for the keep-alive stats.
        val alarms = shadowOf(host.app.getSystemService(android.app.AlarmManager::class.java))
        val wake = { runCatching { alarms.scheduledAlarms.firstNotNullOfOrNull { a -> a.operation?.let { shadowOf(it).savedIntent }?.takeIf { it.action == "com.cysadex.cp.DTAC_16383.im.WAKE" } } }.getOrNull() }
        host.waitFor { wake() != null }
        host.app.startService(wake()!!)
        val stats = org.koin.core.context.GlobalContext.get().get<max.PresenceProvider>()
        host.waitFor { stats.values.isNotEmpty() }
        assertTrue(stats.values.isNotEmpty())
        toAlice.send("Still there?")
        host.waitFor { shownText(host, "Still there?") }
        assertTrue(shownText(host, "Still there?"))

        // The conversation sends from the keyboard. An empty message is dropped: the next that bob
        // gets is the one after it.
        keyboardSend(host)
        val states = LinkedBlockingQueue<org.jivesoftware.smackx.chatstates.ChatState>()
        org.jivesoftware.smackx.chatstates.ChatStateManager.getInstance(bob).addChatStateListener { _, state, _ -> states.add(state) }
        host.type("editText", "Fine")
        // Her typing reaches bob as her chat state.
        host.waitFor { org.jivesoftware.smackx.chatstates.ChatState.composing in states }
        assertTrue(org.jivesoftware.smackx.chatstates.ChatState.composing in states)
        keyboardSend(host)
        assertEquals("Fine", received(host, toBob))
        // The server acks it (stream management): it is stored as delivered.
        host.waitFor { column(host, "Fine", "delivery_state") == 1 }
        assertEquals(1, column(host, "Fine", "delivery_state"))

        // Deleting it from its context menu empties it in the store.
        assertTrue(contextMenu(host, "Fine", R.id.chats_context_delete))
        host.waitFor { "Fine" !in texts(host) }
        assertFalse("Fine" in texts(host))

        // What alice writes to bob from another client of hers comes as a carbon and shows here.
        val desk = signIn("alice", "desk")
        try {
            ChatManager.getInstanceFor(desk).chatWith(JidCreate.entityBareFrom("bob@127.0.0.1")).send("Sent from my desk")
            host.waitFor { shownText(host, "Sent from my desk") }
            assertTrue(shownText(host, "Sent from my desk"))
            // The copy goes to her chat with bob, the one it was sent to; none is made with her own address.
            assertFalse("alice@127.0.0.1" in com.cysadex.global.App.getEngineContext().imProcessor.chats)
        } finally {
            desk.disconnect()
        }

        // Deleting the conversation (its menu, then the confirmation) removes its messages.
        shadowOf(host.activity).clickMenuItem(R.id.chat_delete_conversation)
        host.advance(0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.waitFor { "How are you?" !in texts(host) }
        assertFalse("How are you?" in texts(host))

        // Signing out of chat (the Chat tab's menu) shows the chat sign-in, and bob sees her go; her next sign-in
        // brings the chat list back with what he wrote meanwhile.
        host.backTo(chatTab)
        // The Chat tab's options menu offers one sign-out item, titled plainly, and no contact search.
        chatTab.invalidateOptionsMenu()
        host.advance(0)
        val options = shadowOf(chatTab).optionsMenu.let { m -> (0 until m.size()).map { m.getItem(it) }.filter { it.isVisible } }
        assertEquals(listOf("Sign out of chat"), options.filter { it.itemId == R.id.chats_sign_out }.map { it.title.toString() })
        assertFalse(options.any { it.itemId == R.id.invite_participants_menu_search })
        shadowOf(chatTab).clickMenuItem(R.id.chats_sign_out)
        host.waitFor { host.shows("signInButton") && !aliceOnline().isAvailable }
        assertTrue(host.shows("signInButton"))
        assertFalse(aliceOnline().isAvailable)
        // Unticking Remember password (ClickListener kind 3) stores the choice and drops the saved password; ticked again, it is stored.
        host.tap("rememberPasswordCheckbox")
        assertFalse(max.AppPrefs.preferences.getBoolean("remember IM password", true))
        assertEquals("", (host.find("chatPasswordBox") as android.widget.EditText).text.toString())
        assertEquals(null, org.koin.core.context.GlobalContext.get().get<max.ImAccount>().credentials.getPreferences(true).getString("im_password", null))
        host.tap("rememberPasswordCheckbox")
        assertTrue(max.AppPrefs.preferences.getBoolean("remember IM password", false))
        host.type("chatPasswordBox", "alice-pass")
        toAlice.send("While you were out")
        host.tap("signInButton")
        host.waitFor { host.shows("fab") && shownText(host, "While you were out") }
        assertTrue(shownText(host, "While you were out"))
        assertTrue(aliceOnline().isAvailable)
    }

    /**
     * Settings' chat picture (SettingsClickListener4, the crop's result io.sentry.android.core.m, AvatarObserver): a picture
     * picked and cropped goes to the chat server, where bob reads it, and shows; signed out of chat, the row says so.
     */
    /** Document on the attach dialog [share], and the file [name] holding [text] picked. */
    private fun sendDocument(host: StartHost, share: android.app.Dialog, name: String, text: String) {
        share.findViewById<android.view.View>(R.id.document_button)!!.performClick()
        host.advance(0)
        val file = java.io.File(host.app.cacheDir, name).apply { writeText(text) }
        shadowOf(host.activity).receiveResult(shadowOf(host.activity).nextStartedActivityForResult.intent,
            android.app.Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(file)))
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
        /**
         * Types [text] and sends it with no main-loop turn between: a late recipient refresh of the bar (a lookup,
         * a presence) sets the conversation up again, which puts its draft, still empty, back in the field.
         */
        fun typeAndSend(host: StartHost, text: String) {
            (host.find("editText") as android.widget.EditText).setText(text)
            host.tap("send_button")
        }

        /** The new message screen's bar has looked up its [count] recipients and handed them to the composer (which clears the message field then). */
        fun composerReady(host: StartHost, count: Int): Boolean {
            val fragments = (host.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            val bar = fragments.filterIsInstance<com.cysadex.im.frontend.BaseSelectContactsBarFragment>().single()
            val sender = fragments.filterIsInstance<com.cysadex.im.frontend.textsender.TextSenderFragment>().single()
            return !bar.selectionPending && bar.recipients.size == count && sender.recipients.toList() == bar.recipients.toList()
        }

        /** Picks [item] on the context menu of the conversation's message [text], as a long press shows it; false when hidden. */
        fun contextMenu(host: StartHost, text: String, item: Int): Boolean {
            val fragment = conversation(host)
            val list = fragment.listView
            host.waitFor { rowOf(host) { it.getString(1) == text } != null }
            val position = rowOf(host) { it.getString(1) == text }!!
            val info = AdapterView.AdapterContextMenuInfo(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
            val menu = ContextMenuBuilder(host.activity)
            menu.setCurrentMenuInfo(info)
            fragment.onCreateContextMenu(menu, list, info)
            val menuItem = menu.findItem(item)
            if (!menuItem.isVisible) return false
            fragment.onContextItemSelected(menuItem)
            host.advance(0)
            return true
        }

        /** The [column] of the stored message [text]. */
        fun column(host: StartHost, text: String, column: String): Int? =
            host.app.contentResolver.query(Uri.parse("content://com.cysadex.cp.DTAC_16383.im/im"), arrayOf(column), "text=?", arrayOf(text), null)!!
                .use { c -> if (c.moveToFirst()) c.getInt(0) else null }

        fun conversation(host: StartHost) =
            (host.activity as IMActivity).supportFragmentManager.fragments.filterIsInstance<IMFragment>().single()

        /** The position of the first message of the conversation on screen that [matches]. */
        fun rowOf(host: StartHost, matches: (Cursor) -> Boolean): Int? {
            val list = conversation(host).listView
            return (0 until (list.adapter?.count ?: 0)).firstOrNull { matches(list.adapter.getItem(it) as Cursor) }
        }

        /** Bob signed in on prosody from a plain Smack client. */
        fun bob(): XMPPTCPConnection {
            startProsody()
            return signIn("bob")
        }

        /** [user] signed in on prosody from a plain Smack client. */
        fun signIn(user: String, resource: String? = null): XMPPTCPConnection {
            val client = XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain("127.0.0.1")
                .setHostAddress(InetAddress.getLoopbackAddress()).setUsernameAndPassword(user, "$user-pass")
                .apply { resource?.let { setResource(it) } }.build())
            client.connect().login()
            return client
        }

        /** Alice (or another user) at the start, signed in to chat on the Chat tab. */
        fun chatSignedIn(number: String = "5551001", user: String = "alice"): StartHost {
            val host = StartHost()
            host.signIn(number, "$user-pass")
            host.tap("Chat")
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

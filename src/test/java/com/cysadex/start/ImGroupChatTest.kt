package com.cysadex.start

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.IMAddParticipantsActivity
import com.cysadex.im.frontend.IMViewParticipantsActivity
import com.cysadex.im.frontend.conversation.IMActivity
import java.util.concurrent.LinkedBlockingQueue
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.jivesoftware.smack.chat2.ChatManager
import org.jxmpp.jid.impl.JidCreate
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.parts.Resourcepart
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Ivan (a line whose class of service has group IM and no VoIP, as the app's group IM needs),
 * signed in to chat, writes to bob and carol from the new message screen: the subject he gives
 * makes a group chat (a MUC room on prosody) that invites them. Bob, a plain Smack client, joins
 * it; they talk there, and its participants show bob and ivan. Then SMS over chat with bob's line,
 * through prosody's SMS gateway.
 */
@RunWith(RobolectricTestRunner::class)
class ImGroupChatTest {
    private var bob: XMPPTCPConnection? = null
    private var alice: XMPPTCPConnection? = null

    @After
    fun stopApp() {
        bob?.disconnect()
        alice?.disconnect()
        clearAppState()
    }

    @Test
    fun groupChat() {
        val bob = ImChatTest.bob().also { this.bob = it }
        val invitations = LinkedBlockingQueue<MultiUserChat>()
        MultiUserChatManager.getInstanceFor(bob).addInvitationListener { _, room, _, _, _, _, _ -> invitations.add(room) }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.hardware.telephony", true)
        val host = ImChatTest.chatSignedIn("5551009", "ivan")
        val chatTab = host.activity!!

        // A group chat bob makes: ivan, invited, joins it and stores its subject, which names it on the Chat tab.
        val bobsRoom = MultiUserChatManager.getInstanceFor(bob).getMultiUserChat(JidCreate.entityBareFrom("chatroom-bob@conference.127.0.0.1"))
        bobsRoom.create(Resourcepart.from("bob@127.0.0.1")).makeInstant()
        bobsRoom.changeSubject("Bob's plans")
        bobsRoom.invite(JidCreate.entityBareFrom("5551009@127.0.0.1"), "")
        host.waitFor { bobsRoom.occupantsCount == 2 }
        bobsRoom.sendMessage("Welcome Ivan")
        val named = { host.shownViews().any { it is TextView && it.text.toString() == "Bob's plans" } }
        host.waitFor(named)
        assertTrue(named())
        // Its conversation says he joined; he leaves it from the menu: it says so and the room loses him.
        val list = host.shownViews().filterIsInstance<android.widget.ListView>().single()
        val row = (0 until list.childCount).first { "Bob's plans" in texts(list.getChildAt(it)) }
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, 0)
        host.waitFor { host.activity is IMActivity && shownText(host, "You joined the chat") }
        assertTrue(shownText(host, "You joined the chat"))
        // A room just joined is not muted: its menu (prepared as it opens) offers Mute; Mute turns it into Unmute.
        val menuShows = { id: Int -> host.activity!!.invalidateOptionsMenu(); host.activity!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.findItem(id)?.isVisible == true }
        host.waitFor { menuShows(R.id.chat_mute_conversation) || menuShows(R.id.chat_unmute_conversation) }
        assertTrue(menuShows(R.id.chat_mute_conversation) && !menuShows(R.id.chat_unmute_conversation))
        shadowOf(host.activity!!).clickMenuItem(R.id.chat_mute_conversation)
        host.waitFor { menuShows(R.id.chat_unmute_conversation) }
        assertTrue(menuShows(R.id.chat_unmute_conversation) && !menuShows(R.id.chat_mute_conversation))
        shadowOf(host.activity!!).clickMenuItem(R.id.chat_leave_conversation)
        host.advance(0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.waitFor { bobsRoom.occupantsCount == 1 && shownText(host, "You left the chat") }
        assertTrue(bobsRoom.occupantsCount == 1 && shownText(host, "You left the chat"))
        host.backTo(chatTab)

        // Two recipients and a message: the app asks for a subject, then creates the group chat.
        host.tap("fab")
        for ((count, address) in listOf("bob@127.0.0.1", "carol@127.0.0.1").withIndex()) {
            host.type("autocomplete_container", address)
            host.find("autocomplete_container").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            // The bar's contact lookups end first: they reset the message field.
            host.waitFor { ImChatTest.composerReady(host, count + 1) }
        }
        ImChatTest.typeAndSend(host, "Hello both")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton)!!.performClick()
        host.waitFor { host.activity is IMActivity && invitations.isNotEmpty() }

        // Bob joins from the invitation and gets his message; his answer shows in ivan's conversation.
        val room = invitations.poll()!!
        val toBob = LinkedBlockingQueue<String>()
        room.addMessageListener { message -> message.body?.let { toBob.add(it) } }
        room.join(Resourcepart.from("bob@127.0.0.1")) // the app names members by their address
        host.waitFor { "Hello both" in toBob }
        assertTrue(toBob.toString(), "Hello both" in toBob)
        // Ivan changes its subject from the menu: the room has it, his conversation says he changed it.
        shadowOf(host.activity!!).clickMenuItem(R.id.chat_change_subject)
        host.advance(0)
        val subjectDialog = (host.activity as IMActivity).supportFragmentManager.findFragmentByTag("set_conversation_subject") as androidx.fragment.app.DialogFragment
        // A blank subject can't be confirmed: OK is off until something is typed.
        subjectDialog.dialog!!.findViewById<TextView>(R.id.editText)!!.text = " "
        assertFalse(subjectDialog.dialog!!.findViewById<View>(R.id.positiveButton)!!.isEnabled)
        subjectDialog.dialog!!.findViewById<TextView>(R.id.editText)!!.text = "Plans"
        assertTrue(subjectDialog.dialog!!.findViewById<View>(R.id.positiveButton)!!.isEnabled)
        subjectDialog.dialog!!.findViewById<View>(R.id.positiveButton)!!.performClick()
        host.waitFor { room.subject == "Plans" && shownText(host, "You changed the subject to “Plans”") }
        assertEquals("Plans", room.subject)
        assertTrue(shownText(host, "You changed the subject to “Plans”"))

        // Add participants (the menu): alice, picked from the contacts, is invited to the room.
        val alice = ImChatTest.signIn("alice").also { this.alice = it }
        val aliceInvited = LinkedBlockingQueue<MultiUserChat>()
        MultiUserChatManager.getInstanceFor(alice).addInvitationListener { _, invited, _, _, _, _, _ -> aliceInvited.add(invited) }
        shadowOf(host.activity!!).clickMenuItem(R.id.chat_add_participants)
        host.waitFor { host.activity is IMAddParticipantsActivity && shownText(host, "Alice Example") }
        val contacts = host.find("contacts_recycler") as androidx.recyclerview.widget.RecyclerView
        (0 until contacts.childCount).map { contacts.getChildAt(it) }.first { "Alice Example" in texts(it) }.performClick()
        host.tap("addSelectedButton")
        host.waitFor { aliceInvited.isNotEmpty() }
        assertEquals(room.room, aliceInvited.poll()?.room)
        // The app tells the room she joined after the invitation; that notice comes back before bob writes, else it
        // (not his message) is the group's last item on the Chat tab below.
        host.waitFor { shownText(host, "Alice Example joined the chat") }
        assertTrue(shownText(host, "Alice Example joined the chat"))

        room.sendMessage("Hi Ivan")
        host.waitFor { shownText(host, "Hi Ivan") }
        assertTrue(shownText(host, "Hi Ivan"))

        // Viewing the participants shows both.
        shadowOf(host.activity!!).clickMenuItem(R.id.chat_view_participants)
        host.waitFor { host.activity is IMViewParticipantsActivity && shownText(host, "Bob Example") && shownText(host, "5551009@127.0.0.1") }
        assertTrue(shownText(host, "Bob Example") && shownText(host, "5551009@127.0.0.1"))
        // Bob's row's context menu removes him (after the confirmation): the room bans him.
        val participants = (host.activity as IMViewParticipantsActivity).supportFragmentManager.fragments.filterIsInstance<max.ViewParticipantsFragment>().single()
        val recycler = host.find("contacts_recycler") as androidx.recyclerview.widget.RecyclerView
        val bobRow = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { "Bob Example" in texts(it) }
        val info = com.cysadex.util.frontend.ContextMenuRecyclerView.RecyclerContextMenuInfo(recycler.getChildAdapterPosition(bobRow), 0)
        val menu = com.android.internal.view.menu.ContextMenuBuilder(host.activity).apply { setCurrentMenuInfo(info) }
        participants.onCreateContextMenu(menu, recycler, info)
        participants.onContextItemSelected(menu.getItem(0))
        val banDialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && host.activity!!.getString(R.string.im_ban_participant_message, "Bob Example") in texts(it.window!!.decorView) } }
        host.waitFor { banDialog() != null }
        (banDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.waitFor { !room.isJoined }
        assertTrue(!room.isJoined)

        // Ivan's Chat tab lists the group chat with its last message.
        val listed = { chatRows(host, chatTab).any { "Hi Ivan" in it } }
        host.waitFor(listed)
        assertTrue(listed())

        // Integrated SMS: a number as the recipient goes as an SMS through the SMS gateway (bob's
        // line 5551002 gets it from ivan's number); bob's answer to that number is listed.
        val smsToBob = LinkedBlockingQueue<String>()
        ChatManager.getInstanceFor(bob).addIncomingListener { from, message, _ -> smsToBob.add("$from: ${message.body}") }
        chatTab.findViewById<View>(R.id.fab)!!.performClick()
        host.advance(0)
        host.type("autocomplete_container", "5551002")
        host.find("autocomplete_container").dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.waitFor { ImChatTest.composerReady(host, 1) }
        ImChatTest.typeAndSend(host, "An SMS for Bob")
        host.waitFor { smsToBob.isNotEmpty() }
        assertEquals("5551009@sms.127.0.0.1: An SMS for Bob", smsToBob.poll())
        ChatManager.getInstanceFor(bob).chatWith(JidCreate.entityBareFrom("5551009@sms.127.0.0.1")).send("An SMS answer")
        // It shows in the conversation the SMS went from (one conversation for the number).
        host.waitFor { host.activity is IMActivity && shownText(host, "An SMS for Bob") && shownText(host, "An SMS answer") }
        assertTrue(shownText(host, "An SMS for Bob") && shownText(host, "An SMS answer"))

        // An SMS to bob while he is off chat fails (the gateway passes the error back): its menu
        // offers to resend it.
        bob.disconnect()
        host.type("editText", "Are you there?")
        (host.find("editText") as TextView).onEditorAction(EditorInfo.IME_ACTION_SEND)
        host.advance(0)
        // The conversation's row (its menu reads delivery_report there) has the failure, not only the store.
        host.waitFor { ImChatTest.rowOf(host) { it.getString(1) == "Are you there?" && it.getInt(8) != 0 } != null }
        // Back on chat, he gets it when it is resent.
        bob.connect().login()
        // prosody has taken his presence (it handles his stream in order) before the resend goes to him.
        org.jivesoftware.smackx.ping.PingManager.getInstanceFor(bob).pingMyServer()
        assertTrue(ImChatTest.contextMenu(host, "Are you there?", R.id.chat_context_resend))
        host.waitFor { "5551009@sms.127.0.0.1: Are you there?" in smsToBob }
        assertTrue(smsToBob.toString(), "5551009@sms.127.0.0.1: Are you there?" in smsToBob)
    }

    /** The texts of each row of [screen]'s lists, as their adapters bind them (a screen in the back lays out no new rows). */
    private fun chatRows(host: StartHost, screen: android.app.Activity) =
        host.shownViews(screen.window.decorView).filterIsInstance<android.widget.ListView>().flatMap { list ->
            (0 until (list.adapter?.count ?: 0)).map { texts(list.adapter.getView(it, null, list)) }
        }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownText(host: StartHost, text: String) = host.shownViews().any { it is TextView && it.text.toString() == text }
}

package com.cysadex.start

import android.widget.TextView
import com.cysadex.contacts.frontend.ContactDetailsActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.im.frontend.conversation.IMActivity
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.roster.Roster
import org.jxmpp.jid.impl.JidCreate
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Bob, in alice's roster (prosody's shared group), goes away from his plain Smack client: his row
 * on the Contacts tab and his contact screen show it (the roster's presences, stored in batches);
 * his conversation knows him as a contact. Alice's own presence reaches him: away ("oncall") during a
 * VoIP call. Its own class: the chat sign-in is the app process's.
 */
@RunWith(RobolectricTestRunner::class)
class ImPresenceTest {
    private var bob: XMPPTCPConnection? = null

    @After
    fun stopApp() {
        bob?.disconnect()
        clearAppState()
    }

    @Test
    fun presenceChangeShows() {
        val bob = ImChatTest.bob().also { this.bob = it }
        val host = ImChatTest.chatSignedIn()
        val main = host.activity!!
        host.tap("Contacts")
        // Bob's row (the first) shows his presence.
        host.waitFor { host.shows("contact_presence_text") && text(host, "contact_presence_text") == "Available" }
        assertEquals("Bob Example", text(host, "contact_name_text"))
        assertEquals("Available", text(host, "contact_presence_text"))

        // His away has a custom status: only its first "-" parts it from the label.
        bob.sendStanza(bob.stanzaFactory.buildPresenceStanza().setMode(Presence.Mode.away).setStatus("Lunch - back at 1-30").build())
        val away = "Away: back at 1-30"
        // The roster's presences are stored every 3 s.
        val stored = System.currentTimeMillis() + 4_000
        host.waitFor { System.currentTimeMillis() > stored }
        host.waitFor { text(host, "contact_presence_text") == away }
        assertEquals(away, text(host, "contact_presence_text"))
        host.tap("Bob Example")
        host.waitFor { host.activity is ContactDetailsActivity && host.shows("presence") && text(host, "presence") == away }
        assertEquals(away, text(host, "presence"))

        // His chat address row, under its heading, opens his conversation, which knows him as a
        // contact (found by his chat address): its menu offers to view him, not to add him.
        host.waitFor { host.shownViews().any { it is TextView && it.text.toString() == host.app.getString(R.string.view_contact_chat) } }
        host.tap("bob@127.0.0.1")
        host.waitFor { host.activity is IMActivity && menuShows(host, R.id.chat_view_contact) && !menuShows(host, R.id.chat_add_contact) }
        assertTrue(menuShows(host, R.id.chat_view_contact))
        assertFalse(menuShows(host, R.id.chat_add_contact))
        // Its header shows his presence (the contact found by that address).
        host.waitFor { host.shows("status") && text(host, "status") == away }
        assertEquals(away, text(host, "status"))
        // Opened by his chat address alone, its composer has that address: attach offers him (online) the file share.
        val share = { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        host.waitFor { host.tap("attach_button"); share()?.findViewById<android.view.View>(R.id.document_button) != null }
        assertTrue(share()?.findViewById<android.view.View>(R.id.document_button) != null)
        share().dismiss()

        // Alice's own presence reaches bob: in a call she is away ("oncall"), then available again.
        val alice = Roster.getInstanceFor(bob).let { roster -> { roster.getPresence(JidCreate.entityBareFrom("alice@127.0.0.1")) } }
        host.waitFor { alice().mode == Presence.Mode.available }
        host.backTo(main)
        host.tap("Phone")
        host.tap("fab")
        "5551002".forEach { host.tap("button$it") }
        host.tap("buttons")
        // Once the call is up (the stand-in's CONFIRMED), the last level sent is the call's (CONNECTING before it sent available).
        host.waitFor { host.shows("hangup_button") && sipControl("STATE 0").startsWith("id=0 state=5 ") }
        host.waitFor { alice().mode == Presence.Mode.away && alice().status == "oncall" }
        assertEquals(Presence.Mode.away, alice().mode)
        // The hang-up sends nothing until the screen knows its call (it comes with the screen's first new intent).
        host.waitFor { (host.activity as com.cysadex.call.frontend.InCallActivity).activeCallId == 0 }
        host.tap("hangup_button")
        host.waitFor { alice().mode == Presence.Mode.available && alice().status == null }
        assertEquals(Presence.Mode.available, alice().mode)
        // So does a cellular call (the phone's native call state, off hook), then its end.
        val phone = org.robolectric.Shadows.shadowOf(org.koin.core.context.GlobalContext.get().get<android.telephony.TelephonyManager>())
        phone.setCallState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK)
        host.waitFor { alice().mode == Presence.Mode.away && alice().status == "oncall" }
        assertEquals("oncall", alice().status)
        phone.setCallState(android.telephony.TelephonyManager.CALL_STATE_IDLE)
        host.waitFor { alice().mode == Presence.Mode.available && alice().status == null }
        assertEquals(Presence.Mode.available, alice().mode)

        // Her roster holds a chat address without a name (her other client added it so), that of her contact Dave's
        // number (5551004); his request for her presence, with his nick, is taken (a known number) and names him so.
        ProcessBuilder("sh", "-c", "PROSODY_DIR=\$PWD/target/prosody IM_DOMAIN=127.0.0.1 PROSODY_PLUGINS=\$PWD/stubs/prosody " +
            "prosodyctl --config \$PWD/stubs/prosody/prosody.cfg.lua register 5551004 127.0.0.1 5551004-pass").inheritIO().start().waitFor()
        val contacts = org.koin.core.context.GlobalContext.get().get<max.ContactsRepository>()
        host.waitFor { kotlinx.coroutines.runBlocking { contacts.getAllByPhoneNumber("5551004") }.isNotEmpty() }
        val dave = JidCreate.entityBareFrom("5551004@127.0.0.1")
        val desk = ImChatTest.signIn("alice", "desk")
        val daves = ImChatTest.signIn("5551004")
        try {
            Roster.getInstanceFor(desk).createItem(dave, null, null)
            val roster = Roster.getInstanceFor(com.cysadex.global.App.getEngineContext().imProcessor.xmppConnection)
            host.waitFor { roster.getEntry(dave) != null }
            daves.sendStanza(daves.stanzaFactory.buildPresenceStanza().ofType(Presence.Type.subscribe)
                .to(JidCreate.entityBareFrom("alice@127.0.0.1")).addExtension(org.jivesoftware.smackx.nick.packet.Nick("Davy")).build())
            host.waitFor { roster.getEntry(dave)?.name == "Davy" }
            assertEquals("Davy", roster.getEntry(dave)?.name)
        } finally {
            // Prosody keeps rosters: each takes the other off again.
            Roster.getInstanceFor(desk).run { reloadAndWait(); getEntry(dave)?.let { removeEntry(it) } }
            Roster.getInstanceFor(daves).run { reloadAndWait(); getEntry(JidCreate.entityBareFrom("alice@127.0.0.1"))?.let { removeEntry(it) } }
            desk.disconnect()
            daves.disconnect()
        }
    }

    private fun menuShows(host: StartHost, id: Int) =
        host.activity!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.menu?.findItem(id)?.isVisible == true

    private fun text(host: StartHost, id: String) = (host.find(id) as TextView).text.toString()
}

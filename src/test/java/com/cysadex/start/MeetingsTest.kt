package com.cysadex.start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import com.cysadex.engine.AppService
import com.cysadex.main.frontend.MainActivity
import com.cysadex.meeting.frontend.JoinMeetingActivity
import com.cysadex.meeting.teams.JoinMeetingIdSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Meetings after a new user's password login. Alice's class of service has Teams (and Graph holds
 * her TEAMS1 licence), but Teams needs a Microsoft sign-in (TeamsServiceManager.canUseTeams), and
 * the class of service never allows in-app meetings, so the main screen has no Meetings tab.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    @Test
    fun teamsJoinRefusedWithoutMicrosoftSignIn() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        assertTrue(host.activity is MainActivity)
        val main = host.activity!!
        assertTrue(host.shows("bottom_navigation_item_title"))
        assertFalse(host.shownViews().any { it is android.widget.TextView && it.text.toString() == "Meetings" })
        // The Meetings tab's Join asks MeetingHelper first: with no call (the VoIP stack only up) it
        // does not refuse with "in a call".
        val koin = org.koin.core.context.GlobalContext.get()
        assertFalse(max.MeetingHelper(host.activity as androidx.fragment.app.FragmentActivity, koin.get(), koin.get()).checkInCall())

        // The Meetings tab's Join opens this screen.
        host.launch(JoinMeetingActivity::class.java, Intent())
        // No Teams: the name is asked for, not a passcode; an empty meeting ID can't be joined.
        assertTrue(host.shows("name_entry"))
        assertFalse(host.shows("password_entry"))
        assertFalse(host.find("join_button").isEnabled)
        host.type("meeting_id_entry", "123 456 789 012")
        assertFalse(host.find("join_button").isEnabled)
        host.tap("join_button")
        assertNull(shadowOf(host.app).peekNextStartedService())
        assertTrue(host.activity is JoinMeetingActivity && !host.activity!!.isFinishing)

        // The join the screen sends once Teams is usable: the store page without the Teams app,
        // else the meeting link in Teams; the screen hears of success.
        val results = ArrayList<Any?>()
        val join = Intent(host.app, AppService::class.java).setAction("com.cysadex.cp.DTAC_16383.meeting.JOIN_TEAMS_MEETING")
            .putExtra("teams meeting params", JoinMeetingIdSettings(false, "123456789012", "Ab12Cd", max.MeetingInviteType.ID))
            .putExtra("receiver", object : ResultReceiver(null) {
                override fun onReceiveResult(code: Int, data: Bundle?) { results += data?.getSerializable("login result") }
            })
        host.app.startService(join)
        host.startServices()
        assertEquals("market://details?id=com.microsoft.teams", shadowOf(host.app).nextStartedActivity.dataString)
        shadowOf(host.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.microsoft.teams"
            applicationInfo = ApplicationInfo().apply { packageName = "com.microsoft.teams"; enabled = true }
        })
        host.app.startService(join)
        host.startServices()
        val opened = shadowOf(host.app).nextStartedActivity
        assertEquals("https://teams.microsoft.com/meet/123456789012?p=Ab12Cd", opened.dataString)
        assertEquals("com.microsoft.teams", opened.`package`)
        assertEquals(2, results.count { (it as max.MeetingResult.Outcome).isSuccess })

        // The standalone meetings screen, turned (recreated), keeps one meetings list: its restored one.
        val standalone = org.robolectric.Robolectric.buildActivity(com.cysadex.meeting.frontend.StandaloneMeetingActivity::class.java, Intent()).setup().recreate()
        assertEquals(1, standalone.get().supportFragmentManager.fragments.count { it is max.MeetingsFragment })
        standalone.pause().stop().destroy()

        // A logout switches link interception off; the join screen stays enabled for the next login.
        host.backTo(main)
        shadowOf(main).clickMenuItem(com.cysadex.cp.DTAC_16383.R.id.menu_logout)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.login.frontend.LoginActivity" }
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            host.app.packageManager.getComponentEnabledSetting(ComponentName(host.app, JoinMeetingActivity::class.java)))
    }

    /**
     * A meeting invitation over chat to a VoIP line (alice) while the phone is in a cellular call: the line
     * turns it down, and the inviter gets a Reject (MeetingManager.handleInvite, MeetingFromIm.onTimedOut).
     */
    @Test
    fun voipInviteDuringCellCallIsRejected() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val koin = org.koin.core.context.GlobalContext.get()
        val runtime = com.cysadex.global.App.getEngineContext()
        runtime.createMeetingProcessor()
        val sent = ArrayList<String>()
        val chat = object : com.cysadex.im.MessageSender() {
            override fun getPartnerJid(message: org.jivesoftware.smack.packet.Message) = org.jxmpp.jid.impl.JidCreate.bareFrom("bob@127.0.0.1")
            override fun getLockedResource(message: org.jivesoftware.smack.packet.Message): org.jxmpp.jid.FullJid? = null
            override fun getRoomName(address: String): String? = null
            override fun newMessage() = org.jivesoftware.smack.packet.StanzaBuilder.buildMessage().ofType(org.jivesoftware.smack.packet.Message.Type.chat)
            override fun send(message: org.jivesoftware.smack.packet.Message) { sent += message.body }
        }
        val phone = koin.get<max.PhoneCallHelper>()
        phone.onPhoneStateChanged(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK)
        try {
            runtime.meetingProcessor.handleInvite(chat, max.Meeting.Identity.ById("m1"), "bob@127.0.0.1", false, false, false, 0)
        } finally {
            phone.onPhoneStateChanged(android.telephony.TelephonyManager.CALL_STATE_IDLE)
        }
        assertEquals(sent.toString(), 1, sent.size)
        val reply = org.json.JSONObject(sent.single().substringAfter(':'))
        assertEquals("Reject", reply.getString("Action"))
        assertEquals("m1", reply.getJSONObject("Payload").getString("ID"))
    }
}

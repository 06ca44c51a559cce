package com.cysadex.start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cysadex.call.frontend.DTMFButtonView
import com.cysadex.call.frontend.InCallActivity
import com.cysadex.call.frontend.TwoStateButton
import com.cysadex.cp.DTAC_16383.R
import max.AudioRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A VoIP call dialled on the main screen's dialer (an empty number is refused): the in-call screen
 * shows it connected, its post-dial digits follow as DTMF, and its speaker, mute, hold, keypad and hang-up
 * buttons act on the call (the speakerphone, the call in the SIP stand-in). A tel: link's CALL is placed at once, its digits after a wait once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class VoipCallTest {
    @After
    fun stopApp() {
        // The stand-in outlives the test: alice's line as data.json has it.
        synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.account("5551001")!!.json.remove("crmUrl") }
        clearAppState()
    }

    private fun sipState(id: Int) = sipControl("STATE $id")

    /** Waits until the stand-in's call 0 shows [part] in its state, and asserts it. */
    private fun StartHost.sipShows(part: String) {
        waitFor { sipState(0).contains(part) }
        assertTrue(sipState(0), sipState(0).contains(part))
    }

    /** The in-call keypad's key [digit], in its popup window. */
    private fun key(host: StartHost, digit: String): View =
        host.shownViews((host.activity as InCallActivity).dtmfWindow.contentView).first { it is DTMFButtonView && it.numberValue == digit }

    @Test
    fun dialledCallMutedHeldKeyedAndHungUp() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("Phone")
        host.tap("fab")
        // An empty number is not dialled: the dialer says a number is needed.
        host.tap("buttons")
        val empty = (host.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("EmptyDialerDialog") as DialogFragment
        assertTrue(empty.dialog!!.isShowing)
        (empty.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.advance(0)

        val dialer = host.activity!!
        // The options menu, opened and closed on the dialer, keeps its items (the main screen's) for the next opening.
        val toolbar = dialer.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        host.waitFor { toolbar.menu.findItem(R.id.menu_logout) != null }
        val items = toolbar.menu.size()
        toolbar.showOverflowMenu()
        host.advance(0)
        toolbar.hideOverflowMenu()
        host.advance(0)
        assertEquals(items, toolbar.menu.size())

        // A pause (long press on *) and a post-dial digit: sent as DTMF 3 s after the call connects.
        "5551002".forEach { host.tap("button$it") }
        host.find("button_star").performLongClick()
        host.tap("button1")
        host.tap("buttons")
        val connected = Regex("\\d\\d:\\d\\d")
        host.waitFor { host.shows("call_time") && (host.find("call_time") as TextView).text.matches(connected) }
        val screen = host.activity!!
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", screen.javaClass.name)
        host.waitFor { (host.find("contact_name") as TextView).text.toString() == "5551002" }
        assertEquals("5551002", (host.find("contact_name") as TextView).text.toString())
        assertTrue(sipState(0).startsWith("id=0 state=5 "))
        host.sipShows(" dtmf=1 ")
        // No CRM service in alice's provisioning: no CRM button.
        assertFalse(host.shows("crm_button"))

        // The speaker button turns the speakerphone on and off again; it shows the route's icon, and the
        // proximity lock (screen off at the ear) is let go on the speaker.
        val audio = host.app.getSystemService(android.media.AudioManager::class.java)!!
        val speaker = host.find("speaker_button") as TwoStateButton
        val routeIcon = { shadowOf(speaker.compoundDrawables[1]).createdFromResId }
        val earLock = (screen as InCallActivity).proximityHelper.wakeLock
        assertEquals(R.drawable.audio_route_earpiece, routeIcon())
        host.tap("speaker_button")
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(R.drawable.audio_route_speaker, routeIcon())
        assertFalse(earLock.isHeld)
        host.tap("speaker_button")
        assertFalse(audio.isSpeakerphoneOn)
        assertEquals(R.drawable.audio_route_earpiece, routeIcon())
        assertTrue(earLock.isHeld)
        // A route change from elsewhere (the video screen, a headset) shows too: icon and checked state.
        val routes = screen.audioRouteManager
        routes.setAudioRoute(AudioRoute.SPEAKER)
        assertTrue(speaker.isChecked)
        routes.setAudioRoute(AudioRoute.BLUETOOTH)
        assertFalse(speaker.isChecked)
        assertEquals(R.drawable.audio_route_btsource, routeIcon())
        // With a Bluetooth headset on, the speaker button opens the route chooser (Bluetooth checked); Speaker moves the call there.
        shadowOf(host.app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val bluetooth = host.app.getSystemService(android.bluetooth.BluetoothManager::class.java)!!.adapter
        shadowOf(bluetooth).setEnabled(true)
        shadowOf(bluetooth).setProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET, android.bluetooth.BluetoothProfile.STATE_CONNECTED)
        host.tap("speaker_button")
        val chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, chooser.listView.checkedItemPosition)
        assertFalse(speaker.isChecked)
        chooser.listView.performItemClick(null, 1, 1)
        assertTrue(audio.isSpeakerphoneOn)
        assertTrue(speaker.isChecked)
        assertFalse(chooser.isShowing)
        // On the headset (the chooser's Bluetooth) the call's audio goes over SCO; the call audio torn down
        // (stop) switches SCO off, the headset still connected.
        host.tap("speaker_button")
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        assertTrue(audio.isBluetoothScoOn)
        routes.stop()
        assertFalse(audio.isBluetoothScoOn)

        // Mute, hold and unhold, then two keypad digits, all on the call in the stand-in.
        host.tap("mute_button")
        host.sipShows(" mute=1 ")
        host.tap("hold_button")
        host.sipShows(" hold=1 ")
        host.tap("hold_button")
        host.sipShows(" hold=0 ")
        host.tap("keypad_button")
        key(host, "4").performClick()
        key(host, "#").performClick()
        host.sipShows(" dtmf=14# ")

        host.tap("hangup_button")
        host.sipShows("state=6 ")
        host.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)

        // A long press on the dialer's voicemail key calls the access number that the login's global configuration gives.
        host.backTo(dialer)
        // The call screen's result goes back to the dialer fragment (request code 1): a failed call re-enables it.
        val placed = shadowOf(dialer).nextStartedActivityForResult
        shadowOf(dialer).receiveResult(placed.intent, android.app.Activity.RESULT_FIRST_USER, null)
        assertTrue(dialer.window.decorView.isEnabled)
        host.find("button1").performLongClick()
        host.sipShows("uri=sip:5559000@")
        sipControl("HANGUP 0")
        host.sipShows("state=6 ")

        // A tel: link's CALL, through the launcher, is placed at once from the Phone tab's dialer; digits after a
        // wait (;) go as DTMF once the user confirms them.
        host.launch(Class.forName(host.launcherName()), Intent(Intent.ACTION_CALL, Uri.parse("tel:5551003%3B4")))
        host.sipShows("uri=sip:5551003@")
        host.sipShows("id=0 state=5 ")
        // PostDialDialogActivity's dialog, which stays over the in-call screen.
        host.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // A far-end hold meanwhile (a media change) updates the in-call screen beneath; the prompt stays on top.
        sipControl("FAR_HOLD 0 1")
        val shown = System.currentTimeMillis()
        host.waitFor { System.currentTimeMillis() - shown > 1000 }
        assertEquals("com.cysadex.call.frontend.PostDialDialogActivity", host.activity!!.javaClass.name)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.sipShows(" dtmf=4 ")
    }

    /** With a mobile number known, the switch button's "Switch to mobile" hands the call to it (a blind transfer). */
    @Test
    fun callSwitchedToMobile() {
        // A CRM service in alice's provisioning (PPS), for the in-call CRM button.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) { stubs.server.ServerStandIn.state.account("5551001")!!.json.put("crmUrl", "https://crm.example/search?q={SEARCH_VALUE}") }
        // Chat signed in, for the in-call IM button.
        val host = ImChatTest.chatSignedIn()
        shadowOf(host.app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true)
        max.AppPrefs.INSTANCE.putString("mobilenumber", "+12125551009", true)
        // Bob saved with his number and chat address (a chat contact's edit): the in-call IM button opens his conversation.
        host.launch(com.cysadex.contacts.frontend.ContactEditActivity::class.java, Intent().putExtra("extra is chat contact", true)
            .putExtra("remote jid", "bob@127.0.0.1").putExtra("nickname", "Bob"))
        host.type("number_field", "5551002")
        host.activity!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.contact_edit_save, 0)
        host.advance(0)
        val frontend = org.koin.core.context.GlobalContext.get().get<com.cysadex.im.frontend.ImFrontend>()
        host.waitFor { kotlinx.coroutines.runBlocking { frontend.findChatAddresses("5551002") } == listOf("bob@127.0.0.1") }
        host.launch(Class.forName(host.launcherName()), Intent(Intent.ACTION_CALL, Uri.parse("tel:5551002")))
        host.waitFor { host.activity is InCallActivity && host.find("switch_call_button").isEnabled }
        val screen = host.activity!!
        // CRM opens the service's search for the caller (Bob, found by his number) in a browser.
        // It takes the number from the call's contact lookup (a coroutine on a worker): until then it only toasts.
        host.waitFor { (screen as InCallActivity).let { it.contactInfoCache[it.activeCallId] != null } }
        host.find("crm_button").performClick()
        assertEquals("https://crm.example/search?q=Bob", shadowOf(host.app).nextStartedActivity.dataString)
        host.waitFor { host.find("im_button").isEnabled }
        host.tap("im_button")
        host.waitFor { host.activity is com.cysadex.im.frontend.conversation.IMActivity }
        assertEquals("bob@127.0.0.1", host.activity!!.intent.getStringExtra("conversation id"))
        host.backTo(screen)
        host.tap("switch_call_button")
        val choices = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        choices.listView.performItemClick(null, 0, 0)
        host.advance(0)
        host.sipShows(" refer=sip:+12125551009@")
        // The transfer's final NOTIFY ends this leg.
        host.sipShows("id=0 state=6 ")
    }
}

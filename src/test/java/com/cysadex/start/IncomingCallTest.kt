package com.cysadex.start

import android.app.NotificationManager
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A VoIP call from the SIP stand-in's far end while the app is in the background: its notification opens the answer screen, where it is answered or declined (603), or its Answer action answers it; in the foreground the answer screen opens at once, and a second call the call-waiting screen, which holds the first (the transfer button then joins the two callers), rejects the second (Ignore) or ends the first (End and answer), or in the background the second call's notice (its Answer holds the first); with no held call the transfer button opens the add-call screen (contacts, search, dialler), whose dialler places a second call while the first is held; a diverted call says via whom in its notification and on the answer screen. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {
    /** Each test's host: its screens end after the test, so a call screen left open does not get the next test's call broadcasts. */
    private val hosts = ArrayList<StartHost>()

    @After
    fun stopApp() {
        hosts.forEach { it.finishAll() }
        // The far ends hang up: the stand-in's two call slots are free for the next test.
        for (id in 0..1) sip("HANGUP $id")
        clearAppState()
    }

    private fun StartHost.wait(millis: Long) = repeat((millis / 50).toInt()) { Thread.sleep(50); advance(50) }

    private fun sip(line: String) = sipControl(line)

    /** The incoming call's notification as last posted. */
    private fun StartHost.incomingNotice() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.extras.getCharSequence("android.title").toString().startsWith("Incoming call") }

    /** Logs in as alice, leaves the app, is called from 5551002 (the stand-in's [incoming] line) and opens the call's notification (or its [action]); the stand-in's call id. */
    private fun StartHost.calledInBackground(incoming: String = "INCOMING sip:5551002@127.0.0.1", action: (android.app.Notification) -> android.app.PendingIntent = { it.contentIntent }): Int {
        signIn("5551001", "alice-pass")
        wait(3000)
        home()
        wait(1000)
        val id = sip(incoming).removePrefix("OK ").trim().toInt()
        waitFor { incomingNotice() != null }
        incomingNotice()!!.let(action).send()
        wait(2000)
        return id
    }

    private var main: android.app.Activity? = null

    /** Whether the main screen under the call shows its active-call bar. */
    private fun StartHost.mainBarShown() = shownViews(main!!.window.decorView).any { idName(it) == "call_text_top" }

    /** Logs in as alice, is called from 5551002 with the app in front and answers on the answer screen; the stand-in's call id. */
    private fun StartHost.answeredInForeground(): Int {
        signIn("5551001", "alice-pass")
        main = activity
        val id = sip("INCOMING sip:5551002@127.0.0.1").removePrefix("OK ").trim().toInt()
        waitFor { activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" }
        slide("answer_handle")
        waitFor { sip("STATE $id").startsWith("id=$id state=5 ") }
        return id
    }

    @Test
    fun answeredCallConnects() {
        val host = StartHost().also { hosts += it }
        val id = host.calledInBackground()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" }
        assertEquals("com.cysadex.call.frontend.SingleCallAnswerActivity", host.activity!!.javaClass.name)
        host.waitFor { (host.find("incoming_call_contact_name") as TextView).text.toString() == "5551002" }
        assertEquals("5551002", (host.find("incoming_call_contact_name") as TextView).text.toString())

        host.slide("answer_handle")
        host.waitFor { sip("STATE $id").startsWith("id=$id state=5 ") && host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" }
        assertTrue(sip("STATE $id").startsWith("id=$id state=5 "))
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", host.activity!!.javaClass.name)

        // The far end hangs up: the in-call screen shows the end and closes.
        val screen = host.activity!!
        sip("HANGUP $id")
        host.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun divertedCallShowsDiversion() {
        // The account's sync on, as a device has it: the Comet poll brings the line's current calls.
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost().also { hosts += it }
        val lineCalls = host.heard("com.cysadex.cp.DTAC_16383.CALL_STATUS") { !it.getParcelableArrayExtra("CallStatus").isNullOrEmpty() }
        // Diverted through 5551003: alice's PPS shows the latest diversion, in the notification's text (still once the line's
        // current calls bring the call) and on the answer screen.
        host.calledInBackground("INCOMING sip:5551002@127.0.0.1 diversion=sip:5551003@127.0.0.1")
        host.waitFor { lineCalls.get() > 0 }
        host.wait(2000)
        assertEquals(host.app.getString(R.string.incoming_call_notification_via_text, "5551003"), host.incomingNotice()?.extras?.getCharSequence("android.text")?.toString())
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" && host.shows("incoming_call_contact_number") }
        assertEquals(host.app.getString(R.string.incoming_call_via_text), (host.find("incomingCallDiversionInfo") as TextView).text.toString())
        assertEquals("5551003", (host.find("incoming_call_contact_number") as TextView).text.toString())
        assertTrue(host.shows("incoming_call_contact_number"))
    }

    @Test
    fun answeredFromNotificationAction() {
        val host = StartHost().also { hosts += it }
        // The notification's second action is Answer (Reject comes first).
        val id = host.calledInBackground { it.actions[1].actionIntent }
        host.follow()
        host.waitFor { sip("STATE $id").startsWith("id=$id state=5 ") }
        assertTrue(sip("STATE $id"), sip("STATE $id").startsWith("id=$id state=5 "))
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" }
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", host.activity!!.javaClass.name)
    }

    @Test
    fun waitingCallIgnoredThenAnsweredInPlace() {
        val host = StartHost().also { hosts += it }
        val first = host.answeredInForeground()

        // Ignore rejects the waiting call and leaves the first one as it was.
        val second = sip("INCOMING sip:5551003@127.0.0.1").removePrefix("OK ").trim().toInt()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.CallWaitingAnswerActivity" }
        host.tap("cw_ignore")
        host.waitFor { sip("STATE $second").startsWith("id=$second state=6 ") }
        assertTrue(sip("STATE $second"), sip("STATE $second").startsWith("id=$second state=6 "))
        assertTrue(sip("STATE $first"), sip("STATE $first").startsWith("id=$first state=5 ") && sip("STATE $first").contains(" hold=0 "))

        // End and answer hangs up the first call and takes the next one on the in-call screen.
        val third = sip("INCOMING sip:5551004@127.0.0.1").removePrefix("OK ").trim().toInt()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.CallWaitingAnswerActivity" }
        host.tap("cw_end_call_and_answer_button")
        host.waitFor { sip("STATE $third").startsWith("id=$third state=5 ") && sip("STATE $first").startsWith("id=$first state=6 ") }
        assertTrue(sip("STATE $third"), sip("STATE $third").startsWith("id=$third state=5 "))
        assertTrue(sip("STATE $first"), sip("STATE $first").startsWith("id=$first state=6 "))
        host.waitFor { (host.activity as? com.cysadex.call.frontend.InAudioCallActivity)?.let { it.activeCallId == third && !it.isFinishing } == true }
        // 5551004 is alice's contact Dave: the in-call screen names him.
        host.waitFor { (host.find("contact_name") as TextView).text.toString() == "Dave Contact" }
        assertEquals("Dave Contact", (host.find("contact_name") as TextView).text.toString())
    }

    @Test
    fun waitingCallInBackgroundAnsweredFromNotification() {
        val host = StartHost().also { hosts += it }
        val first = host.answeredInForeground()
        host.waitFor { host.activity is com.cysadex.call.frontend.InAudioCallActivity }
        host.home()
        host.wait(1000)
        // With the app in the background a second call is told in a notification that names the caller (alice's contact Dave).
        val second = sip("INCOMING sip:5551004@127.0.0.1").removePrefix("OK ").trim().toInt()
        val notes = { shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications }
        val shown = { notes().firstOrNull { it.extras.getCharSequence("android.title").toString().startsWith("Incoming call") } }
        host.waitFor { shown()?.extras?.getCharSequence("android.title")?.toString() == "Incoming call from Dave Contact" }
        assertEquals("Incoming call from Dave Contact", shown()?.extras?.getCharSequence("android.title")?.toString())
        // Its Answer action takes the second call and holds the first.
        shown()!!.actions[1].actionIntent.send()
        host.follow()
        host.waitFor { sip("STATE $second").startsWith("id=$second state=5 ") && sip("STATE $first").contains(" hold=1 ") }
        assertTrue(sip("STATE $second"), sip("STATE $second").startsWith("id=$second state=5 "))
        assertTrue(sip("STATE $first"), sip("STATE $first").contains(" hold=1 "))
    }

    @Test
    fun declinedCallEnds() {
        val host = StartHost().also { hosts += it }
        val id = host.calledInBackground()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" }
        val screen = host.activity!!

        host.slide("decline_handle")
        host.waitFor { sip("STATE $id").startsWith("id=$id state=6 ") && screen.isFinishing }
        // The stand-in's PPS asks for 603 Decline on a rejection (sendDeclineOnCallRejection).
        assertTrue(sip("STATE $id"), sip("STATE $id").startsWith("id=$id state=6 status=603 "))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun waitingCallAnsweredThenTransferred() {
        val host = StartHost().also { hosts += it }
        val first = host.answeredInForeground()
        // The main screen under the call shows its bar back to the call; it hides once the calls end.
        host.waitFor { host.mainBarShown() }
        assertTrue(host.mainBarShown())

        // A second call during the first opens the call-waiting screen; hold and answer takes it.
        val second = sip("INCOMING sip:5551003@127.0.0.1").removePrefix("OK ").trim().toInt()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.CallWaitingAnswerActivity" }
        assertEquals("com.cysadex.call.frontend.CallWaitingAnswerActivity", host.activity!!.javaClass.name)
        host.tap("cw_hold_and_answer_button")
        host.waitFor { sip("STATE $second").startsWith("id=$second state=5 ") && sip("STATE $first").contains(" hold=1 ") }
        assertTrue(sip("STATE $second"), sip("STATE $second").startsWith("id=$second state=5 "))
        assertTrue(sip("STATE $first"), sip("STATE $first").contains(" hold=1 "))

        // The transfer button then hands the held caller over to the answered one (an attended transfer).
        host.waitFor { (host.activity as? com.cysadex.call.frontend.InAudioCallActivity)?.heldCallId == first }
        host.tap("transfer_button")
        host.waitFor { sip("STATE $first").startsWith("id=$first state=6 ") && sip("STATE $second").startsWith("id=$second state=6 ") }
        assertTrue(sip("STATE $first"), sip("STATE $first").contains(" refer=sip:5551003@127.0.0.1 "))
        assertTrue(sip("STATE $second"), sip("STATE $second").startsWith("id=$second state=6 "))
        host.waitFor { !host.mainBarShown() }
        assertFalse(host.mainBarShown())
    }

    @Test
    fun answeredCallThenAddCallScreen() {
        // The account's sync on, as a device has it: the Comet poll brings the line's current calls.
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost().also { hosts += it }
        val first = host.answeredInForeground()
        host.waitFor { host.activity is com.cysadex.call.frontend.InAudioCallActivity }
        // With one call the held call's strip is hidden.
        assertFalse(host.shows("swap_button"))

        // With no held call the transfer button opens the add-call screen: its pages (contacts, call log,
        // dialler) under its bottom navigation; the contacts page lists alice's contacts.
        host.tap("transfer_button")
        val add = host.activity!!
        assertEquals("com.cysadex.call.frontend.AddCallActivity", add.javaClass.name)
        val names = { list: String -> host.shownViews(host.find(list)).filter { host.idName(it) == "contact_name_text" }.map { (it as TextView).text.toString() } }
        host.waitFor { names("contactList").size == 2 }
        assertEquals(listOf("Dave Contact", "Erin Example"), names("contactList"))
        // Its search field (the toolbar's search button) narrows the list; the close button ends the search.
        host.tap("search_button")
        host.type("search_text", "Dave")
        host.waitFor { host.shows("searchContactRecycler") && names("searchContactRecycler").size == 1 }
        assertEquals(listOf("Dave Contact"), names("searchContactRecycler"))
        host.tap("search_close_button")
        // The dialler page (its bottom navigation item "Dialer") shows in place of the bottom navigation.
        host.tap("Dialer")
        val binding = (add as com.cysadex.call.frontend.AddCallActivity).binding
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(android.view.View.GONE, binding.bottomNav.visibility)

        // A number dialled there is a second call: the first stays held, the in-call screen shows the new one.
        "5551003".forEach { host.tap("button$it") }
        host.tap("buttons")
        host.waitFor { (host.activity as? com.cysadex.call.frontend.InAudioCallActivity)?.let { it.heldCallId == first && it.activeCallId != -1 } == true }
        val second = (host.activity as com.cysadex.call.frontend.InAudioCallActivity).activeCallId
        host.waitFor { sip("STATE $second").startsWith("id=$second state=5 ") }
        assertTrue(sip("STATE $first"), sip("STATE $first").contains(" hold=1 "))
        assertTrue(sip("STATE $second"), sip("STATE $second").contains("uri=sip:5551003@"))
        // The line's current calls (the server's, which holds the SIP calls) now hold two connected calls: the add-call screen closes.
        host.waitFor { add.isFinishing }
        assertTrue(add.isFinishing)

        // The held call's strip shows; its swap takes the first call back and holds the second.
        host.waitFor { host.shows("swap_button") }
        host.tap("swap_button")
        host.waitFor { sip("STATE $first").contains(" hold=0 ") && sip("STATE $second").contains(" hold=1 ") && (host.activity as com.cysadex.call.frontend.InAudioCallActivity).activeCallId == first }
        assertTrue(sip("STATE $first"), sip("STATE $first").contains(" hold=0 "))
        assertTrue(sip("STATE $second"), sip("STATE $second").contains(" hold=1 "))
        assertEquals(second, (host.activity as com.cysadex.call.frontend.InAudioCallActivity).heldCallId)
    }

    @Test
    fun foregroundCallOpensAnswerScreen() {
        val host = StartHost().also { hosts += it }
        host.signIn("5551001", "alice-pass")
        val id = sip("INCOMING sip:5551002@127.0.0.1").removePrefix("OK ").trim().toInt()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" }
        host.waitFor { (host.find("incoming_call_contact_name") as TextView).text.toString() == "5551002" }
        assertEquals("5551002", (host.find("incoming_call_contact_name") as TextView).text.toString())

        // The caller gives up before an answer: the answer screen closes.
        val screen = host.activity!!
        sip("HANGUP $id")
        host.waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}

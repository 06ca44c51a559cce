package com.cysadex.start

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import max.CallListDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Phone tab's call log after login: the stand-in's calls are fetched and shown, a row's actions add and call back; clearing empties it for good. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {
    @After
    fun stopApp() {
        clearAppState()
    }


    /** The call log's rows (the list's loading footer not counted). */
    private fun rows(host: StartHost, screen: android.app.Activity = host.activity!!): Int {
        val list = screen.findViewById<ListView>(R.id.call_log_list_id) ?: return -1
        return list.adapter.count - list.footerViewsCount
    }

    @Test
    fun callLogShowsServerCallsAndClears() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        assertTrue(host.activity is MainActivity)

        // The bottom bar's tab cell holds the title.
        (host.find("Phone").parent.parent as android.view.View).performClick()
        host.advance(0)
        shadowOf(host.activity!!).clickMenuItem(R.id.call_log_refresh)
        host.waitFor { rows(host) == 2 }
        assertEquals(2, rows(host))
        val names = listOf("  text #name_label: Bob", "  text #name_label: Carol")
        host.waitFor { host.describe().containsAll(names) }
        assertTrue(host.describe().containsAll(names))
        // Carol's call lasted 00:02:15 (call_list keeps milliseconds); the row's duration label shows it when expanded.
        fun durations(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { durations(v.getChildAt(it)) }
            else listOfNotNull((v as? android.widget.TextView)?.takeIf { host.idName(it) == "expanded_time_label" }?.text?.toString())
        val carol = android.text.format.DateUtils.formatElapsedTime(135) + " - "
        assertTrue(durations(host.activity!!.window.decorView).toString(), durations(host.activity!!.window.decorView).any { it.startsWith(carol) })

        // A row expands (its clicks report to the session analytics); Add opens the contact form with
        // the caller's number, and the call button calls back.
        val main = host.activity!!
        val list = main.findViewById<ListView>(R.id.call_log_list_id)!!
        list.adapter.getView(0, null, list).findViewById<android.view.View>(R.id.call_log_item_closed_layout)!!.performClick()
        val row = list.adapter.getView(0, null, list)
        // The row's action for a caller who is no contact: Add.
        assertEquals("Add", row.findViewById<android.widget.TextView>(R.id.action_label)!!.text.toString())
        row.findViewById<android.view.View>(R.id.call_log_view_button)!!.performClick()
        val add = shadowOf(host.app).nextStartedActivity
        assertEquals("com.cysadex.contacts.frontend.ContactEditActivity", add.component!!.className)
        assertEquals("5551003", add.getStringExtra("ContactNumber"))
        row.findViewById<android.view.View>(R.id.call_log_call_button)!!.performClick()
        host.advance(0)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" }
        host.waitFor { (host.find("contact_name") as android.widget.TextView).text.toString() == "5551003" }
        assertEquals("5551003", (host.find("contact_name") as android.widget.TextView).text.toString())
        // The hang-up once the SIP stack has the call up (tapped before, it can end a call the stack has not placed yet).
        host.waitFor { sipControl("STATE 0").startsWith("id=0 state=5 ") }
        // and once the screen knows its call (its hang-up sends nothing for call -1).
        host.waitFor { (host.activity as com.cysadex.call.frontend.InAudioCallActivity).activeCallId == 0 }
        host.tap("hangup_button")
        // The call made here is logged on the device too.
        host.waitFor { rows(host, main) == 3 }
        assertEquals(3, rows(host, main))

        shadowOf(main).clickMenuItem(R.id.call_log_clear)
        host.advance(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitFor { rows(host, main) == 0 }
        assertEquals(0, rows(host, main))

        // A refresh after the clear stores none of the calls from before it (the sync ends with CALL_LIST_CHANGED).
        val changed = host.heard("com.cysadex.cp.DTAC_16383.CALL_LIST_CHANGED")
        shadowOf(main).clickMenuItem(R.id.call_log_refresh)
        host.waitFor { changed.get() > 0 }
        assertEquals(0, GlobalContext.get().get<CallListDao>().queryRecent(10).use { it.count })

        // The Phone tab is current; with the app in the background a call that rings out leaves the missed-call
        // notice (in front, the call log on screen clears it: CallLogFragment's receiver and its onResume).
        // (The switch's call lists count in seconds: the call comes in a second after the clear.)
        val cleared = System.currentTimeMillis()
        host.waitFor { System.currentTimeMillis() - cleared > 1500 }
        host.home()
        val id = sipControl("INCOMING sip:5551002@127.0.0.1").removePrefix("OK ").trim()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.SingleCallAnswerActivity" }
        sipControl("HANGUP $id")
        val notices = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        host.waitFor { notices.getNotification(3) != null }
        assertTrue(notices.getNotification(3) != null)

        // A tap on the notice opens the app on the Phone tab (the call log it asks for), which clears the notice.
        host.launch(Class.forName(host.launcherName()), shadowOf(notices.getNotification(3).contentIntent).savedIntent)
        host.waitFor { host.activity is MainActivity && notices.getNotification(3) == null && rows(host) == 1 }
        assertEquals(max.FeatureFlag2.PHONE, max.MainUiLauncher.getCurrentTab())
        // The Phone tab reports its page's screen, the call log (PhoneFragment names its tabs by ordinal: CALLLOG 12, PHONE 4 ...).
        val phone = (host.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<max.PhoneFragment>().single()
        assertEquals(max.ScreenName.CALL_HISTORY, phone.getCurrentTab())
        assertEquals(null, notices.getNotification(3))
        // The log's one row is the missed call, as the switch logged it (the device's own rows go with each fetch).
        assertEquals(1, rows(host))
    }

    @Test
    fun classOfServiceChangeWhilePhoneTabHasNoView() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val main = host.activity as MainActivity
        (host.find("Phone").parent.parent as android.view.View).performClick()
        host.waitFor { rows(host) >= 0 }
        val phone = main.supportFragmentManager.fragments.filterIsInstance<max.PhoneFragment>().single()
        // A pager detaches a page it drops (its view goes, the fragment stays); a class-of-service change then comes.
        main.supportFragmentManager.beginTransaction().detach(phone).commitNow()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
            .sendBroadcastSync(android.content.Intent("com.cysadex.cp.DTAC_16383.COS_CHANGED"))
        // Attached again, the new view builds its tabs, and the call log's new view shows its list (it keeps its adapter).
        main.supportFragmentManager.beginTransaction().attach(phone).commitNow()
        host.advance(0)
        assertTrue(phone.phoneList != null)
        // Until the call log's first load (a loader's worker) ends, its new view shows the progress in place of the list.
        host.waitFor { (main.findViewById<ListView>(R.id.call_log_list_id)?.parent as? android.view.View)?.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, (main.findViewById<ListView>(R.id.call_log_list_id)!!.parent as android.view.View).visibility)
    }
}

package com.cysadex.start

import android.app.NotificationManager
import android.content.Intent
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.cysadex.call.frontend.CallRatingActivity
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.pjsip.CallMediaStats
import java.time.Duration
import max.RatingNotifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** Rating the app and its calls: the prompt after five days of use, and the call rating after a call. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun appRatingFromPromptIsRecorded() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        host.device()
        val notifier = GlobalContext.get().get<RatingNotifier>()
        repeat(5) {
            notifier.trackUseAndMaybeNotify(1)
            ShadowSystemClock.advanceBy(Duration.ofHours(24))
        }
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        notifications.getNotification(401)!!.actions[0].actionIntent.send()
        host.follow()
        host.type("rating_comment_edit", "Clear calls")
        host.tap("rating_submit_button")
        assertTrue(notifier.preferences.getBoolean("wasFeedbackSent", false))
        assertTrue(notifier.preferences.getBoolean("wasNotificationInteractedWith", false))
        assertNull(notifications.getNotification(401))
        assertTrue(host.activity!!.isFinishing)

        // Answered: the next prompt waits the long interval, so ten more days of use raise none.
        repeat(10) {
            notifier.trackUseAndMaybeNotify(1)
            ShadowSystemClock.advanceBy(Duration.ofHours(24))
        }
        assertNull(notifications.getNotification(401))
    }

    @Test
    fun callRatingLowAsksForFeedbackHighCloses() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        // The app's process restarts signed in (new Koin singletons, the analytics sinks among them; no login).
        host.finishAll()
        stopKoin()
        host.app.onCreate()
        host.launchApp()
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.main.frontend.MainActivity" }
        val inHouse = GlobalContext.get().get<max.AnalyticsReporter>()
        for (stars in listOf(2, 4)) {
            val ended = Intent().putExtra("CALL_STATS", CallMediaStats()).putExtra("CallType", 2).putExtra("CALL_DURATION", 60_000)
            val screen = host.launch(CallRatingActivity::class.java, ended)
            (host.find("call_rating_bar") as RatingBar).rating = stars.toFloat()
            // The in-house analytics upload their events once ten are kept or five minutes after the last
            // upload (on the real clock): the last one is set five minutes back, so the rating's event uploads.
            synchronized(inHouse) { inHouse.lastSendTime -= inHouse.flushDelay }
            host.tap("submit_call_rating_button")
            if (stars < 3) {
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                host.advance(0)
                assertEquals("com.cysadex.settings.frontend.ReportAProblemActivity", host.activity!!.javaClass.name)
                assertEquals(2, host.activity!!.intent.getIntExtra("CallRating", 0))
                // The rating reaches the in-house analytics endpoint (the server stand-in keeps the posted events).
                val state = stubs.server.ServerStandIn.state
                val rated = { synchronized(state) { state.analyticsEvents.any { it.optString("name") == "Feature - Call rating submitted" && it.getJSONObject("params").optString("Rating") == "2" } } }
                host.waitFor(rated)
                assertTrue(rated())
            } else {
                assertTrue(screen.isFinishing)
            }
        }
        // Close leaves the rating screen unrated.
        val closed = host.launch(CallRatingActivity::class.java, Intent().putExtra("CALL_STATS", CallMediaStats()).putExtra("CallType", 2))
        host.tap("close_call_rating_button")
        assertTrue(closed.isFinishing)
    }

    @Test
    fun callWithoutAudioEndsOnQualityScreen() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.launch(com.cysadex.call.frontend.MakeCallActivity::class.java, Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, "5551002")
            .putExtra("fromPageName", max.ScreenName.KEYPAD_DIALER).putExtra("calling_from", "Dialer"))
        host.waitFor { host.shows("hangup_button") && sipControl("STATE 0").startsWith("id=0 state=5 ") }
        // The far end's audio stops (the stand-in's NO_AUDIO): the call's quality monitor (every 5 s) finds no packets for 20 s.
        sipControl("NO_AUDIO 0")
        val until = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < until && GlobalContext.get().get<max.ImProvider>().getCallManager()!!.getCall(0)!!.hadAudio) {
            Thread.sleep(1_000)
            host.advance(5_000)
        }
        val inHouse = GlobalContext.get().get<max.AnalyticsReporter>()
        synchronized(inHouse) { inHouse.lastSendTime -= inHouse.flushDelay }
        host.tap("hangup_button")
        host.waitFor { host.activity is com.cysadex.call.frontend.CallQualityActivity }
        assertEquals(host.app.getString(R.string.call_quality_problem_audio), (host.find("problem_description") as android.widget.TextView).text.toString())
        // The call's end reaches the in-house analytics as the signed-in user's event (its id hashes the account's name,
        // which the mailbox hands each sink), not as "Logged out".
        val state = stubs.server.ServerStandIn.state
        val ended = { synchronized(state) { state.analyticsEvents.firstOrNull { it.optString("name") == "Call ended" } } }
        host.waitFor { ended() != null }
        assertTrue(ended()!!.optString("id").let { it.isNotEmpty() && it != "Logged out" })
        assertTrue(host.shows("call_back_button"))
        // The screen follows the registration: unregistered, its button closes instead of calling back.
        (GlobalContext.get().get<max.ImProvider>().sipManager as max.PJSipManager).setRegistrationState(max.RegistrationState.INACTIVE)
        val close = host.app.getString(R.string.close_button_text)
        host.waitFor { (host.find("call_back_button_text") as android.widget.TextView).text.toString() == close }
        assertEquals(close, (host.find("call_back_button_text") as android.widget.TextView).text.toString())
    }

    /** Settings' call ratings switch (SettingsClickListener4 kind 0): off, a VoIP call's hang-up opens no rating screen; on again, it does. */
    @Test
    fun callRatingsSwitchFromSettings() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val main = host.activity!!
        for (on in listOf(false, true)) {
            ChangePasswordTest.openSettings(host)
            val toggle = host.activity!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.call_ratings_toggle)!!
            assertEquals(!on, toggle.isChecked)
            toggle.performClick()
            host.activity!!.finish()
            host.backTo(main)
            host.launch(com.cysadex.call.frontend.MakeCallActivity::class.java, Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, "5551002")
                .putExtra("fromPageName", max.ScreenName.KEYPAD_DIALER).putExtra("calling_from", "Dialer"))
            host.waitFor { host.shows("hangup_button") && sipControl("STATE 0").startsWith("id=0 state=5 ") }
            // A call of a second or more.
            Thread.sleep(1_100)
            host.advance(1_100)
            host.tap("hangup_button")
            // Off: the call ends (the SIP stand-in holds it no more) and no rating screen follows.
            host.waitFor { if (on) host.activity is CallRatingActivity else !sipControl("STATE 0").startsWith("id=0 state=5 ") }
            host.advance(2_000)
            assertEquals(on, host.activity is CallRatingActivity)
            if (on) host.tap("close_call_rating_button")
            host.backTo(main)
        }
    }
}

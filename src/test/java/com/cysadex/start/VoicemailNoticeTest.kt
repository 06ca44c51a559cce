package com.cysadex.start

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The new-message notice from the Comet poll. A class of its own: after VoicemailTest's other
 * tests in one JVM the app's static mailbox store and sync thread keep their state and the new message never shows.
 */
@RunWith(RobolectricTestRunner::class)
class VoicemailNoticeTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    @Test
    fun newVoicemailOnTheCometPollRaisesTheNotice() {
        // Alice's class of service has voicemail transcription (an STT profile): only then does the sync thread allow
        // sync type 1 (MailboxSyncThread.shouldSync), so her Comet poll subscribes to SubscriberVMMessageCounts.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            val data = stubs.server.ServerStandIn.state.account("5551001")!!.data
            data.getJSONObject("ClassOfService").put("SttProfileName", "stt")
            data.put("SubscriberTranscriptionSettings", org.json.JSONObject("""{"Enabled":true}"""))
        }
        // The device syncs accounts (the Comet poll subscribes to nothing otherwise).
        android.content.ContentResolver.setMasterSyncAutomatically(true)
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        val notifications = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        fun notice() = notifications.getNotification(2)
        // Bob's message.
        host.waitFor { notice() != null }
        host.home()

        // A voicemail from 5551006 arrives: the Comet event syncs the inbox and the notice tells the newest message, for
        // more than one message.
        stubs.server.CommPortalRoutes.newVoicemail("5551001", "5551006")
        host.waitFor { notice()?.tickerText?.endsWith("1006") == true }
        assertTrue(notice()!!.tickerText.toString().endsWith("1006"))
        assertEquals(host.app.getString(R.string.notification_vm_title_wrapper, host.app.getString(R.string.BRAND_NAME),
            host.app.getString(R.string.notification_new_msgs_title, notice()!!.number)), notice()!!.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())

        // Its tap opens the app on the voicemail list, which shows the new message.
        host.launch(Class.forName(host.launcherName()), shadowOf(notice()!!.contentIntent).savedIntent)
        host.waitFor { host.activity is MainActivity && host.describe().contains("  text #number_label: 5551006") }
        assertEquals(max.FeatureFlag2.INBOX, max.MainUiLauncher.getCurrentTab())
        assertTrue(host.describe().contains("  text #number_label: 5551006"))
    }

}

package com.cysadex.start

import androidx.appcompat.widget.Toolbar
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ServerStandIn

/**
 * Signed in, Settings' Report a problem uploads the report to the stand-in's line/logupload: the log
 * zip and the report XML with the typed text. Its own class (JVM): ErrorReportBuilder keeps its
 * lookups in static lazies, so it cannot follow ReportProblemTest's no-session start in one JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ReportUploadTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    @Test
    fun reportFromSettingsIsUploaded() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("profile_button")
        host.tap(host.app.getString(R.string.report_a_problem_toolbar_title))
        host.type("reportAProblemText", "Calls drop after a minute")
        val send = { host.activity!!.findViewById<Toolbar>(R.id.reportAProblemToolbar)!!.menu.performIdentifierAction(R.id.report_a_problem_send, 0) }
        // Offline the upload fails at once; opened from Settings (back would close the app), Cancel keeps the report.
        org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        send()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(!host.activity!!.isFinishing)
        host.device()
        send()
        val uploads = ServerStandIn.state.logUploads
        host.waitFor { synchronized(ServerStandIn.state) { uploads.size == 2 } }

        val sent = synchronized(ServerStandIn.state) { uploads.toMap() }
        assertTrue(sent.keys.any { it.endsWith(".zip") })
        assertTrue(String(sent.entries.single { it.key.endsWith(".xml") }.value).contains("<usermessage>Calls drop after a minute</usermessage>"))
        // The upload's notice turns from "in progress" to sent.
        val notifications = org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        host.waitFor { notifications.getNotification(444)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() == host.app.getString(R.string.report_a_problem_upload_succeeded_title) }
        assertEquals(host.app.getString(R.string.report_a_problem_upload_succeeded_title), notifications.getNotification(444).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
    }
}

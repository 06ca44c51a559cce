package com.cysadex.start

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cysadex.cp.DTAC_16383.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reporting a problem with no account session: the upload to EAS fails, a retry fails again and
 * leaves notification 444, which reopens the screen offering email; the report goes to the email app.
 */
@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {
    @After
    fun stopApp() = stopKoin()

    private fun waitFor(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!what() && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun reportGoesByEmailWithoutSession() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        shadowOf(host.app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply { addDataType("*/*"); addCategory(Intent.CATEGORY_DEFAULT) })
        }

        host.launch(Class.forName("com.cysadex.settings.frontend.ReportAProblemActivity"))
        host.type("reportAProblemText", "Calls drop after a minute")
        host.activity!!.findViewById<Toolbar>(R.id.reportAProblemToolbar)!!.menu.performIdentifierAction(R.id.report_a_problem_send, 0)
        val submitted = latest()
        waitFor { latest() !== submitted }
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.getNotification(444)?.contentIntent != null }

        val retry = shadowOf(notifications.getNotification(444).contentIntent).savedIntent
        host.launch(host.classOrNull(retry.component!!.className)!!, retry)
        latest().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var email: Intent? = null
        waitFor { email = email ?: shadowOf(host.app).nextStartedActivity; email != null }

        assertEquals(Intent.ACTION_SEND_MULTIPLE, email!!.action)
        assertEquals(mail, email!!.component)
        assertEquals(host.app.getString(R.string.BRAND_ERROR_EMAIL), email!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertNotNull(email!!.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)?.single())
    }
}

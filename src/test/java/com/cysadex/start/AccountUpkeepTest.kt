package com.cysadex.start

import android.app.Notification
import android.app.NotificationManager
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.login.expiration.PasswordExpirationWorker
import com.cysadex.settings.frontend.SettingsActivity
import com.cysadex.util.InvalidSimWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The account's upkeep in the background after the start: the daily password check warns of a
 * password about to expire, the periodic SIM check logs out a SIM outside the account's allow-list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUpkeepTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        // WorkManager is a static singleton (on the first test's app): the next test's app gets its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        stopKoin()
    }

    /** Whether WorkManager holds unfinished unique work [name]. */
    private fun scheduled(host: StartHost, name: String) =
        WorkManager.getInstance(host.app).getWorkInfosForUniqueWork(name).get().any { !it.state.isFinished }

    /** Runs [worker] now, as WorkManager does once its scheduled time comes. */
    private fun runWorker(host: StartHost, worker: Class<out ListenableWorker>) {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val manager = WorkManager.getInstance(host.app)
        manager.enqueue(request)
        host.waitFor { manager.getWorkInfoById(request.id).get()?.state?.isFinished == true }
    }

    @Test
    fun expiringPasswordWarnsAndOpensChangePassword() {
        // The stand-in: grace's password was changed 27 days ago and may be 30 days old.
        val host = StartHost()
        // Four earlier launches today (the splash screen's record): with this one, the main screen warns of repeated restarts.
        java.io.ObjectOutputStream(java.io.File(host.app.filesDir, "startupDates").outputStream()).use { it.writeObject(ArrayList(List(4) { java.util.Date() })) }
        com.cysadex.global.frontend.SplashScreenActivity.isFirstLaunch = true
        host.signIn("5551007", "grace-pass")
        val kills = host.app.getString(R.string.startup_check_repeated_kills_title)
        val killsShown = { ShadowDialog.getShownDialogs().any { it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == kills } }
        host.waitFor { killsShown() && scheduled(host, "WORK_PASSWORD_EXPIRY") }
        assertTrue(killsShown())
        assertTrue(scheduled(host, "WORK_PASSWORD_EXPIRY"))
        runWorker(host, PasswordExpirationWorker::class.java)

        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        host.waitFor { notifications.getNotification(12124) != null }
        val notification = notifications.getNotification(12124)
        assertEquals(host.app.resources.getQuantityString(R.plurals.password_will_expire_notify_title, 3, 3),
            notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Tapped, it opens Settings on the change-password dialog.
        host.launch(SettingsActivity::class.java, shadowOf(notification.contentIntent).savedIntents.last())
        host.advance(0)
        assertNotNull((host.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("ChangePassword"))
    }

    @Test
    fun simOutsideAllowListLogsOut() {
        // The stand-in allows heidi's line SIMs of 001-01 and 310-260; the device has a 001-01 SIM.
        val host = StartHost()
        val telephony = shadowOf(host.app.getSystemService(TelephonyManager::class.java))
        telephony.setSimOperator("00101")
        host.signIn("5551008", "heidi-pass")
        host.waitFor { scheduled(host, "InvalidSimWorker") }
        assertTrue(scheduled(host, "InvalidSimWorker"))
        // A meeting joined on the way kept the name shown in it (JoinMeetingActivity keeps it encrypted).
        max.AppPrefs.INSTANCE.putStringIn("accession meeting display name", "Heidi", true)

        // Another network's SIM goes in; the periodic check logs out.
        telephony.setSimOperator("23415")
        runWorker(host, InvalidSimWorker::class.java)
        host.waitFor { !max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false) }
        assertFalse(max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false))
        assertEquals("23415", max.SimCheckScheduler.mccMncInfo)
        // The logout leaves its notice.
        val notices = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        host.waitFor { notices.getNotification(391) != null }
        val notice = notices.getNotification(391)
        assertEquals(host.app.getString(R.string.unsupported_sim_notify_title), notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(max.LogoutReason.INVALID_SIM, shadowOf(notice.contentIntent).savedIntent.getSerializableExtra("EXTRA_LOGOUT_REASON_NOTIFICATION"))
        val body = host.app.getString(R.string.unsupported_sim_notify_body, org.koin.core.context.GlobalContext.get().get<max.BrandConfig>().getLoginUrl())
        assertEquals(body, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The app was in front: the login screen tells the reason.
        val title = { ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() } }
        host.waitFor { host.activity is com.cysadex.login.frontend.LoginActivity && host.app.getString(R.string.unsupported_sim_notify_title) in title() }
        assertTrue(title().contains(host.app.getString(R.string.unsupported_sim_notify_title)))
        // Its message says what happened, in more words than its title.
        val message = ShadowDialog.getShownDialogs().last { it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == host.app.getString(R.string.unsupported_sim_notify_title) }.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals(body, message)
        assertFalse(message.contains(host.app.getString(R.string.unsupported_sim_notify_title)))
        // Its OK takes the notice away.
        (ShadowDialog.getShownDialogs().last { it.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == host.app.getString(R.string.unsupported_sim_notify_title) } as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.advance(0)
        assertEquals(null, notices.getNotification(391))

        // Another account's login resets the account, the meeting display name with it.
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "not-alice")
        host.find("loginButton").performClick()
        host.waitFor { max.AppPrefs.INSTANCE.getStringOrNull("accession meeting display name", true) == null }
        assertEquals(null, max.AppPrefs.INSTANCE.getStringOrNull("accession meeting display name", true))
    }
}

package com.cysadex.start

import android.database.sqlite.SQLiteDatabase
import android.widget.ListView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** The Phone tab's voicemail list after login: the stand-in's message is synced, shown, and its audio downloaded. */
@RunWith(RobolectricTestRunner::class)
class VoicemailTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }


    /** The shown voicemail list's rows (its loading footer not counted). */
    private fun rows(host: StartHost): Int {
        val list = host.shownViews().filterIsInstance<ListView>().firstOrNull { it.id == R.id.list_view } ?: return -1
        return list.adapter.count - list.footerViewsCount
    }

    /** The message's body_downloaded flag in mailbox.db (-1 while it has no row). */
    private fun bodyDownloaded(host: StartHost): Int =
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("mailbox.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT body_downloaded FROM messages WHERE commportal_id = ?", arrayOf("1")).use { if (it.moveToFirst()) it.getInt(0) else -1 }
        }

    @Test
    fun voicemailListShowsServerMessageAndDownloadsItsAudio() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        // The device's network reaches the internet (the refresh checks it).
        host.device()
        // The device's cache has room for message bodies.
        ShadowStatFs.registerStats(host.app.cacheDir, 100_000, 100_000, 100_000)
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull(host.launcherName())!!)
        host.advance(StartApp.SPLASH_MILLIS)
        host.tap("loginButton")
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.tap("loginButton")
        host.waitFor { host.shownViews().any { host.idName(it) == "accept_button" } }
        host.tap("accept_button")
        host.waitFor { host.shownViews().any { host.idName(it) == "tutorialCloseButton" } }
        host.tap("tutorialCloseButton")
        assertTrue(host.activity is MainActivity)

        (host.find("Phone tab").parent.parent as android.view.View).performClick()
        host.advance(0)
        (host.find("Voicemail tab").parent as android.view.View).performClick()
        host.waitFor { rows(host) == 1 }
        assertEquals(1, rows(host))
        assertTrue(host.describe().contains("  text #name_label: Bob Example"))

        // The new message's audio is fetched from the stand-in (voicemail.wav) into the body cache.
        host.waitFor { bodyDownloaded(host) == 1 }
        assertEquals(1, bodyDownloaded(host))
        assertTrue(java.io.File(host.app.cacheDir, "5551001").listFiles()!!.single().length() > 0)
    }
}

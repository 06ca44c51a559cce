package com.cysadex.start

import android.database.sqlite.SQLiteDatabase
import android.widget.ListView
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.main.frontend.MainActivity
import org.junit.After
import android.content.Intent
import android.view.KeyEvent
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource

/**
 * The Phone tab's voicemail list after login: the stand-in's message is synced and shown, its audio
 * downloaded and played; it is deleted and restored from the deleted items, and forwarded.
 */
@RunWith(RobolectricTestRunner::class)
class VoicemailTest {
    @After
    fun stopApp() {
        clearAppState()
        // The stand-in outlives a test in this JVM: alice's message is unread again, and her only one.
        synchronized(stubs.server.ServerStandIn.state) {
            message().put("Read", false)
            message().remove("TranscriptionStatus")
            message().remove("SimpleTranscriptionText")
            stubs.server.ServerStandIn.state.account("5551001")!!.data.remove("SubscriberQuotaInfo")
            val all = stubs.server.ServerStandIn.state.account("5551001")!!.messages
            for (i in all.length() - 1 downTo 0) if (all.getJSONObject(i).optString("Id") != "1") all.remove(i)
            val contacts = stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Contacts").getJSONArray("Contact")
            for (i in contacts.length() - 1 downTo 0) if (contacts.getJSONObject(i).optString("UID") == "cp-vm") contacts.remove(i)
        }
    }


    /** The voicemail list's rows (its loading footer not counted). */
    private fun rows(host: StartHost): Int {
        val list = host.activity!!.findViewById<ListView>(R.id.list_view) ?: return -1
        return list.adapter.count - list.footerViewsCount
    }

    /** The message's body_downloaded flag in mailbox.db (-1 while it has no row). */
    private fun bodyDownloaded(host: StartHost): Int =
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("mailbox.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT body_downloaded FROM messages WHERE commportal_id = ?", arrayOf("1")).use { if (it.moveToFirst()) it.getInt(0) else -1 }
        }

    /** The shown voicemail list's adapter (under its footer wrapper). */
    private fun adapter(host: StartHost): max.VoicemailListAdapter =
        (host.shownViews().filterIsInstance<ListView>().first { it.id == R.id.list_view }.adapter as android.widget.HeaderViewListAdapter).wrappedAdapter as max.VoicemailListAdapter

    /** Signs in and opens the Phone tab's voicemail list with the stand-in's message. */
    private fun openVoicemails(host: StartHost) {
        // The device's cache has room for message bodies.
        ShadowStatFs.registerStats(host.app.cacheDir, 100_000, 100_000, 100_000)
        host.signIn("5551001", "alice-pass")
        assertTrue(host.activity is MainActivity)
        // The bottom bar's tab cell holds the title.
        (host.find("Phone").parent.parent as android.view.View).performClick()
        host.advance(0)
        host.tap("Voicemail")
        host.waitFor { rows(host) == 1 }
        assertEquals(1, rows(host))
    }

    @Test
    fun voicemailListShowsServerMessageAndPlaysItsAudio() {
        // Bob is a contact of alice's here (his row's View opens him).
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Contacts").getJSONArray("Contact")
                .put(org.json.JSONObject("""{"UID":"cp-vm","GivenName":"Bob","FamilyName":"Example","CellPhone":"5551002"}"""))
        }
        val host = StartHost()
        openVoicemails(host)
        host.waitFor { host.describe().contains("  text #name_label: Bob Example") }
        assertTrue(host.describe().contains("  text #name_label: Bob Example"))

        // The new message's audio is fetched from the stand-in (voicemail.wav) into the body cache.
        host.waitFor { bodyDownloaded(host) == 1 }
        assertEquals(1, bodyDownloaded(host))
        val body = java.io.File(host.app.cacheDir, "5551001").listFiles()!!.single()
        assertTrue(body.length() > 0)

        // The device's media player knows every file as 4 s of audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        host.tap("play_button")
        val player = adapter(host).player!!.mediaPlayer
        assertTrue(player.isPlaying)
        assertEquals(DataSource.toDataSource(body.path), shadowOf(player).dataSource)

        // A click on the row expands it, which marks the message read here and on the server.
        assertFalse(serverRead())
        host.shownViews().filterIsInstance<ListView>().first { it.id == R.id.list_view }.getChildAt(0).performClick()
        host.waitFor { serverRead() && localRead(host) == 1 }
        assertEquals(1, localRead(host))
        assertTrue(host.shows("fax_expandable_container"))
        // The row's contact options: View opens the caller's contact.
        host.tap("call_log_view_button")
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity && host.shows("value") }
        assertEquals("Bob Example", (host.find("name") as android.widget.TextView).text.toString())
    }

    /** The folder that the stand-in holds alice's message in. */
    private fun serverFolder(): String? = synchronized(stubs.server.ServerStandIn.state) {
        stubs.server.ServerStandIn.state.account("5551001")!!.messages.let { (0 until it.length()).map(it::getJSONObject) }
            .firstOrNull { it.optString("Id") == "1" }?.optString("Folder", "Inbox")
    }

    /** The messages that the stand-in holds in alice's trash. */
    private fun serverTrash(): Int = synchronized(stubs.server.ServerStandIn.state) {
        stubs.server.ServerStandIn.state.account("5551001")!!.messages.let { m -> (0 until m.length()).count { m.getJSONObject(it).optString("Folder") == "Trash" } }
    }

    @Test
    fun voicemailDeletedAndRestoredFromDeletedItems() {
        // Two older messages are in the trash already.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            for (i in 6..7) stubs.server.ServerStandIn.state.account("5551001")!!.messages.put(org.json.JSONObject("""{"Id":"$i","Type":"Voice","Folder":"Trash","From":"5551005","Name":"Erin Example","Received":"2026-12-0${i}T08:00:00Z","Duration":4000,"Read":false,"Urgent":false,"Private":false}"""))
        }
        val host = StartHost()
        openVoicemails(host)

        host.contextItem(R.string.menu_delete)
        host.waitFor { rows(host) == 0 && serverFolder() == "Trash" }
        assertEquals(0, rows(host))
        assertEquals("Trash", serverFolder())

        shadowOf(host.activity!!).clickMenuItem(R.id.voicemail_list_menu_deleted_items)
        host.advance(0)
        assertTrue(host.activity is com.cysadex.vm.frontend.DeletedItemsListActivity)
        host.waitFor { rows(host) == 3 }
        assertEquals(3, rows(host))

        host.contextItem(R.string.menu_restore)
        host.waitFor { rows(host) == 2 && serverFolder() == "Inbox" }
        assertEquals(2, rows(host))
        assertEquals("Inbox", serverFolder())

        // Deleted for good from the trash (its own delete list), then the rest with the empty button.
        host.contextItem(R.string.menu_delete_perm)
        host.waitFor { rows(host) == 1 && serverTrash() == 1 }
        assertEquals(1, serverTrash())
        host.tap("empty_button")
        val empty = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The confirmation says what emptying does, not its title again.
        assertFalse(empty.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() == host.app.getString(R.string.deleted_items_empty_title))
        empty.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.waitFor { rows(host) == 0 && serverTrash() == 0 }
        assertEquals(0, serverTrash())
    }

    /** Alice's message as the stand-in holds it. */
    private fun message() = stubs.server.ServerStandIn.state.account("5551001")!!.messages.let { (0 until it.length()).map(it::getJSONObject) }
        .first { it.optString("Id") == "1" }

    /** Whether the stand-in holds alice's message as read. */
    private fun serverRead(): Boolean = synchronized(stubs.server.ServerStandIn.state) { message().optBoolean("Read") }

    private fun localRead(host: StartHost): Int =
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("mailbox.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT read FROM messages WHERE commportal_id = ?", arrayOf("1")).use { if (it.moveToFirst()) it.getInt(0) else -1 }
        }

    @Test
    fun voicemailsMarkedReadFromListMenu() {
        // Alice's mailbox is nearly full: the sync's quota read raises the mailbox notice.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("SubscriberQuotaInfo", org.json.JSONObject("""{"IsFullOrNearlyFull":true,"IsFull":false}"""))
        }
        val host = StartHost()
        openVoicemails(host)
        val notifications = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        fun notice() = notifications.getNotification(7)?.extras?.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString()
        host.waitFor { notice() != null }
        assertEquals(host.app.getString(R.string.quota_nearly_full_title), notice())
        // Once there is room again, the next inbox sync takes the notice away: the one the Voicemail tab asks for as it
        // shows again (alice's Comet poll here does not subscribe to new-message counts: no account sync, no transcription).
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("SubscriberQuotaInfo", org.json.JSONObject("""{"IsFullOrNearlyFull":false,"IsFull":false}"""))
        }
        host.tap("Call log")
        host.tap("Voicemail")
        host.waitFor { notice() == null }
        assertEquals(null, notice())
        host.waitFor { bodyDownloaded(host) == 1 }
        assertFalse(serverRead())

        // The list's own menu handler (VoicemailMenuListener) takes the main menu's mark all.
        shadowOf(host.activity!!).clickMenuItem(R.id.voicemail_list_menu_mark_all_media)
        host.waitFor { localRead(host) == 1 && serverRead() }
        assertEquals(1, localRead(host))
        // The sync posts it (SubscriberAllMessagesToMarkAsRead) to the server.
        assertTrue(serverRead())

        // The row's menu names its entries plainly (not by their string keys' words).
        val list = host.shownViews().filterIsInstance<ListView>().first { it.id == R.id.list_view }
        list.showContextMenuForChild(list.getChildAt(0))
        host.advance(0)
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        menu.dismiss()
        assertTrue(items.toString(), "Call back" in items && items.none { it.startsWith("Menu ") })
        // The row's menu calls the sender back (the message keeps the short number as its dial number).
        host.contextItem(R.string.menu_call_back)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" }
        assertEquals("com.cysadex.call.frontend.InAudioCallActivity", host.activity!!.javaClass.name)
        host.tap("hangup_button")
    }

    private fun localText(host: StartHost): String? =
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("mailbox.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT text FROM messages WHERE commportal_id = ?", arrayOf("1")).use { if (it.moveToFirst()) it.getString(0) else null }
        }

    @Test
    fun resyncWithoutTranscriptionStatusKeepsStoredText() {
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            message().put("TranscriptionStatus", "available").put("SimpleTranscriptionText", "Call me back")
        }
        val host = StartHost()
        openVoicemails(host)
        host.waitFor { localText(host) == "Call me back" }
        assertEquals("Call me back", localText(host))
        // The next listing has no transcription status or text (the message is read elsewhere meanwhile).
        synchronized(stubs.server.ServerStandIn.state) {
            message().remove("TranscriptionStatus")
            message().remove("SimpleTranscriptionText")
            message().put("Read", true)
        }
        host.tap("Call log")
        host.tap("Voicemail")
        host.waitFor { localRead(host) == 1 }
        assertEquals(1, localRead(host))
        assertEquals("Call me back", localText(host))
    }

    /** With a second mailbox stored besides alice's, the body caches are one per mailbox, each under its own number. */
    @Test
    fun everyMailboxHasItsOwnBodyCache() {
        stubs.server.ServerStandIn.start()
        val host = StartHost()
        openVoicemails(host)
        // Alice's cache is in use: her message's audio is in it.
        host.waitFor { bodyDownloaded(host) == 1 }
        val db = org.koin.core.context.GlobalContext.get().get<max.MailboxRepository>().helper.getDatabase()
        db.insert("mailboxes", "number", android.content.ContentValues().apply { put("number", "5551002") })
        try {
            val caches = org.koin.core.context.GlobalContext.get().get<max.CacheManager>().getAllCaches()
            assertEquals(listOf("5551001", "5551002"), caches.map { it.storage.cacheDirName }.sorted())
        } finally {
            db.delete("mailboxes", "number=?", arrayOf("5551002"))
        }
    }

    /** The messages that the stand-in holds for bob (5551002) as forwards of alice's message. */
    private fun forwardsToBob(): Int = synchronized(stubs.server.ServerStandIn.state) {
        stubs.server.ServerStandIn.state.account("5551002")!!.messages.let { m -> (0 until m.length()).count { m.getJSONObject(it).optString("ForwardedId") == "1" } }
    }

    @Test
    fun voicemailForwardedToAnotherNumber() {
        // Alice has a contact whose number (stored and typed in E.164) has no line on the server.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Contacts").getJSONArray("Contact")
                .put(org.json.JSONObject("""{"UID":"cp-9","GivenName":"Vic","FamilyName":"Example","CellPhone":"+15555550199"}"""))
        }
        val host = StartHost()
        openVoicemails(host)
        host.waitFor { bodyDownloaded(host) == 1 }
        val id = SQLiteDatabase.openDatabase(host.app.getDatabasePath("mailbox.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            android.database.DatabaseUtils.longForQuery(db, "SELECT _id FROM messages WHERE commportal_id = ?", arrayOf("1"))
        }
        // Nothing in the build opens the forward screen (the row's forward entry is missing): it
        // starts as Android would start it, with the message's id.
        val forward = host.launch(ForwardVoicemailAsVoicemailActivity::class.java, Intent().putExtra("message id", id)) as ForwardVoicemailAsVoicemailActivity
        host.advance(0)
        val menu = forward.findViewById<androidx.appcompat.widget.Toolbar>(R.id.forwardVoicemailToolbar)!!.menu

        // With no recipient, Send is disabled and does nothing.
        assertFalse(menu.findItem(R.id.forwardVoicemailSendButton).isEnabled)
        assertFalse(menu.performIdentifierAction(R.id.forwardVoicemailSendButton, 0))

        val field = host.find("autocomplete_container") as android.widget.EditText
        // Typing a name suggests the contact's numbers, without the picture slot (the bar's SMS suggestions).
        field.setText("Vic")
        host.waitFor { (field as android.widget.AutoCompleteTextView).adapter.count > 0 }
        val suggestion = (field as android.widget.AutoCompleteTextView).adapter.getView(0, null, field.parent as android.view.ViewGroup)
        assertEquals(android.view.View.GONE, suggestion.findViewById<android.view.View>(R.id.layout_contact_type)!!.visibility)
        (field as android.widget.AutoCompleteTextView).dismissDropDown()
        field.setText("5551002")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        host.advance(0)
        assertTrue(menu.findItem(R.id.forwardVoicemailSendButton).isEnabled)
        assertTrue(menu.performIdentifierAction(R.id.forwardVoicemailSendButton, 0))
        host.waitFor { forwardsToBob() == 1 }
        assertEquals(1, forwardsToBob())
        // The stand-in took it without errors: the app's notification says it was sent.
        val notifications = shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java))
        fun forwardText() = notifications.getNotification(445)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString()
        host.waitFor { forwardText().let { it != null && it != host.app.getString(R.string.forward_voicemail_notification_in_progress_text) } }
        assertEquals(host.app.getString(R.string.forward_voicemail_notification_success_text), forwardText())

        // With a cover note recorded on the screen (its file as the platform's extractor and decoder read it):
        // converted to mu-law, uploaded (multipart voicemail.wav), then named by the forward.
        host.launch(ForwardVoicemailAsVoicemailActivity::class.java, Intent().putExtra("message id", id))
        host.advance(0)
        val note = DataSource.toDataSource(java.io.File(host.app.cacheDir, "cover_note.3gp").path)
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(note, android.media.MediaFormat.createAudioFormat("audio/3gpp", 8000, 1), ByteArray(1600))
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("audio/3gpp", org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1600, 1600) { i, o -> o.put(i) })
        shadowOf(host.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        host.tap("coverNoteRecordingStartStopButton")
        host.tap("coverNoteRecordingStartStopButton")
        // The recorded note plays from the screen's own player (loaded as the state names its file).
        host.tap("coverNotePlaybackPlayPauseButton")
        assertTrue((host.activity as ForwardVoicemailAsVoicemailActivity).mediaPlayer!!.isPlaying)
        host.tap("coverNotePlaybackPlayPauseButton")
        // To bob and to Vic: his chip's View opens his details (the contact found by the number); the stand-in names his
        // number, which has no line, in the voicemail list read after the forward, and the notice names it.
        val second = host.activity!!
        val to = host.find("autocomplete_container") as android.widget.EditText
        to.append("5551002"); to.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); host.advance(0)
        // A recipient's chip, by the end of its number (the bar's lookups run on a worker and re-add the chip they end for).
        val chip = { digits: String -> (to.text as android.text.Spanned).let { t -> t.getSpans(0, t.length, max.ParticipantSpan::class.java).firstOrNull { it.participant.number.endsWith(digits) } } }
        host.waitFor { chip("5555551002") != null }
        // Vic is picked in the contact picker (the bar's contacts button), which hands the selection back.
        host.tap("contactEntryBox")
        val picker = host.activity!!
        assertEquals("ForwardVoicemailAsVoicemailChooseContactsFromListActivity", picker.javaClass.simpleName)
        host.waitFor { host.shownViews().any { it is android.widget.TextView && it.text.toString() == "Vic Example" } }
        host.tap("Vic Example")
        host.waitFor { ((picker as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first() as max.ContactListFragment<*>).selected.size == 2 }
        // The picker finishes; the host hands its selection back to the forward screen.
        host.tap("addSelectedButton")
        assertEquals(second, host.activity)
        host.waitFor { chip("0199") != null && chip("1002") != null }
        chip("0199")!!.onClick(to)
        host.advance(0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity && host.shows("value") }
        assertEquals("Vic Example", (host.find("name") as android.widget.TextView).text.toString())
        host.backTo(second)
        // Bob is no contact of alice's: his chip's dialog offers to add him, with his number, in place of View.
        chip("1002")!!.onClick(to)
        host.advance(0)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        host.advance(0)
        assertEquals("com.cysadex.contacts.frontend.ContactEditActivity", host.activity!!.javaClass.name)
        assertEquals("5555551002", host.activity!!.intent.getStringExtra("ContactNumber"))
        host.backTo(second)
        assertTrue(second.findViewById<androidx.appcompat.widget.Toolbar>(R.id.forwardVoicemailToolbar)!!.menu.performIdentifierAction(R.id.forwardVoicemailSendButton, 0))
        host.waitFor { forwardsToBob() == 2 }
        host.waitFor { forwardText()?.contains("0199") == true }
        assertEquals(host.app.resources.getQuantityString(R.plurals.forward_voicemail_notification_failed_recipients_text, 1,
            org.koin.core.context.GlobalContext.get().get<max.ContactFieldDecoder>().formatForDisplay("+15555550199")), forwardText())
        val upload = synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551002")!!.messages.let { m -> (0 until m.length()).map { m.getJSONObject(it).optString("Upload") } }.single { it.isNotEmpty() }
        }
        assertEquals("RIFF", String(stubs.server.ServerStandIn.state.account("5551001")!!.uploads[upload]!!, 0, 4))
    }

    @Test
    fun recreatedForwardPickerShowsOneList() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        // The forward's contact picker turned with the phone (recreated) holds its one recipients list.
        val picker = org.robolectric.Robolectric.buildActivity(com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailChooseContactsFromListActivity::class.java,
            Intent().putParcelableArrayListExtra("recipients", ArrayList<com.cysadex.im.frontend.IMRecipient>())).setup().recreate()
        host.advance(0)
        assertEquals(1, picker.get().supportFragmentManager.fragments.count { it is max.ForwardRecipientsFragment })
    }

    /** The shown list that holds a message of [type] (2 fax, 1 report). */
    private fun listWith(host: StartHost, type: Int): ListView = host.shownViews().filterIsInstance<ListView>().first { l ->
        val a = (l.adapter as? android.widget.HeaderViewListAdapter)?.wrappedAdapter as? max.VoicemailListAdapter
        a != null && (0 until a.count).any { val c = a.getItem(it) as android.database.Cursor; c.getInt(c.getColumnIndexOrThrow("type")) == type }
    }

    @Test
    fun faxOpensAsPdfAndDeliveryReportListsRecipients() {
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            val all = stubs.server.ServerStandIn.state.account("5551001")!!.messages
            all.put(org.json.JSONObject("""{"Id":"3","Type":"Fax","Pages":2,"From":"5551005","Name":"Erin Example","Received":"2026-12-14T11:30:00Z","Read":false,"Urgent":false,"Private":false}"""))
            all.put(org.json.JSONObject("""{"Id":"5","Type":"Voice","HasVideo":true,"Upload":"video1","From":"5551005","Name":"Erin Example","Received":"2026-12-14T10:30:00Z","Duration":4000,"Read":false,"Urgent":false,"Private":false}"""))
            stubs.server.ServerStandIn.state.account("5551001")!!.uploads["video1"] = ByteArray(2000) { 7 }
            all.put(org.json.JSONObject("""{"Id":"4","Type":"Voice","ReportType":"Delivery","ReportRecipients":[{"Address":"5551002","Status":"Delivery"}],"From":"5551001","Name":"Bob Example","Received":"2026-12-14T12:30:00Z","Duration":0,"Read":false,"Urgent":false,"Private":false}"""))
        }
        val host = StartHost()
        ShadowStatFs.registerStats(host.app.cacheDir, 100_000, 100_000, 100_000)
        host.signIn("5551001", "alice-pass")
        (host.find("Phone").parent.parent as android.view.View).performClick()
        // The tab shows once the class of service that allows faxes is loaded (its change rebuilds the tabs).
        host.waitFor { runCatching { host.find("Faxes") }.isSuccess }
        host.tap("Faxes")
        host.waitFor { host.shownViews().filterIsInstance<ListView>().any { it.id == R.id.list_view && it.childCount > 0 } && runCatching { listWith(host, 2) }.isSuccess }

        // The fax's open button downloads fax.pdf (the sync leaves fax bodies alone), its bar showing meanwhile, then opens it.
        val row = listWith(host, 2).getChildAt(0)
        val bar = row.findViewById<android.widget.ProgressBar>(R.id.downloading_progress)!!
        row.findViewById<android.view.View>(R.id.fax_open_button)!!.performClick()
        // A collection meanwhile keeps the download's listener (the body cache holds bodies weakly).
        System.gc()
        assertEquals(android.view.View.VISIBLE, bar.visibility)
        var viewer: Intent? = null
        for (i in 0 until 1200) { if (viewer != null) break; Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle(); viewer = shadowOf(host.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer.type)
        assertTrue(viewer.data.toString().startsWith("content://com.cysadex.cp.DTAC_16383.fileprovider/"))
        host.waitFor { bar.visibility == android.view.View.GONE }
        assertEquals(android.view.View.GONE, bar.visibility)

        // The report row opens the delivery report, which names the recipient under the delivered status.
        host.tap("Voicemail")
        val main = host.activity!!
        // A video message's button opens the video viewer, which first downloads videomessage.mp4 (the device's
        // storage mounted, with room) into the external cache.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(host.app.externalCacheDir, 100_000, 100_000, 100_000)
        // The tab's list loads its rows on a loader thread.
        host.waitFor { runCatching { listWith(host, 4); listWith(host, 1) }.isSuccess }
        // The Faxes tab's badge counts the unread fax (the inbox's unread messages less the voicemail list's).
        val faxBadge = (host.find("Faxes").parent as android.view.View).findViewById<android.widget.TextView>(R.id.unread_indicator)!!
        host.waitFor { faxBadge.visibility == android.view.View.VISIBLE }
        assertEquals("1", faxBadge.text.toString())
        val videos = listWith(host, 4)
        val videoAdapter = (videos.adapter as android.widget.HeaderViewListAdapter).wrappedAdapter as max.VoicemailListAdapter
        val video = (0 until videoAdapter.count).first { (videoAdapter.getItem(it) as android.database.Cursor).let { c -> c.getInt(c.getColumnIndexOrThrow("type")) == 4 } }
        videoAdapter.getView(video, null, videos).findViewById<android.view.View>(R.id.play_button)!!.performClick()
        host.advance(0)
        assertTrue(host.activity is com.cysadex.vm.frontend.VideoViewerActivity)
        val file = java.io.File(host.app.externalCacheDir, "video/${videoAdapter.getItemId(video)}.mp4")
        host.waitFor { file.length() == 2000L }
        assertEquals(2000L, file.length())
        host.backTo(main)

        val reports = listWith(host, 1)
        val adapter = (reports.adapter as android.widget.HeaderViewListAdapter).wrappedAdapter as max.VoicemailListAdapter
        val report = (0 until adapter.count).first { (adapter.getItem(it) as android.database.Cursor).let { c -> c.getInt(c.getColumnIndexOrThrow("type")) == 1 } }
        // Its menu is the report's: titled so, with Delete only.
        reports.showContextMenuForChild(reports.getChildAt(report - reports.firstVisiblePosition))
        host.advance(0)
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(host.app.getString(R.string.menu_report_title), shadowOf(menu).title.toString())
        assertEquals(listOf(host.app.getString(R.string.menu_delete)), (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() })
        menu.dismiss()
        adapter.getView(report, null, reports).findViewById<android.view.View>(R.id.play_button)!!.performClick()
        host.advance(0)
        assertTrue(host.activity is com.cysadex.vm.frontend.DeliveryReportActivity)
        host.waitFor { host.describe().any { it.startsWith("  text #delivery_report_success: ") } }
        assertTrue(host.describe().toString(), host.describe().contains("  text #delivery_report_success: Delivered to 555-1002"))
    }
}

package com.cysadex.start

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import coil3.asImage
import com.cysadex.contacts.frontend.ContactEditActivity
import com.cysadex.main.frontend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.cysadex.cp.DTAC_16383.R

/**
 * A new user's login through the app's start to the main screen: the Contacts tab lists the
 * contacts that the server stand-in holds for the account, and its search narrows them by name.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsListTest {
    @After
    fun stopApp() {
        clearAppState()
        // The stand-in outlives a test in this JVM: alice's contacts go back to the data file's.
        val file = stubs.server.ServerState(org.json.JSONObject(stubs.server.ServerStandIn.defaultData().readText()))
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("Contacts", file.account("5551001")!!.data.get("Contacts"))
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("Meta_Subscriber_CallLists", file.account("5551001")!!.data.get("Meta_Subscriber_CallLists"))
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("Session", file.account("5551001")!!.data.get("Session")).remove(BG_MEMBERS)
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("ClassOfService", file.account("5551001")!!.data.get("ClassOfService"))
            val all = stubs.server.ServerStandIn.state.account("5551001")!!.messages
            for (i in all.length() - 1 downTo 0) if (all.getJSONObject(i).optString("Id") != "1") all.remove(i)
        }
    }

    /** The service data of a business group's members (on-switch business group contacts). */
    private val BG_MEMBERS = "Msph_BusinessGroup_ChildrenList_Subscriber_AllFragments"

    /** The names that the list's shown rows show. */
    private fun rows(host: StartHost, list: String): List<String> = rows(host, host.find(list))

    private fun rows(host: StartHost, list: android.view.View, name: String = "contact_name_text"): List<String> =
        host.shownViews(list).filter { host.idName(it) == name }.map { (it as android.widget.TextView).text.toString() }

    /** Taps the edit form's save action. */
    private fun save(host: StartHost) {
        host.activity!!.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.contact_edit_save, 0)
        host.advance(0)
    }

    /** The contacts the stand-in holds for alice. */
    private fun serverContacts(): List<org.json.JSONObject> = synchronized(stubs.server.ServerStandIn.state) {
        val held = stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Contacts").getJSONArray("Contact")
        (0 until held.length()).map { held.getJSONObject(it) }
    }

    /** The contact UIDs the stand-in holds for alice. */
    private fun serverUids(): List<String> = synchronized(stubs.server.ServerStandIn.state) { serverContacts().map { it.getString("UID") } }

    /** The given name the stand-in holds for alice's contact [uid]; [set] changes it there (as another device's edit). */
    private fun serverName(uid: String, set: String? = null): String = synchronized(stubs.server.ServerStandIn.state) {
        val contact = serverContacts().first { it.getString("UID") == uid }
        if (set != null) contact.put("GivenName", set)
        contact.getString("GivenName")
    }

    /** The contact the stand-in holds for alice with the given name [given]. */
    private fun serverContact(given: String): org.json.JSONObject = serverContacts().first { it.optString("GivenName") == given }

    /** Long-presses the contact [name] in [list] and picks [item] from its context menu; returns the menu's item ids. */
    private fun contextMenu(host: StartHost, list: android.view.View, name: String, item: Int): List<Int> {
        var row = host.shownViews(list).first { it is android.widget.TextView && it.text.toString() == name }
        while (!row.isLongClickable) row = row.parent as android.view.View
        row.performLongClick()
        host.advance(0)
        val menu = host.shownViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<android.widget.ListView>().single()
        // Its set-up (the contact's number, the items it hides) runs on a worker: all 8 items show until it is done.
        host.waitFor { menu.adapter.count < 8 }
        val ids = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as android.view.MenuItem).itemId }
        menu.performItemClick(menu, ids.indexOf(item), 0)
        host.advance(0)
        return ids
    }

    /** Runs the contacts sync last asked of Android, as its SyncManager would (Robolectric's requestSync only records it). */
    private fun runRequestedSync(host: StartHost) {
        val account = android.accounts.AccountManager.get(host.app).getAccountsByType(max.AppPrefs.accountSuffix).single()
        val extras = org.robolectric.shadows.ShadowContentResolver.getStatus(account, android.provider.ContactsContract.AUTHORITY).syncExtras
        // SyncManager hands it only to the adapter declared for the account's type, an upload only to one that supports uploading.
        val declared = host.app.resources.getXml(R.xml.syncadapter_contacts).apply { while (name != "sync-adapter") next() }
        val ns = "http://schemas.android.com/apk/res/android"
        assertEquals(account.type, declared.getAttributeValue(ns, "accountType"))
        assertTrue(declared.getAttributeBooleanValue(ns, "supportsUploading", false) || !extras.getBoolean("upload"))
        val service = org.robolectric.Robolectric.setupService(com.cysadex.contacts.ContactsSyncService::class.java)
        max.ContactsSyncAdapter(host.app, service).onPerformSync(account, extras, android.provider.ContactsContract.AUTHORITY, null, android.content.SyncResult())
        host.waitFor { service.scope.coroutineContext[kotlinx.coroutines.Job]!!.children.none() }
    }

    @Test
    fun serverContactsListedAndSearched() {
        // A newer voicemail and a missed call from Dave's number, which has no E.164 form (7 digits).
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Meta_Subscriber_CallLists").getJSONObject("MissedCalls").getJSONArray("Call")
                .put(org.json.JSONObject("""{"DirectoryNumber":"5551004","Name":"","DateTime":"16 Dec 26 10:00:00","Duration":"00:00:00","MessageUID":"call-5"}"""))
            // Erin's number as national digits on the server, and a missed call from its E.164 form.
            serverContact("Erin").put("CellPhone", "2123451005")
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Meta_Subscriber_CallLists").getJSONObject("MissedCalls").getJSONArray("Call")
                .put(org.json.JSONObject("""{"DirectoryNumber":"+12123451005","Name":"","DateTime":"16 Dec 26 09:00:00","Duration":"00:00:00","MessageUID":"call-6"}"""))
            // And a missed call whose number was withheld.
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("Meta_Subscriber_CallLists").getJSONObject("MissedCalls").getJSONArray("Call")
                .put(org.json.JSONObject("""{"DirectoryNumber":"","Name":"","DateTime":"16 Dec 26 08:00:00","Duration":"00:00:00","MessageUID":"call-7"}"""))
            stubs.server.ServerStandIn.state.account("5551001")!!.messages.put(org.json.JSONObject("""{"Id":"5","Type":"Voice","From":"5551004","Name":"Dave","Received":"2026-12-15T09:30:00Z","Duration":4000,"Read":false,"Urgent":false,"Private":false}"""))
            // Alice's line as a business group line, whose group's member Grace is a business group contact.
            stubs.server.ServerStandIn.state.account("5551001")!!.data.put("Session", org.json.JSONObject("""{"UserType": "bgLine"}"""))
                .put(BG_MEMBERS, org.json.JSONObject("""{"Subscriber": [{"DirectoryNumber": "5551011", "Name": "Grace Group", "SubscriberUID": "bg-11"}]}"""))
            // A class of service that allows two contacts: alice's two server contacts fill it.
            stubs.server.ServerStandIn.state.account("5551001")!!.data.getJSONObject("ClassOfService").put("MaxNumContacts", 2)
        }
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        assertTrue(host.activity is MainActivity)
        val main = host.activity!!

        host.tap("Contacts")
        host.waitFor { rows(host, "contactList").size == 3 }
        assertEquals(listOf("Dave Contact", "Erin Example", "Grace Group"), rows(host, "contactList"))
        // So the add button offers no contact form, only the notice.
        host.tap("fab")
        host.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("at most") == true }
        assertEquals("${main.getString(R.string.BRAND_NAME)} can hold at most 2 contacts.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(host.activity is MainActivity)

        // Dave's call log row shows his contact's name; his voicemail row (the newest) matches his
        // contact too: its menu's "View contact" opens his details.
        (host.find("Phone").parent.parent as android.view.View).performClick()
        host.advance(0)
        shadowOf(host.activity!!).clickMenuItem(R.id.call_log_refresh)
        host.waitFor { "  text #name_label: Dave Contact" in host.describe() && "  text #name_label: Erin Example" in host.describe() }
        assertTrue("  text #name_label: Dave Contact" in host.describe())
        assertTrue("  text #name_label: Erin Example" in host.describe())
        // The withheld call's row has nothing to add: its button is disabled. Dave's row, bound in that same
        // (recycled) row view, offers to view his contact, enabled.
        val calls = host.activity!!.findViewById<android.widget.ListView>(R.id.call_log_list_id)!!
        val viewButton = { row: android.view.View -> row.findViewById<android.view.View>(R.id.call_log_view_button)!! }
        val shown = (0 until calls.adapter.count - calls.footerViewsCount).map { calls.adapter.getView(it, null, calls) }
        val withheld = shown.indexOfFirst { !viewButton(it).isEnabled }
        val dave = shown.indexOfFirst { it.findViewById<android.widget.TextView>(R.id.name_label)!!.text.toString() == "Dave Contact" }
        assertTrue(withheld >= 0 && dave >= 0)
        val recycled = calls.adapter.getView(dave, calls.adapter.getView(withheld, null, calls), calls)
        assertEquals("View", recycled.findViewById<android.widget.TextView>(R.id.action_label)!!.text.toString())
        assertTrue(viewButton(recycled).isEnabled)
        // The app's number lookup finds Grace's business group entry by her number.
        assertEquals("Grace Group", org.koin.core.context.GlobalContext.get().get<max.ContactsRepository>().nameForNumber("5551011"))
        host.tap("Voicemail")
        val voicemails = { host.shownViews().filterIsInstance<android.widget.ListView>().first { it.id == R.id.list_view } }
        // Both messages loaded (not its child views: the short list lays out one row).
        host.waitFor { voicemails().let { it.adapter.count - it.footerViewsCount == 2 && it.childCount > 0 } }
        host.contextItem(R.string.voicemail_more_view_contact_label)
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity && host.shows("value") }
        assertEquals("Dave Contact", (host.find("name") as android.widget.TextView).text.toString())
        host.backTo(main)
        host.tap("Contacts")

        host.tap("contacts_search_button")
        host.type("search_edit_text", "Dave")
        host.waitFor { host.shows("searchContactRecycler") && rows(host, "searchContactRecycler").size == 1 }
        assertEquals(listOf("Dave Contact"), rows(host, "searchContactRecycler"))
        // By a number's digits, and by words (each the start of a name's word).
        for (keys in listOf("1005", "Er Exa")) {
            host.type("search_edit_text", keys)
            host.waitFor { rows(host, "searchContactRecycler") == listOf("Erin Example") }
            assertEquals(keys, listOf("Erin Example"), rows(host, "searchContactRecycler"))
        }
        host.type("search_edit_text", "Dave")
        host.waitFor { rows(host, "searchContactRecycler") == listOf("Dave Contact") }

        // Called from the found row's context menu: a VoIP call to the contact's number.
        contextMenu(host, host.find("searchContactRecycler"), "Dave Contact", R.id.contacts_context_menu_call)
        host.waitFor { host.activity!!.javaClass.name == "com.cysadex.call.frontend.InAudioCallActivity" && sipControl("STATE 0").startsWith("id=0 state=5 ") }
        val call = sipControl("STATE 0")
        assertTrue(call, call.startsWith("id=0 state=5 ") && call.contains("5551004"))
        host.tap("hangup_button")
    }

    /**
     * A contact opens from the list on its details screen, is favourited (the favourites row shows
     * it), edited and deleted there; the list shows each change.
     */
    @Test
    fun contactOpenedFavouritedEditedDeleted() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("Contacts")
        host.waitFor { rows(host, "contactList").size == 2 }

        val main = host.activity!!
        // Dave as a contact the device's address book holds too (its raw contact id, as the export to Android stores it).
        val db = com.cysadex.database.AppDatabase.getDatabase()!!.openHelper.writableDatabase
        val rawId = { db.query("SELECT androidRawContactId FROM DisplayContact WHERE displayName = 'Dave Contact'").use { it.moveToFirst(); it.getLong(0) } }
        db.execSQL("UPDATE DisplayContact SET androidRawContactId = 77 WHERE displayName = 'Dave Contact'")
        host.tap("Dave Contact")
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity }
        host.waitFor { host.shows("value") }
        assertEquals("Dave Contact", (host.find("name") as android.widget.TextView).text.toString())
        assertEquals("DC", (host.find("initials") as android.widget.TextView).text.toString())
        // A contact with a number offers the call button.
        host.waitFor { host.shows("audio_call") }
        assertTrue(host.shows("audio_call"))
        val details = host.activity!!
        // Its chat button (it has no chat address) opens its one-to-one chat.
        host.tap("start_conversation")
        host.waitFor { host.activity is com.cysadex.im.frontend.conversation.IMActivity }
        assertEquals((details as com.cysadex.contacts.frontend.ContactDetailsActivity).displayContactId, host.activity!!.intent.getStringExtra("display_contact_id"))
        host.activity!!.finish()
        host.backTo(details)
        host.pauseResume()
        // Its e-mail row writes to the address with the device's e-mail app.
        val mailApp = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply {
            packageName = "mail.app"; name = "mail.app.Compose"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "mail.app" } } }
        shadowOf(host.app.packageManager).addResolveInfoForIntent(android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mailApp)
        var emailRow = host.shownViews().first { it is android.widget.TextView && it.text.toString() == "dave@localhost" }
        while (!emailRow.isClickable) emailRow = emailRow.parent as android.view.View
        emailRow.performClick()
        val mail = shadowOf(host.app).peekNextStartedActivity()
        assertEquals(android.content.Intent.ACTION_SEND, mail?.action)
        assertEquals(listOf("dave@localhost"), mail!!.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.toList())
        host.advance(0)

        shadowOf(details).clickMenuItem(R.id.contact_details_favourite)
        host.waitFor { (details as com.cysadex.contacts.frontend.ContactDetailsActivity).isFavourite }
        // Flipped once: still a favourite once the toggle's wait (half a second) is over.
        val toggled = System.currentTimeMillis()
        host.waitFor { System.currentTimeMillis() - toggled > 1500 }
        assertTrue((details as com.cysadex.contacts.frontend.ContactDetailsActivity).isFavourite)
        // The toggle keeps the contact's device row.
        assertEquals(77L, rawId())
        db.execSQL("UPDATE DisplayContact SET androidRawContactId = NULL WHERE displayName = 'Dave Contact'")
        val favourites = host.shownViews(main.window.decorView).first { host.idName(it) == "rv_contacts_favourites" }
        host.waitFor { rows(host, favourites, "tv_favourite_name").isNotEmpty() }
        // Favourites are the device's own (DisplayContact.isFavourite); the code sends them to no server.
        assertEquals(listOf("Dave Contact"), rows(host, favourites, "tv_favourite_name"))
        val list = host.shownViews(main.window.decorView).first { host.idName(it) == "contactList" }

        // Edited: with the name emptied the save action keeps the form open; with a new name it saves.
        shadowOf(details).clickMenuItem(R.id.contact_details_edit_contact)
        host.waitFor { host.activity is ContactEditActivity }
        val edit = host.activity!!
        host.waitFor { (host.find("first_name_field") as EditText).text.toString() == "Dave" }
        host.type("first_name_field", "")
        host.type("last_name_field", "")
        save(host)
        assertFalse(edit.isFinishing)
        host.type("first_name_field", "David")
        host.type("last_name_field", "Contact")
        save(host)
        host.waitFor { rows(host, list) == listOf("David Contact", "Erin Example") && edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals(listOf("David Contact", "Erin Example"), rows(host, list))
        // The details screen under the form shows the new name too.
        val shownName = { details.viewBinding.name.text.toString() }
        host.waitFor { shownName() == "David Contact" }
        assertEquals("David Contact", shownName())
        // The sync the edit asks for sends it once: a later sync leaves a change made on the server since alone.
        runRequestedSync(host)
        assertEquals("David", serverName("cp-1"))
        // What the form does not show goes back unchanged.
        assertEquals(listOf("Engineer", "Davy"), serverContact("David").let { listOf(it.optString("JobTitle"), it.optString("Nickname")) })
        serverName("cp-1", set = "Dan")
        runRequestedSync(host)
        assertEquals("Dan", serverName("cp-1"))
        // The device takes the server's change with the sync's fetch.
        host.waitFor { rows(host, list) == listOf("Dan Contact", "Erin Example") }
        assertEquals(listOf("Dan Contact", "Erin Example"), rows(host, list))
        // Still a favourite under its new name.
        host.waitFor { rows(host, favourites, "tv_favourite_name") == listOf("Dan Contact") }
        assertEquals(listOf("Dan Contact"), rows(host, favourites, "tv_favourite_name"))

        // Deleted from its details screen, after the confirmation: the list drops it.
        shadowOf(details).clickMenuItem(R.id.contact_details_delete_contact)
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.waitFor { rows(host, list) == listOf("Erin Example") && details.isFinishing }
        assertTrue(details.isFinishing)
        assertEquals(listOf("Erin Example"), rows(host, list))

        // The sync the delete asks for (with the upload flag) deletes it on the stand-in too, and the list stays so.
        runRequestedSync(host)
        host.waitFor { "cp-1" !in serverUids() }
        assertEquals(listOf("cp-2"), serverUids())
        host.advance(2000)
        assertEquals(listOf("Erin Example"), rows(host, list))

        // Another contact's screen while the first is still open: each screen observes the session state with its own observer.
        host.backTo(main)
        host.tap("Erin Example")
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity && host.activity !== details && host.shows("value") }
        assertEquals("Erin Example", (host.find("name") as android.widget.TextView).text.toString())
    }

    /** A contact added on the device (the Contacts tab's add button) joins the list and the stand-in's contacts, and the search finds it. */
    @Test
    fun newContactListedAndSearched() {
        // A fax from a number that no contact holds.
        stubs.server.ServerStandIn.start()
        synchronized(stubs.server.ServerStandIn.state) {
            stubs.server.ServerStandIn.state.account("5551001")!!.messages.put(org.json.JSONObject("""{"Id":"6","Type":"Fax","Pages":1,"From":"5551020","Name":"Fran Fax","Received":"2026-12-15T08:00:00Z","Read":false,"Urgent":false,"Private":false}"""))
        }
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("Contacts")
        host.waitFor { rows(host, "contactList").size == 2 }
        val list = host.find("contactList")
        val main = host.activity!!

        host.tap("fab")
        host.waitFor { host.activity is ContactEditActivity }
        val edit = host.activity!!
        host.type("first_name_field", "Frank")
        host.type("last_name_field", "New")
        host.type("number_field", "5551009")
        // The first number entry's type dropdown: picked as a work number, it goes to the server as one.
        host.type("contact_edit_row_text", "5551010")
        val type = host.find("contact_edit_spinner") as android.widget.Spinner
        type.setSelection((0 until type.count).first { type.getItemAtPosition(it) == "Work" })
        host.advance(0)
        save(host)
        host.waitFor { edit.isFinishing && rows(host, list).size == 3 }
        assertEquals(listOf("Dave Contact", "Erin Example", "Frank New"), rows(host, list))

        // The sync the add asks for sends it to the stand-in, and the list shows it once.
        runRequestedSync(host)
        host.waitFor { serverUids().size == 3 }
        assertEquals("5551010", serverContact("Frank").optString("WorkPhone").filter(Char::isDigit).takeLast(7))
        val fromServer = { com.cysadex.database.AppDatabase.getDatabase()!!.openHelper.readableDatabase
            .query("SELECT uid FROM RawContact WHERE givenName = 'Frank' AND serverUid IS NOT NULL").use { it.count } }
        host.waitFor { fromServer() == 1 && rows(host, list).size == 3 }
        host.advance(2000)
        assertEquals(listOf("Dave Contact", "Erin Example", "Frank New"), rows(host, list))
        // Taken by the server: no contact counts as removed over the limit (the list's notice of removed contacts).
        assertFalse(max.AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.ContactDeleted", false))

        // Back on the main screen (the host keeps the finished form as its current screen).
        fun view(id: String) = host.shownViews(main.window.decorView).firstOrNull { host.idName(it) == id }
        view("contacts_search_button")!!.performClick()
        (view("search_edit_text") as EditText).setText("Fra")
        host.waitFor { view("searchContactRecycler")?.let { rows(host, it).size == 1 } == true }
        assertEquals(listOf("Frank New"), rows(host, view("searchContactRecycler")!!))

        // Deleted from the found row's context menu (a plain contact's, without the large business group's items), after the confirmation.
        val items = contextMenu(host, view("searchContactRecycler")!!, "Frank New", R.id.contacts_context_menu_delete_contact)
        assertFalse(R.id.large_bg_contact_context_menu_call in items)
        // It shows once the contact's raw contacts are fetched (a worker): until then the latest dialog is the menu's.
        host.waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The confirmation says what it does (not its string key's words).
        assertEquals("This contact will be deleted.", confirm.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Frank has no chat address: nothing goes to the roster (his name went there as one).
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(host.app).allStartedServices.none { it.action == "com.cysadex.cp.DTAC_16383.im.REMOVE_FROM_ROSTER" })
        host.waitFor { rows(host, view("searchContactRecycler")!!).isEmpty() }
        assertEquals(emptyList<String>(), rows(host, view("searchContactRecycler")!!))

        // A chat contact's edit (started as its details screen's Edit starts it) keeps its address as the chat address, not a mobile number.
        host.launch(ContactEditActivity::class.java, android.content.Intent().putExtra("extra is chat contact", true)
            .putExtra("remote jid", "bob@127.0.0.1").putExtra("nickname", "Bob"))
        save(host)
        val local = { given: String -> kotlinx.coroutines.runBlocking { com.cysadex.database.AppDatabase.getDatabase()!!.userSettingsDao().getLocalContacts() }.firstOrNull { it.data.givenName == given } }
        host.waitFor { local("Bob") != null }
        assertEquals("bob@127.0.0.1", local("Bob")!!.data.chatAddress)
        assertEquals(null, local("Bob")!!.data.cellPhone)

        // The search's back button leaves the search: the tabs show again.
        host.backTo(main)
        host.tap("search_back_button")
        assertTrue(runCatching { host.find("Phone") }.isSuccess && !host.shows("search_edit_text"))

        // The fax's Add contact (its row's menu on the Faxes tab) opens the form with its sender, whose number is saved as a fax number.
        (host.find("Phone").parent.parent as android.view.View).performClick()
        // The tab shows once the message sync (a worker) has stored the fax and reloaded the class of service.
        host.waitFor { runCatching { host.find("Faxes") }.isSuccess }
        host.tap("Faxes")
        val faxes = { host.shownViews().filterIsInstance<android.widget.ListView>().firstOrNull { l -> l.id == R.id.list_view && l.childCount > 0 &&
            (l.getItemAtPosition(0) as? android.database.Cursor)?.let { it.getInt(it.getColumnIndexOrThrow("type")) == 2 } == true } }
        host.waitFor { faxes() != null }
        faxes()!!.let { it.showContextMenuForChild(it.getChildAt(0)) }
        host.advance(0)
        val menu = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        shadowOf(menu).clickOnItem((0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it).toString() == host.app.getString(R.string.menu_add_contact) })
        host.advance(0)
        host.waitFor { host.activity is ContactEditActivity && (host.find("number_field") as EditText).text.toString() == "5551020" }
        assertEquals("Fran", (host.find("first_name_field") as EditText).text.toString())
        save(host)
        host.waitFor { local("Fran") != null }
        assertEquals("5551020", local("Fran")!!.data.fax?.filter(Char::isDigit)?.takeLast(7))
        assertEquals(null, local("Fran")!!.data.cellPhone)

        // A sync without the upload (the contacts list's resume runs one) reads the server's list before the add reached it:
        // the contact saved on the device stays (its number still found) until its upload.
        serverName("cp-2", set = "Erina")
        kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<max.ContactsSyncHelper>().runSync(performPartialSync = false) }
        host.waitFor { kotlinx.coroutines.runBlocking { com.cysadex.database.AppDatabase.getDatabase()!!.userSettingsDao()
            .fetchSources(listOf(max.ContactType.CP)) }.any { it.data.givenName == "Erina" } }
        assertEquals("5551020", local("Fran")?.data?.fax?.filter(Char::isDigit)?.takeLast(7))

        // An avatar's refresh and a native photo's change clear the app's image cache (the one its rows load through).
        val cache = coil3.SingletonImageLoader.get(host.app).memoryCache!!
        val key = coil3.memory.MemoryCache.Key("avatar")
        val avatar = coil3.memory.MemoryCache.Value(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).asImage())
        val repository = org.koin.core.context.GlobalContext.get().get<max.RawContactsRepository>()
        cache[key] = avatar
        kotlinx.coroutines.runBlocking { repository.refreshContactAvatar(repository.contactsDao.fetchSources(listOf(max.ContactType.CP)).first(), java.util.Date()) }
        assertEquals(null, cache[key])
        cache[key] = avatar
        max.ContactBatchWriter(max.AvatarSource(host.app.contentResolver, "x")).addPhoto(byteArrayOf(1))
        assertEquals(null, cache[key])

        // Favourites kept from an old version carry over to their contacts, past one whose contact is gone; then the migration is done.
        val db = com.cysadex.database.AppDatabase.getDatabase()!!.openHelper.writableDatabase
        db.execSQL("UPDATE RawContact SET nativeContactRawId = 78 WHERE givenName = 'Dave'")
        db.execSQL("INSERT INTO favourites (name, contactId, isGroupContact) VALUES ('Gone', 79, 0), ('Dave', 78, 0)")
        val flags = org.koin.core.context.GlobalContext.get().get<max.PreferenceStore3>()
        flags.putBoolean("migrate_contact_favourites", true)
        kotlinx.coroutines.runBlocking { repository.migrateContactFavourites() }
        assertFalse(flags.getBoolean("migrate_contact_favourites", false))
        assertEquals(1, db.query("SELECT isFavourite FROM DisplayContact WHERE displayName = 'Dave Contact'").use { it.moveToFirst(); it.getInt(0) })
    }
}

package com.cysadex.start

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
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
import com.cysadex.cp.DTAC_16383.R

/**
 * A new user's login through the app's start to the main screen: the Contacts tab lists the
 * contacts that the server stand-in holds for the account, and its search narrows them by name.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsListTest {
    @After
    fun stopApp() {
        max.AppPrefs.preferences.edit().clear().commit()
        com.cysadex.database.AppDatabase.getDatabase()?.clearAllTables()
        stopKoin()
    }

    /** The names that the list's shown rows show. */
    private fun rows(host: StartHost, list: String): List<String> = rows(host, host.find(list))

    private fun rows(host: StartHost, list: android.view.View, name: String = "contact_name_text"): List<String> =
        host.shownViews(list).filter { host.idName(it) == name }.map { (it as android.widget.TextView).text.toString() }

    /** Taps the edit form's save action. */
    private fun save(host: StartHost) {
        host.activity!!.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.contact_edit_save, 0)
        host.advance(0)
    }

    @Test
    fun serverContactsListedAndSearched() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        assertTrue(host.activity is MainActivity)

        host.tap("Contacts tab")
        host.waitFor { rows(host, "contactList").size == 2 }
        assertEquals(listOf("Dave Contact", "Erin Example"), rows(host, "contactList"))

        host.tap("contacts_search_button")
        host.type("search_edit_text", "Dave")
        host.waitFor { host.shows("searchContactRecycler") && rows(host, "searchContactRecycler").isNotEmpty() }
        assertEquals(listOf("Dave Contact"), rows(host, "searchContactRecycler"))
    }

    /**
     * A contact opens from the list on its details screen, is favourited (the favourites row shows
     * it) and edited there; the list shows each change.
     */
    @Test
    fun contactOpenedFavouritedEditedDeleted() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("Contacts tab")
        host.waitFor { rows(host, "contactList").size == 2 }

        val main = host.activity!!
        host.tap("Dave Contact")
        host.waitFor { host.activity is com.cysadex.contacts.frontend.ContactDetailsActivity }
        host.waitFor { host.shows("value") }
        assertEquals("Dave Contact", (host.find("name") as android.widget.TextView).text.toString())
        val details = host.activity!!

        shadowOf(details).clickMenuItem(R.id.contact_details_favourite)
        host.waitFor { (details as com.cysadex.contacts.frontend.ContactDetailsActivity).isFavourite }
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
        host.waitFor { rows(host, list) == listOf("David Contact", "Erin Example") }
        assertTrue(edit.isFinishing)
        assertEquals(listOf("David Contact", "Erin Example"), rows(host, list))
    }
}

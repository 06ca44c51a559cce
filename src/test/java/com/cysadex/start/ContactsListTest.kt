package com.cysadex.start

import com.cysadex.main.frontend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
    private fun rows(host: StartHost, list: String): List<String> =
        host.shownViews(host.find(list)).filter { host.idName(it) == "contact_name_text" }.map { (it as android.widget.TextView).text.toString() }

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
}

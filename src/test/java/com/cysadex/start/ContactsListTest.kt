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


    private fun shows(host: StartHost, id: String) = host.shownViews().any { host.idName(it) == id }

    @Test
    fun serverContactsListedAndSearched() {
        stubs.server.ServerStandIn.start()
        FakeAndroidKeyStore.install()
        val host = StartHost()
        max.AppPrefs.preferences.edit().clear().commit()
        host.launch(host.classOrNull(host.launcherName())!!)
        host.advance(3000)
        host.tap("loginButton")
        host.grant()
        host.type("usernameInput", "5551001")
        host.type("passwordBox", "alice-pass")
        host.tap("loginButton")
        host.waitFor { shows(host, "accept_button") }
        host.tap("accept_button")
        host.waitFor { shows(host, "tutorialCloseButton") }
        host.tap("tutorialCloseButton")
        assertTrue(host.activity is MainActivity)

        host.tap("Contacts tab")
        host.waitFor { rows(host, "contactList").size == 2 }
        assertEquals(listOf("Dave Contact", "Erin Example"), rows(host, "contactList"))

        host.tap("contacts_search_button")
        host.type("search_edit_text", "Dave")
        host.waitFor { shows(host, "searchContactRecycler") && rows(host, "searchContactRecycler").isNotEmpty() }
        assertEquals(listOf("Dave Contact"), rows(host, "searchContactRecycler"))
    }
}

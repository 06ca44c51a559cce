package com.cysadex.start

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.SettingsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ServerStandIn

/**
 * Settings' call groups: alice logs in to her hunt group (the stand-in records it) and the group's
 * members list shows its lines, her own as logged in.
 */
@RunWith(RobolectricTestRunner::class)
class HuntGroupTest {
    @After
    fun stopApp() {
        clearAppState()
    }

    /** Whether [number] is logged in to the stand-in's hunt group Sales. */
    private fun loggedIn(number: String): Boolean = synchronized(ServerStandIn.state) {
        val members = ServerStandIn.state.config.getJSONArray("huntGroups").getJSONObject(0).getJSONArray("Members")
        (0 until members.length()).map { members.getJSONObject(it) }.first { it.getString("MemberDirectoryNumber") == number }.getBoolean("LoggedIn")
    }

    @Test
    fun logInToHuntGroupAndListMembers() {
        val host = StartHost()
        host.signIn("5551001", "alice-pass")
        host.tap("profile_button")
        host.waitFor { host.shows("callGroupsItem") }
        host.tap("callGroupsItem")
        assertEquals("com.cysadex.settings.mlhg.callgroups.CallGroupsActivity", host.activity!!.javaClass.name)

        host.waitFor { host.shows("mlhgNameTitle") }
        assertTrue(!loggedIn("5551001"))
        host.tap("mlhgNameTitle")
        host.waitFor { loggedIn("5551001") }
        assertTrue(loggedIn("5551001"))
        // The notice and the row's state say what happened, not their strings' names.
        val added = host.app.getString(R.string.call_group_logged_in_status_success_added)
        host.waitFor { org.robolectric.shadows.ShadowToast.showedToast(added) }
        assertTrue(added, org.robolectric.shadows.ShadowToast.showedToast(added) && !added.startsWith("Call group") && !host.app.getString(R.string.mlhg_logged_in_title).startsWith("Call group"))

        host.tap("mlhgMembers")
        assertEquals("com.cysadex.settings.mlhg.groupmembers.CallGroupMembersActivity", host.activity!!.javaClass.name)
        // Each member with its state; the user's own row is named as the user, now logged in.
        val rows = { host.shownViews().filter { host.idName(it) == "mlhgMemberDetail" }.map { (it as SettingsView).let { r -> r.getName() to r.value } } }
        val loggedInText = host.app.getString(R.string.mlhg_logged_in_title)
        host.waitFor { rows().size == 2 && rows()[0].second == loggedInText }
        assertEquals(listOf(host.app.getString(R.string.mlhg_members_list_current_user_name) to loggedInText, "Carol Example" to loggedInText), rows())

        // Back on the call groups, a second tap logs her out; the group and its members follow.
        val groups = host.launch(com.cysadex.settings.mlhg.callgroups.CallGroupsActivity::class.java)
        // The tap toggles the state the row was bound with: wait for the stored group to show her logged in.
        host.waitFor { host.shows("mlhgNameTitle") && (host.find("mlhgNameTitle") as SettingsView).value == loggedInText }
        host.tap("mlhgNameTitle")
        host.waitFor { !loggedIn("5551001") }
        assertTrue(!loggedIn("5551001"))
        val loggedOutText = host.app.getString(R.string.mlhg_logged_out_title)
        host.waitFor { (host.find("mlhgNameTitle") as SettingsView).value == loggedOutText }
        assertEquals(loggedOutText, (host.find("mlhgNameTitle") as SettingsView).value)
        host.tap("mlhgMembers")
        host.waitFor { rows().size == 2 && rows()[0].second == loggedOutText }
        assertEquals(host.app.getString(R.string.mlhg_members_list_current_user_name) to loggedOutText, rows()[0])

        // A third tap on the same screen logs her in again.
        host.backTo(groups)
        host.tap("mlhgNameTitle")
        host.waitFor { loggedIn("5551001") && (host.find("mlhgNameTitle") as SettingsView).value == loggedInText }
        assertTrue(loggedIn("5551001"))
    }
}

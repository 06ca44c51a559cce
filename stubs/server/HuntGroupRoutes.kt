// Stands in for the switch's multi-line hunt groups (MLHGs), kept in data.json's "huntGroups": a
// line's memberships (Meta_Subscriber_GroupMembershipsList), a group's members
// (Meta_MLHG_MembersList) and a member line logging itself in or out (POST Meta_MLHG_MembersList).
// Written from the app's requests (max/MultiLineHuntGroupManager).
package stubs.server

import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

object HuntGroupRoutes {
    const val MEMBERSHIPS = "Meta_Subscriber_GroupMembershipsList"
    const val MEMBERS = "Meta_MLHG_MembersList"

    private fun membersOf(group: JSONObject): List<JSONObject> =
        group.optJSONArray("Members")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } } ?: emptyList()

    /** The group [name] if [account]'s line is one of its members. */
    private fun group(state: ServerState, account: Account, name: String?): JSONObject? {
        val all = state.config.optJSONArray("huntGroups") ?: return null
        return (0 until all.length()).map { all.getJSONObject(it) }
            .firstOrNull { g -> g.optString("Name") == name && membersOf(g).any { it.optString("MemberDirectoryNumber") == account.number } }
    }

    /** The groups of [account]'s line: its own log-in state in each, and how many members are logged in. */
    fun memberships(state: ServerState, account: Account): JSONObject {
        val out = JSONArray()
        val all = state.config.optJSONArray("huntGroups") ?: JSONArray()
        for (g in (0 until all.length()).map { all.getJSONObject(it) }) {
            val members = membersOf(g)
            val own = members.firstOrNull { it.optString("MemberDirectoryNumber") == account.number } ?: continue
            out.put(JSONObject().put("GroupType", g.optString("GroupType", "MLHG")).put("Name", g.getString("Name"))
                .put("Department", g.optString("Department")).put("LoggedIn", own.optBoolean("LoggedIn"))
                .put("LoginLogoutSupported", own.optBoolean("LoginLogoutSupported"))
                .put("NumberOfMembers", members.size).put("NumberOfLoggedInMembers", members.count { it.optBoolean("LoggedIn") }))
        }
        return JSONObject().put("Group", out)
    }

    /** The group that a data name "Meta_MLHG_MembersList?mlhg=<name>" asks for. */
    fun groupParam(full: String): String? = Call.parseForm(full.substringAfter('?', ""))["mlhg"]?.let { URLDecoder.decode(it, "UTF-8") }

    /** The members of [name] (none for a group the line is not in), each named as its account. */
    fun members(state: ServerState, account: Account, name: String?): JSONObject {
        val out = JSONArray()
        for (m in group(state, account, name)?.let(::membersOf) ?: emptyList()) {
            val named = JSONObject(m.toString())
            state.account(m.optString("MemberDirectoryNumber"))?.let { named.put("Name", it.json.optString("name")) }
            out.put(named)
        }
        return JSONObject().put("Member", out)
    }

    /**
     * A posted member list: the posting line's own entry sets its log-in state in the group; the
     * other members' entries are theirs to change, not this line's.
     */
    fun save(state: ServerState, account: Account, identity: JSONObject?, value: JSONObject, errors: JSONArray) {
        val group = group(state, account, identity?.optString("mlhg"))
            ?: return run { errors.put(JSONObject().put("type", "noSuchObject").put("dataType", MEMBERS)) }
        val own = membersOf(group).first { it.optString("MemberDirectoryNumber") == account.number }
        val sent = value.optJSONArray("Member")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            ?.firstOrNull { it.optString("MemberDirectoryNumber") == account.number } ?: return
        if (!own.optBoolean("LoginLogoutSupported")) {
            errors.put(JSONObject().put("type", "invalidParameters").put("dataType", MEMBERS))
            return
        }
        own.put("LoggedIn", sent.optBoolean("LoggedIn"))
        println("Server stand-in: ${account.number} logged ${if (sent.optBoolean("LoggedIn")) "in to" else "out of"} hunt group ${group.optString("Name")}")
    }
}

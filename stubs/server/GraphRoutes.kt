// Stands in for the part of Microsoft Graph the app calls for Teams meetings
// (max/TeamsMeetingRepository, base URL graph_base_url = /graph/v1.0/me/): GET licenseDetails,
// POST onlineMeetings, DELETE onlineMeetings/{id}. The caller is the account whose "accessTokens"
// (data.json) holds the bearer token; its licences are its "licenseDetails" (Graph's license
// detail objects), so the app's TEAMS1 check reads them as data.
package stubs.server

import org.json.JSONArray
import org.json.JSONObject

object GraphRoutes {
    private const val JSON = "application/json"

    /** The meetings each account created, by meeting id. */
    private val meetings = HashMap<String, LinkedHashMap<String, JSONObject>>()

    /** Paths after "graph": v1.0/me/... */
    fun route(state: ServerState, call: Call): Reply = synchronized(state) {
        val path = call.segments.drop(1)
        if (path.size < 3 || path[0] != "v1.0" || path[1] != "me") return@synchronized error(400, "BadRequest", "Unsupported path")
        val token = call.exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = state.accounts.firstOrNull { a ->
            a.json.optJSONArray("accessTokens")?.let { t -> (0 until t.length()).any { t.getString(it) == token } } == true
        } ?: return@synchronized error(401, "InvalidAuthenticationToken", "Access token is empty or invalid")
        val own = meetings.getOrPut(account.number) { LinkedHashMap() }
        when {
            path[2] == "licenseDetails" && path.size == 3 && call.method == "GET" ->
                Reply(200, JSON, JSONObject().put("value", account.json.optJSONArray("licenseDetails") ?: JSONArray()).toString())
            path[2] == "onlineMeetings" && path.size == 3 && call.method == "POST" -> createMeeting(state, call, own)
            path[2] == "onlineMeetings" && path.size == 4 && call.method == "DELETE" ->
                if (own.remove(path[3]) != null) Reply(204, JSON, "") else error(404, "NotFound", "No meeting ${path[3]}")
            else -> error(405, "MethodNotAllowed", "${call.method} ${path.joinToString("/")}")
        }
    }

    private fun createMeeting(state: ServerState, call: Call, own: MutableMap<String, JSONObject>): Reply {
        val request = try {
            JSONObject(String(call.body))
        } catch (e: Exception) {
            return error(400, "BadRequest", "Body is not JSON")
        }
        if (!request.has("startDateTime") || !request.has("subject")) return error(400, "BadRequest", "startDateTime and subject are required")
        val id = state.newId(16)
        val passcodeRequired = request.optJSONObject("joinMeetingIdSettings")?.optBoolean("isPasscodeRequired") ?: false
        // A 12-digit meeting id, and a 6-character passcode when one is asked for.
        val joinMeetingId = (1..12).joinToString("") { (state.newId(1).toInt(16) % 10).toString() }
        val settings = JSONObject().put("isPasscodeRequired", passcodeRequired).put("joinMeetingId", joinMeetingId)
        val passcode = if (passcodeRequired) state.newId(3) else null
        passcode?.let { settings.put("passcode", it) }
        // Graph's short join link, /meet/<join meeting id>?p=<passcode>: the app names a Teams
        // meeting in its invites by the link's last path segment (IncomingMeetingMessage).
        val meeting = JSONObject()
            .put("id", id)
            .put("joinWebUrl", "https://teams.microsoft.com/meet/$joinMeetingId" + (passcode?.let { "?p=$it" } ?: ""))
            .put("startDateTime", request.getString("startDateTime"))
            .put("subject", request.getString("subject"))
            .put("joinMeetingIdSettings", settings)
        own[id] = meeting
        return Reply(201, JSON, meeting.toString())
    }

    /** Graph's error body. */
    private fun error(status: Int, code: String, message: String) =
        Reply(status, JSON, JSONObject().put("error", JSONObject().put("code", code).put("message", message)).toString())
}

// Stands in for the CommPortal / EAS account server: login (number or email + password, SSO
// access token, remember-me token), validatePat, session<id>/token, data.js (service indications,
// GET and POST), line/action.js (MakeCall, EndCall, SingleStepTransferCall), events.js (CurrentCalls: the
// line's calls, the SIP stand-in's included; each data.js change taken, under its data type), logout,
// message files (voicemail.wav, videomessage.mp4, fax.pdf) and the voicemail upload, passwordreset
// and line/logupload. Written from the app's requests (max/CommPortalSession and its handlers).
package stubs.server

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject

object CommPortalRoutes {
    private const val FORM = "text/plain; charset=utf-8"
    private const val JSON = "application/json; charset=utf-8"

    fun isCommPortalSegment(s: String): Boolean =
        s == "login" || s == "validatePat" || s == "passwordreset" || s == "line" || s.startsWith("session")

    fun route(state: ServerState, call: Call): Reply = synchronized(state) {
        val head = call.segments[0]
        when {
            head == "login" -> login(state, call)
            head == "validatePat" -> validatePat(state, call)
            head == "passwordreset" -> passwordReset(state, call)
            head == "line" && call.segments.getOrNull(1) == "logupload" -> logUpload(state, call)
            head.startsWith("session") -> {
                val session = state.sessions[head.removePrefix("session")]
                    ?: return@synchronized error(401, "sessionExpired")
                sessionRoute(state, session, call, call.segments.drop(1)).also { (state as Object).notifyAll() }
            }
            else -> Reply(404, FORM, "")
        }
    }

    /** Errors go back as a form body, "error=<name>", which BaseRequestHandler maps. */
    private fun error(status: Int, name: String) = Reply(status, FORM, "error=$name")

    private fun login(state: ServerState, call: Call): Reply {
        val version = call.param("ContextInfo")?.substringAfter("version=", "")
        if (version != null && compareVersions(version, state.config.optString("minClientVersion", "0")) < 0) {
            return error(403, "applicationVersionTooOld")
        }
        val account: Account = when {
            call.param("Password") != null -> {
                val account = state.account(call.param("DirectoryNumber")) ?: return error(403, "authenticationFailed")
                if (account.blocked) return error(403, "accountBlocked")
                if (account.failedLogins >= state.config.optInt("retryLimit", 5)) return error(403, "retryLimitExceeded")
                if (account.password != call.param("Password")) {
                    account.failedLogins++
                    return error(403, "authenticationFailed")
                }
                account
            }
            call.param("AccessToken") != null -> {
                val token = call.param("AccessToken")
                state.accounts.firstOrNull { a -> a.json.optJSONArray("accessTokens")?.let { t -> (0 until t.length()).any { t.getString(it) == token } } == true }
                    ?: return error(403, "authenticationFailed")
            }
            call.param("Encrypted") != null ->
                state.account(state.tokens[call.param("Encrypted")]) ?: return error(403, "expiredToken")
            else -> return error(400, "invalidParameters")
        }
        if (account.blocked) return error(403, "accountBlocked")
        account.failedLogins = 0
        val session = Session(state.newId(16), account, state.newId(16))
        state.sessions[session.id] = session
        return Reply(200, FORM, "session=${session.id}&DirectoryNumber=${account.number}",
            mapOf("Set-Cookie" to "CPSCookie=${session.cookie}; Path=/; HttpOnly"))
    }

    private fun validatePat(state: ServerState, call: Call): Reply {
        val number = state.tokens[call.param("Encrypted")]
        val account = state.account(call.param("DirectoryNumber"))
        return if (number != null && account != null && account.number == number && !account.blocked) Reply(200, FORM, "")
        else error(403, "authenticationFailed")
    }

    private fun passwordReset(state: ServerState, call: Call): Reply {
        val account = state.account(call.param("sub")) ?: return Reply(404, FORM, "")
        if (account.email.isEmpty()) return Reply(409, FORM, "")
        state.resetRequests += account.number
        println("Server stand-in: password reset email for ${account.number} to ${account.email} (login ${call.param("loginUrl")})")
        return Reply(200, FORM, "")
    }

    private fun logUpload(state: ServerState, call: Call): Reply {
        val name = call.query["filename"] ?: return error(400, "invalidParameters")
        state.logUploads[name] = call.body
        return Reply(200, FORM, "")
    }

    private fun sessionRoute(state: ServerState, session: Session, call: Call, rest: List<String>): Reply {
        val name = rest.joinToString("/")
        return when {
            name == "token" -> {
                JSONObject().put("token", JSONObject().put("Encrypted", state.newToken(session.account)))
                    .let { Reply(200, JSON, it.toString()) }
            }
            name == "data.js" || name == "data" -> if (call.method == "POST") postData(session, call) else getData(state, session, call)
            name == "line/action.js" -> action(session, call)
            name == "line/logupload" -> logUpload(state, call)
            name.endsWith("/events.js") && name.startsWith("line") ->
                if (name.contains("/call")) events(state, session, call, session.events) else events(state, session, call, session.lineEvents)
            name == "logout" -> {
                state.sessions.remove(session.id)
                Reply(200, FORM, "")
            }
            name == "voicemail.wav" && call.method == "POST" -> upload(session, call)
            name in listOf("voicemail.wav", "videomessage.mp4", "fax.pdf") -> messageFile(session, call, name)
            else -> Reply(404, FORM, "")
        }
    }

    /** Names in a data= list, split at the commas outside brackets; each may carry "(...)" or "?..." parameters. */
    private fun dataNames(data: String): List<String> {
        val names = ArrayList<String>()
        var depth = 0
        val current = StringBuilder()
        for (c in data) {
            when (c) {
                '(', '[', '{' -> depth++
                ')', ']', '}' -> depth--
            }
            if (c == ',' && depth == 0) {
                names += current.toString(); current.setLength(0)
            } else current.append(c)
        }
        if (current.isNotEmpty()) names += current.toString()
        return names.map { it.trim() }.filter { it.isNotEmpty() }
    }

    private fun getData(state: ServerState, session: Session, call: Call): Reply {
        val account = session.account
        val items = JSONArray()
        for (full in dataNames(call.query["data"] ?: "")) {
            val type = full.substringBefore('(').substringBefore('?')
            val identity = JSONObject().put("line", account.number)
            val item = JSONObject().put("dataType", type).put("objectIdentity", identity)
            when {
                type == "Meta_Subscriber_MetaSphere_VoicemailMessages" || type == "SubscriberAllMessages" -> {
                    val trash = full.contains("Trash")
                    identity.put("folder", if (trash) "Trash" else "Inbox")
                    item.put("data", messagesIn(account, if (trash) "Trash" else "Inbox"))
                    forwardErrors.remove(session.id)?.let { item.put("updateErrors", it) }
                }
                type == HuntGroupRoutes.MEMBERSHIPS -> item.put("data", HuntGroupRoutes.memberships(state, account))
                type == HuntGroupRoutes.MEMBERS -> HuntGroupRoutes.groupParam(full).let { identity.put("mlhg", it); item.put("data", HuntGroupRoutes.members(state, account, it)) }
                // The password's change date, which the app ages against the class of service's MaxPasswordAge.
                type == "Msph_Subscriber_BaseInformation" && account.passwordChanged != null ->
                    item.put("data", JSONObject(account.data.optJSONObject(type)?.toString() ?: "{}").put("PasswordChangedDate", isoTime(account, account.passwordChanged!!)))
                account.data.has(type) -> item.put("data", account.data.get(type))
                state.config.optJSONObject("public")?.has(type) == true -> item.put("data", state.config.getJSONObject("public").get(type))
                // Service data that the line has no settings for yet comes back empty.
                else -> item.put("data", JSONObject())
            }
            items.put(item)
        }
        return Reply(200, JSON, JSONObject().put("data", items).toString())
    }

    private fun messagesIn(account: Account, folder: String): JSONArray {
        val out = JSONArray()
        val all = account.messages
        for (i in 0 until all.length()) {
            val m = all.getJSONObject(i)
            if (m.optString("Folder", "Inbox") == folder) out.put(JSONObject(m.toString()).put("Received", commPortalTime(account, m.optString("Received"))))
        }
        return out
    }

    /** [instant] as the password change date is written: ISO 8601 with milliseconds and the offset, in the line's time zone. */
    private fun isoTime(account: Account, instant: java.time.Instant): String {
        val zone = java.time.ZoneId.of(account.data.optJSONObject("SubscriberAccountSettings")?.optString("Timezone", "UTC") ?: "UTC")
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(zone).format(instant)
    }

    /** A stored ISO instant as CommPortal writes times: "yyyy.MM.dd HH:mm:ss" in the line's time zone. */
    private fun commPortalTime(account: Account, iso: String): String {
        val zone = java.time.ZoneId.of(account.data.optJSONObject("SubscriberAccountSettings")?.optString("Timezone", "UTC") ?: "UTC")
        return java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss").withZone(zone).format(java.time.Instant.parse(iso))
    }

    private fun postData(session: Session, call: Call): Reply {
        val account = session.account
        val items = JSONObject(String(call.body)).getJSONArray("data")
        val errors = JSONArray()
        val replies = JSONArray()
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val type = item.getString("dataType")
            val value = item.get("data")
            val firstError = errors.length()
            when (type) {
                "Meta_Subscriber_MetaSphere_MessageSecurity" -> {
                    val change = value as JSONObject
                    val old = change.optString("OldPassword", change.optString("CurrentPassword"))
                    val new = change.optString("NewPassword", change.optString("Password"))
                    if (old.isNotEmpty() && old != account.password) errors.put(JSONObject().put("type", "inconsistentValue").put("field", "OldPassword").put("dataType", type))
                    else if (new.isNotEmpty()) {
                        account.password = new
                        account.passwordChanged = java.time.Instant.now()
                        // A new password is no longer aged.
                        account.data.optJSONObject("Msph_Subscriber_BaseInformation")?.put("IsPasswordAged", false)
                    }
                    merge(account.data, type, JSONObject(change.toString()).apply { remove("OldPassword"); remove("NewPassword"); remove("CurrentPassword"); remove("Password") })
                }
                "Meta_Subscriber_MetaSphere_VoicemailMessages" -> updateMessages(account, value)
                "Meta_Subscriber_MetaSphere_MessageToSend" -> sendMessage(session, value as JSONObject)
                HuntGroupRoutes.MEMBERS -> HuntGroupRoutes.save(ServerStandIn.state, account, item.optJSONObject("objectIdentity"), value as JSONObject, errors)
                "SubscriberAllMessagesToDelete", "SubscriberAllMessagesToDelete?folder=Trash", "SubscriberAllMessagesToUndelete",
                "SubscriberAllMessagesToMarkAsRead", "SubscriberAllMessagesToMarkAsUnread" ->
                    moveMessages(account, type, value as JSONArray)
                "Contacts" -> saveContacts(account, value as JSONObject)
                // A line can't forward its calls to itself: the switch refuses that number.
                "SubscriberUncondCallForw" -> if ((value as JSONObject).optString("Number").filter(Char::isDigit).endsWith(account.number)) errors.put(JSONObject().put("type", "invalidParameters").put("field", "Number").put("dataType", type)) else merge(account.data, type, value)
                // One additional identity of the line (objectIdentity "identity"): its fields change in the identities list.
                "Meta_SubscriberAdditionalIdentity_BaseInformation" -> account.data.optJSONObject("Meta_Subscriber_AdditionalIdentitiesList")?.optJSONArray("AdditionalIdentity")
                    ?.let { l -> (0 until l.length()).map { l.getJSONObject(it) }.firstOrNull { it.optString("Identity") == item.optJSONObject("objectIdentity")?.optString("identity") } }
                    ?.let { id -> merge(JSONObject().put("id", id), "id", value) }
                    ?: errors.put(JSONObject().put("type", "noSuchObject").put("field", "identity").put("dataType", type))
                else -> merge(account.data, type, value)
            }
            // One reply object per update, carrying that update's own errors, if any (the app reads data[0]; an
            // "errors" list there, even empty, is a failed update to its SI client).
            val own = JSONArray()
            for (k in firstError until errors.length()) own.put(errors.get(k))
            replies.put(JSONObject().put("dataType", type).apply { if (own.length() > 0) put("errors", own) })
            // A change taken is announced on the line's Comet channel under its data type (a poll hears only the names it
            // subscribed to, e.g. the call manager's SubscriberUncondCallForw, SubscriberDoNotDisturb, SubscriberFMFM).
            if (own.length() == 0) lineEvent(account, type)
        }
        // A refused update asked with returnerrorsnow=true comes back at once as a 400 carrying each update's errors, whoever
        // posts it (both clients post the same path, query and JSON form): CommPortalSession's post handlers read the 400 as
        // a failure (BadRequestHandler), the SI client as a ServerError(400). A read's errors come back in a 200 (getData).
        val refusedNow = errors.length() > 0 && call.query["returnerrorsnow"] == "true"
        return Reply(if (refusedNow) 400 else 200, JSON, JSONObject().put("data", replies).put("errors", errors).toString())
    }

    /** Posted contacts: with "_Action" "delete" those with the UIDs go; others replace the one with their UID or are added. */
    private fun saveContacts(account: Account, posted: JSONObject) {
        val held = account.data.optJSONObject("Contacts")?.optJSONArray("Contact") ?: JSONArray()
        val sent = posted.optJSONArray("Contact") ?: JSONArray()
        val uids = (0 until sent.length()).map { sent.getJSONObject(it).optString("UID") }.toSet()
        val kept = JSONArray()
        for (i in 0 until held.length()) if (held.getJSONObject(i).optString("UID") !in uids) kept.put(held.get(i))
        if (posted.optString("_Action") != "delete") for (i in 0 until sent.length())
            kept.put(sent.getJSONObject(i).let { c -> if (c.optString("UID").isEmpty()) c.put("UID", "cp-" + java.util.UUID.randomUUID()) else c })
        account.data.put("Contacts", JSONObject().put("Contact", kept))
    }

    /** An object is merged key by key into what the line holds (a field posted as {"_": value} as its value); anything else replaces it. */
    private fun merge(data: JSONObject, type: String, value: Any) {
        val held = data.optJSONObject(type)
        fun plain(v: Any) = if (v is JSONObject && v.length() == 1 && v.has("_")) v.get("_") else v
        if (value is JSONObject && held != null) value.keys().forEach { held.put(it, plain(value.get(it))) } else data.put(type, value)
    }

    /** Changes to messages by Id: read state, folder (Trash), or "Deleted" to remove. */
    private fun updateMessages(account: Account, value: Any) {
        val changes = when (value) {
            is JSONArray -> value
            is JSONObject -> value.optJSONArray("Messages") ?: value.optJSONArray("Voicemails") ?: JSONArray().put(value)
            else -> JSONArray()
        }
        val all = account.messages
        for (c in 0 until changes.length()) {
            val change = changes.getJSONObject(c)
            for (i in all.length() - 1 downTo 0) {
                val m = all.getJSONObject(i)
                if (m.optString("Id") != change.optString("Id")) continue
                if (change.optBoolean("Deleted")) all.remove(i) else change.keys().forEach { m.put(it, change.get(it)) }
            }
        }
    }

    /** Message ids deleted to the trash, deleted from the trash for good, restored from it to the inbox, or marked (un)read. */
    private fun moveMessages(account: Account, type: String, ids: JSONArray) {
        val wanted = (0 until ids.length()).map { ids.getString(it) }.toSet()
        val all = account.messages
        for (i in all.length() - 1 downTo 0) {
            val m = all.getJSONObject(i)
            if (m.optString("Id") !in wanted) continue
            when {
                type.endsWith("?folder=Trash") -> all.remove(i)
                type.endsWith("Undelete") -> m.put("Folder", "Inbox")
                type.endsWith("MarkAsRead") -> m.put("Read", true)
                type.endsWith("MarkAsUnread") -> m.put("Read", false)
                else -> m.put("Folder", "Trash")
            }
        }
    }

    /**
     * A forward's recipients that have no line, by session: the forward itself is taken, and the session's next
     * voicemail list read carries them as update errors on DestinationNumbers (the app reads them there, after the
     * forward, and names those recipients as not reached).
     */
    private val forwardErrors = HashMap<String, JSONArray>()

    /** Forwards an uploaded recording (or an existing message) to each recipient's inbox. */
    private fun sendMessage(session: Session, value: JSONObject) {
        val sender = session.account
        val recipients = value.optJSONArray("DestinationNumbers") ?: value.optJSONArray("Recipients") ?: value.optJSONArray("To") ?: JSONArray()
        for (r in 0 until recipients.length()) {
            val to = recipients.get(r).let { if (it is JSONObject) it.optString("Number", it.optString("Address")) else it.toString() }
            // The app puts the sender's area code (its PPS username's first three digits) before a
            // 7-digit number (5555551002 for 5551002): such a number is the local line of its last seven.
            val area = sender.number.take(3)
            val target = ServerStandIn.state.account(if (to.length == 10 && to.startsWith(area)) to.substring(3) else to)
            if (target == null) {
                forwardErrors.getOrPut(session.id) { JSONArray() }
                    .put(JSONObject().put("type", "noSuchObject").put("field", "DestinationNumbers[$r]").put("resultDetail", to)); continue
            }
            val id = (target.messages.length() + 1).toString() + "-" + ServerStandIn.state.newId(2)
            target.messages.put(JSONObject().put("Id", id).put("Type", "Voice").put("From", sender.number)
                .put("Name", sender.json.optString("name")).put("Received", java.time.Instant.now().toString())
                .put("Duration", value.optInt("Duration", 0)).put("Read", false).put("Urgent", value.optBoolean("Urgent"))
                .put("Private", value.optBoolean("Private")).put("Folder", "Inbox")
                .put("ForwardedId", value.optString("Id", value.optString("MessageId"))).put("Upload", value.optString("AudioFileName")))
        }
    }

    private fun action(session: Session, call: Call): Reply {
        val request = JSONObject(call.query["request"] ?: return error(400, "invalidParameters"))
        val account = session.account
        val cos = account.data.optJSONObject("ClassOfService") ?: JSONObject()
        fun errorValue(operation: String) = Reply(200, JSON, JSONObject().put("objectType", "ErrorValue").put("operation", operation).toString())
        fun validNumber(n: String) = n.isNotEmpty() && n.all { it.isDigit() || it in "+*#" }
        return when (request.optString("objectType")) {
            "MakeCall" -> {
                val calling = request.optString("callingDevice")
                val called = request.optString("calledDirectoryNumber")
                when {
                    !cos.optBoolean("ClickToDialAllowed") -> errorValue("serviceNotSupported")
                    !validNumber(calling) -> errorValue("invalidCallingNumber")
                    !validNumber(called) -> errorValue("invalidCalledNumber")
                    else -> {
                        val id = ServerStandIn.state.newId(6)
                        account.calls[id] = JSONObject().put("callID", id).put("callingDevice", calling).put("called", called)
                            .put("callState", "ringing").put("callerNumber", called)
                        currentCallsChanged(account)
                        session.events += JSONObject().put("eventType", "CallingPhoneRinging")
                            .put("data", JSONObject().put("callID", id).put("ringingDevice", JSONObject().put("deviceIdentifier", calling)))
                        Reply(200, JSON, JSONObject().put("objectType", "MakeCallResponse")
                            .put("callingDevice", JSONObject().put("callID", id).put("deviceID", calling)).toString())
                    }
                }
            }
            "EndCall" -> {
                val id = request.optJSONObject("connectionToBeCleared")?.optString("callID")
                if (id == null || account.calls.remove(id) == null) errorValue("noSuchCall")
                else {
                    currentCallsChanged(account)
                    session.events += JSONObject().put("eventType", "CallEnded").put("data", JSONObject().put("callID", id).put("cause", "normal"))
                    Reply(200, JSON, JSONObject().put("objectType", "EndCallResponse").toString())
                }
            }
            "SingleStepTransferCall" -> {
                val target = request.optString("transferredTo")
                val id = request.optJSONObject("activeCall")?.optString("callID")
                when {
                    !cos.optBoolean("IctAllowed") -> errorValue("serviceNotSupported")
                    id == null || id !in account.calls -> errorValue("noSuchCall")
                    !validNumber(target) -> errorValue("invalidCalledNumber")
                    request.optJSONObject("extensions")?.optJSONObject("privateData")?.optJSONObject("private")
                        ?.optString("targetAlertInfo").orEmpty().contains("id=!") -> {
                        // A push ("id=!<device>": every device of the line but that one): the line's other device takes
                        // the call, which stays among its calls, and the switch ends the leg on that device (the app's SIP call).
                        account.calls[id]!!.put("callState", "connected").put("transferredTo", target).put("elsewhere", true)
                        account.transferred[id] = account.calls[id]!!
                        currentCallsChanged(account)
                        toSip("HANGUP $id")
                        Reply(200, JSON, JSONObject().put("objectType", "SingleStepTransferCallResponse").toString())
                    }
                    else -> {
                        // The call leaves the line's other device and is offered to the SIP client of [target].
                        val moved = account.calls.remove(id)!!
                        currentCallsChanged(account)
                        val domain = ServerStandIn.state.config.optString("sipDomain", "localhost")
                        moved.put("transferredTo", target).put("sipOffer", toSip("INCOMING sip:${moved.optString("callerNumber")}@$domain $id"))
                        account.transferred[id] = moved
                        Reply(200, JSON, JSONObject().put("objectType", "SingleStepTransferCallResponse").toString())
                    }
                }
            }
            else -> errorValue("invalidParameters")
        }
    }

    /**
     * Comet poll: waits up to timeout seconds (at most 25) for events in [queue]. Subscription
     * events go only to the names the poll asks for (events=...).
     */
    private fun events(state: ServerState, session: Session, call: Call, queue: ArrayList<JSONObject>): Reply {
        val timeoutMillis = (call.query["timeout"]?.toLongOrNull() ?: 0L).coerceIn(0, 25) * 1000
        val until = System.currentTimeMillis() + timeoutMillis
        val wanted = call.query["events"]?.split(',')
        queue.removeAll { it.has("subscription") && wanted != null && it.getString("subscription") !in wanted }
        val lock = state as Object
        while (queue.isEmpty() && System.currentTimeMillis() < until && state.sessions.containsKey(session.id)) {
            lock.wait(200)
            queue.removeAll { it.has("subscription") && wanted != null && it.getString("subscription") !in wanted }
        }
        val out = JSONArray()
        for (e in queue) out.put(e.put("timestamp", System.currentTimeMillis()))
        queue.clear()
        return Reply(200, JSON, JSONObject().put("events", out).toString())
    }

    /** The line's calls as the switch sees them, to each of the line's sessions (CurrentCalls). */
    private fun currentCallsChanged(account: Account) {
        val calls = JSONArray()
        for (c in account.calls.values) {
            calls.put(JSONObject().put("callID", c.getString("callID")).put("callState", c.optString("callState", "ringing"))
                .put("callType", "normal").put("callerNumber", c.optString("callerNumber"))
                .apply { for (key in listOf("Diversion_1", "Diversion_2", "additionalNumber", "callOnAdditionalNumber")) putOpt(key, c.opt(key)) })
        }
        lineEvent(account, "CurrentCalls", JSONObject().put("calls", calls))
    }

    /** An event on each of [account]'s sessions' line channel (a Comet poll hears only the names it subscribed to). */
    private fun lineEvent(account: Account, subscription: String, data: JSONObject = JSONObject()) {
        for (s in ServerStandIn.state.sessions.values) {
            if (s.account === account) s.lineEvents += JSONObject().put("subscription", subscription).put("data", data)
        }
        (ServerStandIn.state as Object).notifyAll()
    }

    /**
     * The SIP stand-in's report of each call that ends ("ENDED <incoming 0|1> <seconds connected, -1 if never> <uri>"):
     * the switch logs it in the call lists (dialled, answered or missed) of the line whose SIP settings were fetched last.
     */
    fun logEndedCalls(socket: java.net.DatagramSocket) = Thread({
        val buf = ByteArray(1024)
        while (true) {
            val packet = java.net.DatagramPacket(buf, buf.size)
            socket.receive(packet)
            val parts = String(packet.data, 0, packet.length).split(' ', limit = 4)
            if (parts.size == 4 && parts[0] == "CALL") sipCallState(parts[1].toIntOrNull() ?: continue, parts[2], parts[3].split(' '))
            if (parts.size < 4 || parts[0] != "ENDED") continue
            val seconds = parts[2].toLongOrNull() ?: -1
            val kind = if (parts[1] == "0") "DialedCalls" else if (seconds < 0) "MissedCalls" else "AnsweredCalls"
            synchronized(ServerStandIn.state) {
                val account = ServerStandIn.state.sipLine
                val lists = account?.data?.optJSONObject("Meta_Subscriber_CallLists")
                if (account != null && lists != null) {
                    val zone = java.time.ZoneId.of(account.data.optJSONObject("SubscriberAccountSettings")?.optString("Timezone", "UTC") ?: "UTC")
                    val length = maxOf(seconds, 0)
                    val started = java.time.Instant.now().minusSeconds(length)
                    val list = lists.optJSONObject(kind) ?: JSONObject().also { lists.put(kind, it) }
                    (list.optJSONArray("Call") ?: JSONArray().also { list.put("Call", it) }).put(JSONObject()
                        .put("DirectoryNumber", parts[3].substringAfter(':').substringBefore('@')).put("Name", "")
                        .put("DateTime", java.time.format.DateTimeFormatter.ofPattern("dd MMM yy HH:mm:ss", java.util.Locale.US).withZone(zone).format(started))
                        .put("Duration", "%02d:%02d:%02d".format(length / 3600, length / 60 % 60, length % 60))
                        .put("MessageUID", "sip-" + ServerStandIn.state.newId(6)))
                }
            }
        }
    }, "sip-call-log").apply { isDaemon = true; start() }

    /**
     * The SIP stand-in's report of a call's state ("CALL <PJSIP state> <SIP call id> <uri> [<latest diversion uri>
     * <first diversion uri>]", [uris] the last three): the switch keeps the calls of the line whose SIP settings were
     * fetched last among its current calls, under their SIP call id (a call that the switch offered, a pulled one, keeps
     * the switch's id): ringing until answered, connected (held too), gone at 6; a diverted one with the latest
     * diversion as Diversion_1 and, when it differs, the first as Diversion_2.
     */
    private fun sipCallState(sipState: Int, id: String, uris: List<String>) = synchronized(ServerStandIn.state) {
        val account = ServerStandIn.state.sipLine ?: return@synchronized
        // A call pushed to another device: its SIP leg here no longer is the call.
        if (account.calls[id]?.optBoolean("elsewhere") == true) return@synchronized
        if (sipState == 6) account.calls.remove(id)
        else account.calls[id] = JSONObject().put("callID", id).put("callState", if (sipState >= 4) "connected" else "ringing")
            .put("callerNumber", uris[0].substringAfter(':').substringBefore('@')).putOpt("Diversion_1", uris.getOrNull(1))
            .putOpt("Diversion_2", uris.getOrNull(2)?.takeIf { it != uris[1] })
        currentCallsChanged(account)
    }

    /** One line to the SIP stand-in's control port; returns its reply. */
    private fun toSip(command: String): String = java.net.DatagramSocket().use { socket ->
        socket.soTimeout = 2000
        val port = System.getenv("PJSUA_STANDIN_PORT")?.toIntOrNull() ?: 15060
        val line = command.toByteArray()
        socket.send(java.net.DatagramPacket(line, line.size, java.net.InetAddress.getLoopbackAddress(), port))
        val reply = java.net.DatagramPacket(ByteArray(512), 512)
        try { socket.receive(reply); String(reply.data, 0, reply.length) } catch (e: java.net.SocketTimeoutException) { "no reply" }
    }

    /**
     * The network's side (as the SIP stand-in's INCOMING): another device of [number]'s line (a
     * desk phone) is in a call with [party], in [callState] ("ringing", "connected"), or the call
     * has ended ("disconnected"). A call diverted to the line carries [diversion], the diverting
     * party's SIP URI (Diversion_1); one to the line's [additionalNumber] says so, and whether it
     * is on that number ([callOnAdditionalNumber]). Returns the call's id.
     */
    @JvmStatic
    fun callOnLine(number: String, party: String, callState: String, callId: String? = null, diversion: String? = null,
                   additionalNumber: String? = null, callOnAdditionalNumber: Boolean = false): String = synchronized(ServerStandIn.state) {
        val account = ServerStandIn.state.account(number) ?: error("No line $number")
        val id = callId ?: ServerStandIn.state.newId(6)
        if (callState == "disconnected") account.calls.remove(id)
        else account.calls[id] = JSONObject().put("callID", id).put("callState", callState).put("callerNumber", party).putOpt("Diversion_1", diversion)
            .apply { if (additionalNumber != null) put("additionalNumber", additionalNumber).put("callOnAdditionalNumber", callOnAdditionalNumber) }
        currentCallsChanged(account)
        id
    }

    /** The network's side: a voicemail from [from] reaches [number]'s inbox; the line's Comet polls hear of it (SubscriberVMMessageCounts). */
    @JvmStatic
    fun newVoicemail(number: String, from: String): String = synchronized(ServerStandIn.state) {
        val account = ServerStandIn.state.account(number) ?: error("No line $number")
        val id = System.currentTimeMillis().toString()
        account.messages.put(JSONObject().put("Id", id).put("Type", "Voice").put("From", from).put("Received", java.time.Instant.now().toString())
            .put("Duration", 3000).put("Read", false).put("Urgent", false).put("Private", false).put("Folder", "Inbox"))
        lineEvent(account, "SubscriberVMMessageCounts")
        id
    }

    private fun upload(session: Session, call: Call): Reply {
        val name = call.query["filename"] ?: return error(400, "invalidParameters")
        val type = call.exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"')
        session.account.uploads[name] = if (boundary.isEmpty()) call.body else firstPart(call.body, boundary)
        return Reply(200, JSON, JSONObject().put("filename", name).put("size", session.account.uploads[name]!!.size).toString())
    }

    /** The content of the first part of a multipart body. */
    private fun firstPart(body: ByteArray, boundary: String): ByteArray {
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 } ?: return body
        val end = text.indexOf("\r\n--$boundary", start + 4).takeIf { it >= 0 } ?: body.size
        return body.copyOfRange(start + 4, end)
    }

    private fun messageFile(session: Session, call: Call, name: String): Reply {
        val id = call.query["id"]
        val folder = call.query["folder"] ?: "Inbox"
        val all = session.account.messages
        val message = (0 until all.length()).map { all.getJSONObject(it) }
            .firstOrNull { it.optString("Id") == id && it.optString("Folder", "Inbox") == folder }
            ?: return error(404, "noSuchObject")
        if (call.query["markAsRead"] != "false") message.put("Read", true)
        val upload = session.account.uploads[message.optString("Upload")] ?: ServerStandIn.state.accounts
            .firstNotNullOfOrNull { it.uploads[message.optString("Upload")] }
        return when (name) {
            "fax.pdf" -> Reply(200, "application/pdf", pdf(message.optInt("Pages", 1)))
            "videomessage.mp4" -> Reply(200, "video/mp4", upload ?: ByteArray(0))
            else -> Reply(200, "audio/wav", upload ?: wav(message.optInt("Duration", 1000)))
        }
    }

    /** A silent 8 kHz mu-law (format 7, 8-bit) mono WAV of the message's length (ms), as CommPortal serves voicemail. */
    private fun wav(millis: Int): ByteArray {
        val samples = 8 * millis.coerceAtLeast(0)
        val buf = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVE".toByteArray())
        buf.put("fmt ".toByteArray()).putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        buf.put("data".toByteArray()).putInt(samples)
        // 0xFF is mu-law silence.
        repeat(samples) { buf.put(0xFF.toByte()) }
        return buf.array()
    }

    /** A PDF with the fax's number of blank pages. */
    private fun pdf(pages: Int): ByteArray {
        val n = pages.coerceAtLeast(1)
        val objects = ArrayList<String>()
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Kids [" + (0 until n).joinToString(" ") { "${3 + it} 0 R" } + "] /Count $n >>"
        repeat(n) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >>" }
        val out = ByteArrayOutputStream()
        out.write("%PDF-1.4\n".toByteArray())
        val offsets = objects.mapIndexed { i, o -> out.size().also { out.write("${i + 1} 0 obj\n$o\nendobj\n".toByteArray()) } }
        val xref = out.size()
        out.write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        out.write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }

    /** Dotted versions compared part by part as numbers: "1.10" is above "1.9". */
    fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}

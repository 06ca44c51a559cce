// Stands in for the service provider's servers that the app talks to over HTTP: the CommPortal /
// EAS account server (CommPortalRoutes.kt), the PPS provisioning server and the CDAP branding
// directory (ProvisioningRoutes.kt), and Microsoft Graph for Teams meetings (GraphRoutes.kt). One
// HTTPS server on 127.0.0.1:8480 (the BRAND_* resources and graph_base_url point there; the app asks
// for https) with a key that build/prepare.py makes (target/standin-tls); its state (accounts,
// sessions, settings, messages) is loaded from data.json.
//
// Start: ServerStandIn.start() (the start and the tests do this), or standalone:
//   java -cp target/test-classes:$(cat target/cp.txt) stubs.server.ServerStandIn [port] [data.json]
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

/** One subscriber's line, as the data file holds it, plus what the server keeps for it. */
class Account(val json: JSONObject) {
    val number: String get() = json.getString("number")
    val email: String get() = json.optString("email")
    var password: String
        get() = json.getString("password")
        set(value) { json.put("password", value) }
    val blocked: Boolean get() = json.optBoolean("blocked")
    /** The password's last change: "passwordChangedDaysAgo" days before the stand-in started, then each change. */
    var passwordChanged: java.time.Instant? = if (json.has("passwordChangedDaysAgo")) java.time.Instant.now().minus(java.time.Duration.ofDays(json.getLong("passwordChangedDaysAgo"))) else null
    var failedLogins = 0
    val data: JSONObject get() = json.optJSONObject("data") ?: JSONObject().also { json.put("data", it) }
    val messages: JSONArray get() = json.optJSONArray("messages") ?: JSONArray().also { json.put("messages", it) }
    val uploads = HashMap<String, ByteArray>()
    val calls = LinkedHashMap<String, JSONObject>()
    /** Calls moved to this device by a single step transfer (call pull), by call id. */
    val transferred = LinkedHashMap<String, JSONObject>()

    /** Numbers are compared by their digits; an email address by its lower case. */
    fun matches(name: String): Boolean {
        val digits = name.filter { it.isDigit() }
        return (digits.isNotEmpty() && digits == number.filter { it.isDigit() } && !name.contains('@')) ||
            (email.isNotEmpty() && email.equals(name.trim(), ignoreCase = true))
    }
}

class Session(val id: String, val account: Account, val cookie: String) {
    /** Click-to-dial call events, for line<DN>/call<id>/events.js. */
    val events = ArrayList<JSONObject>()
    /** Subscription events (CurrentCalls ...), for line<DN>/events.js. */
    val lineEvents = ArrayList<JSONObject>()
}

/** The server's state, loaded once from the data file. All access holds its monitor. */
class ServerState(val config: JSONObject) {
    val accounts = config.getJSONArray("accounts").let { a -> (0 until a.length()).map { Account(a.getJSONObject(it)) } }
    val sessions = HashMap<String, Session>()
    /** Remember-me tokens handed out by session<id>/token, to the number they log in. */
    val tokens = HashMap<String, String>()
    val resetRequests = ArrayList<String>()
    val logUploads = LinkedHashMap<String, ByteArray>()
    /** The events of the in-house analytics posts ({"environment":{...},"events":[...]}), in order. */
    val analyticsEvents = ArrayList<JSONObject>()
    private val random = SecureRandom()

    fun account(name: String?): Account? = name?.let { n -> accounts.firstOrNull { it.matches(n) } }

    /** The line whose SIP settings (PPS) were fetched last: the SIP stand-in's calls are its calls. */
    var sipLine: Account? = null

    fun newId(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    fun newToken(account: Account): String = newId(24).also { tokens[it] = account.number }
}

/** What a route answers: status, content type, body, extra headers. */
class Reply(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
    constructor(status: Int, type: String, text: String, headers: Map<String, String> = emptyMap()) :
        this(status, type, text.toByteArray(), headers)
}

/** A request as the routes read it: path segments after any customisation, query and form values. */
class Call(val exchange: HttpExchange, val segments: List<String>, val body: ByteArray) {
    val method: String = exchange.requestMethod
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)
    val form: Map<String, String> =
        if (exchange.requestHeaders.getFirst("Content-Type")?.contains("x-www-form-urlencoded", true) == true) parseForm(String(body)) else emptyMap()

    /** A value from the form, else from the query. */
    fun param(name: String): String? = form[name] ?: query[name]

    companion object {
        fun parseForm(text: String?): Map<String, String> =
            if (text.isNullOrEmpty()) emptyMap() else text.split('&').filter { it.isNotEmpty() }.associate {
                val parts = it.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }
    }
}

object ServerStandIn {
    const val PORT = 8480
    private var server: HttpsServer? = null
    lateinit var state: ServerState
        private set

    /** The data file: stubs/server/data.json from the project root. */
    fun defaultData(): File = File("stubs/server/data.json")

    /** The server's key, made by build/prepare.py. */
    private fun tls(): SSLContext {
        val keys = KeyStore.getInstance("PKCS12")
        File("target/standin-tls/server.p12").inputStream().use { keys.load(it, "standin".toCharArray()) }
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(keys, "standin".toCharArray())
        return SSLContext.getInstance("TLS").apply { init(factory.keyManagers, null, null) }
    }

    /**
     * Starts the server once per class loader. When the port is already taken by a stand-in started
     * elsewhere in this process (another Robolectric sandbox), that one serves and this returns false.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = PORT, data: File = defaultData()): Boolean {
        if (server != null) return true
        state = ServerState(JSONObject(data.readText()))
        val http = try {
            HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        } catch (e: BindException) {
            return false
        }
        http.httpsConfigurator = HttpsConfigurator(tls())
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "server-stand-in").apply { isDaemon = true } }
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        // The SIP stand-in's ended calls, which the switch logs in the line's call lists.
        try {
            CommPortalRoutes.logEndedCalls(java.net.DatagramSocket(InetSocketAddress("127.0.0.1", (System.getenv("PJSUA_STANDIN_PORT")?.toIntOrNull() ?: 15060) + 1)))
        } catch (e: java.net.SocketException) {
        }
        return true
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes()
            val segments = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
            route(Call(exchange, segments, body))
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, "text/plain", "error=${e.javaClass.simpleName}")
        }
        for ((k, v) in reply.headers) exchange.responseHeaders.add(k, v)
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    private fun route(call: Call): Reply {
        val first = call.segments.firstOrNull() ?: return Reply(404, "text/plain", "")
        return when (first) {
            "pps" -> ProvisioningRoutes.pps(state, call)
            "cdap" -> ProvisioningRoutes.cdap(state, call)
            "graph" -> GraphRoutes.route(state, call)
            "analytics" -> synchronized(state) {
                JSONObject(String(call.body)).optJSONArray("events")?.let { e -> (0 until e.length()).forEach { state.analyticsEvents += e.getJSONObject(it) } }
                Reply(200, "application/json", "{}")
            }
            else -> {
                // CommPortal paths may carry the customisation segment ("/cust/login"): skip it.
                val start = call.segments.indexOfFirst { CommPortalRoutes.isCommPortalSegment(it) }
                if (start < 0) Reply(404, "text/plain", "")
                else CommPortalRoutes.route(state, Call(call.exchange, call.segments.drop(start), call.body))
            }
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.getOrNull(0)?.toInt() ?: PORT
        val data = args.getOrNull(1)?.let(::File) ?: defaultData()
        check(start(port, data)) { "Port $port is in use" }
        println("Server stand-in on https://127.0.0.1:$port (data ${data.path})")
        Thread.currentThread().join()
    }
}

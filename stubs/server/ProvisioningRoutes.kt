// Stands in for the PPS phone-provisioning server (/pps: SIP and IM provisioning XML for a line,
// asked for with DirectoryNumber + the Encrypted remember-me token; read by max/PpsConfigReader)
// and the CDAP branding directory (/cdap/poll and /cdap/branding; read by max/CdapVersionRequester
// and max/BrandingZipInstaller).
package stubs.server

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject

object ProvisioningRoutes {

    fun pps(state: ServerState, call: Call): Reply = synchronized(state) {
        val account = state.account(call.param("DirectoryNumber"))
        val tokenNumber = state.tokens[call.param("Encrypted")]
        val xml = if (account == null || tokenNumber != account.number || account.blocked) {
            "<phoneConfig configRetrievalSucceeded=\"false\"><reason>AuthFailed</reason></phoneConfig>"
        } else {
            val c = state.config
            state.sipLine = account
            val base = "https://" + call.exchange.localAddress.let { "${it.hostString}:${it.port}" } + "/pps"
            """
            <phoneConfig configRetrievalSucceeded="true">
              <provisioning><refreshURL>${esc(base)}</refreshURL><refreshTimeValue>24:00:00</refreshTimeValue></provisioning>
              <network>
                <domain>${esc(c.optString("sipDomain", "localhost"))}</domain>
                <username>${esc(account.number)}</username>
                <sipPassword>${esc(account.json.optString("sipPassword"))}</sipPassword>
                <outboundProxy>${esc(c.optString("outboundProxy"))}</outboundProxy>
                <sipTransport>${esc(c.optString("sipTransport", "UDP"))}</sipTransport>
                <regRefresh>${c.optInt("regRefresh", 300)}</regRefresh>
                <addSecurityXHeaders>false</addSecurityXHeaders>
              </network>
              <user>
                <imServices>
                  <imDomain>${esc(c.optString("imDomain", "localhost"))}</imDomain>
                  <imProvisioningMethod>${esc(account.json.optString("imProvisioning", "Manual"))}</imProvisioningMethod>
                  <imEnforceDomain>false</imEnforceDomain>
                </imServices>
                <callServices>
                  <allowCellVoip>true</allowCellVoip>
                  <sendDeclineOnCallRejection>true</sendDeclineOnCallRejection>
                  <numbersRequiringLocationInfo>911</numbersRequiringLocationInfo>
                  ${account.json.optString("callRedirection").takeIf { it.isNotEmpty() }?.let { "<displayCallRedirection>true</displayCallRedirection><useLatestRedirection>${it == "latest"}</useLatestRedirection>" } ?: ""}
                </callServices>
                ${account.json.optString("crmUrl").takeIf { it.isNotEmpty() }?.let { "<ucIntegration><crmService id=\"crm\"><name>CRM</name><url>${esc(it)}</url></crmService></ucIntegration>" } ?: ""}
              </user>
              <media>
                <enableAudioSRTP>false</enableAudioSRTP>
                <codecListWifi><codecListAudio><codec priority="1">G711u</codec><codec priority="2">G711a</codec></codecListAudio></codecListWifi>
                <codecListCell><codecListAudio><codec priority="1">G711u</codec><codec priority="2">G711a</codec></codecListAudio></codecListCell>
              </media>
            </phoneConfig>
            """.trimIndent()
        }
        Reply(200, "text/xml; charset=utf-8", xml)
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    fun cdap(state: ServerState, call: Call): Reply = synchronized(state) {
        val cdap = state.config.getJSONObject("cdap")
        val op = call.segments.getOrNull(1)
        val json = "application/json; charset=utf-8"
        if (call.query["passkey"] != cdap.optString("passkey")) return@synchronized Reply(403, json, JSONObject().put("error", "bad passkey").toString())
        val id = call.query["id"]
        val providers = cdap.optJSONArray("providers")
        if (id != null && providers != null && (0 until providers.length()).none { providers.getString(it) == id }) {
            return@synchronized Reply(200, json, JSONObject().put("error", "id not found").toString())
        }
        when (op) {
            "poll" -> Reply(200, json, JSONObject().put("rev", cdap.getInt("rev")).toString())
            "branding" -> Reply(200, "application/zip", brandingZip(cdap))
            else -> Reply(404, json, "{}")
        }
    }

    /** branding.txt (urls, name, switches, the carrier EULA/privacy revisions) and the mandatory unavailable-default.txt, zipped. */
    private fun brandingZip(cdap: JSONObject): ByteArray {
        val base = "https://127.0.0.1:${ServerStandIn.PORT}"
        val urls = JSONObject()
        for ((key, path) in listOf("access" to "/", "provisioning" to "/pps", "status" to "/status", "upgrade" to "/upgrade")) {
            urls.put("$key-default", JSONObject().put("url", base + path))
        }
        val branding = JSONObject().put("rev", cdap.getInt("rev")).put("urls", urls)
            .put("name", JSONObject().put("default", cdap.optString("name")))
            .put("switches", cdap.optJSONObject("switches") ?: JSONObject())
            .put("eularev", cdap.getInt("eularev")).put("privacyStatementRev", cdap.getInt("privacyStatementRev"))
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("branding.txt")); zip.write(branding.toString().toByteArray()); zip.closeEntry()
            zip.putNextEntry(ZipEntry("unavailable-default.txt")); zip.write(cdap.optString("unavailableText").toByteArray()); zip.closeEntry()
        }
        return out.toByteArray()
    }
}

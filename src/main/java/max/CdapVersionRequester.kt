/*
 * Polls the CDAP service for the current branding revision, installs newer branding when needed,
 * and copies the branding files on disk into preferences. run first asks the server for its
 * revision, but only when the user has logged in, and compares it with the stored revision. It
 * logs analytics about the comparison and may call BrandingZipInstaller. Then writeCdapBranding
 * reads cdap-branding.txt and the per-case text files into preferences. Every error is mapped to a
 * ConnectionResult, and run always ends by broadcasting that result.
 */
package max

import android.content.Context
import android.content.Intent
import android.util.Log
import com.cysadex.engine.EngineHost
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import java.util.HashSet
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * failureCallback is disposed only when the server rejects the provider ID. forceRefresh forces an
 * install only when it is true; null acts like false.
 */
class CdapVersionRequester(
    context: Context,
    httpClient: HttpClient,
    broadcaster: LocalBroadcastManager,
    store: ToggleStore,
    val legalDocuments: LegalDocumentsManager,
    fileReader: FileReader,
    val failureCallback: Disposable?,
    contactsRepository: AppScope,
    val analyticsHolder: AnalyticsHolder,
    val eventBus: EngineHost,
    val forceRefresh: Boolean?
) : ApiRequestBuilder(context, httpClient, broadcaster, store, contactsRepository),
    KoinComponent {
    companion object {
        /**
         * This logs run's normal progress, while its error branches log through
         * ApiRequestBuilder.LOG.
         */
        val LOG = Logger2(CdapVersionRequester::class.java)

        // Preference keys that are written from the CDAP branding
        val BRANDING_KEYS = arrayOf(
            "com.cysadex.cp.DTAC_16383.AccessUrl",
            "com.cysadex.cp.DTAC_16383.CreateAccountUrl",
            "com.cysadex.cp.DTAC_16383.ForgottenDetailsUrl",
            "com.cysadex.cp.DTAC_16383.SPName",
            "com.cysadex.cp.DTAC_16383.StatusUrl",
            "com.cysadex.cp.DTAC_16383.UnavailableText",
            "com.cysadex.cp.DTAC_16383.UpgradeUrl",
            "com.cysadex.cp.DTAC_16383.ProvisioningUrl",
            "com.cysadex.cp.DTAC_16383.EmergencyLocInstructionsText"
        )

        /**
         * Only the exact error "id not found" becomes a CdapServerException. Any other error value
         * falls through to getInt("rev"), which throws JSONException when "rev" is absent.
         */
        @Throws(CdapServerException::class, JSONException::class)
        fun parseBrandingRevision(responseBody: String): Int {
            val json = JSONObject(responseBody)
            // Look for an error indicating that the service provider ID was not found
            if (json.has("error")) {
                val error = json.getString("error")
                if ("id not found" == error) {
                    throw CdapServerException(error)
                }
            }
            return json.getInt("rev")
        }
    }

    override fun getPath(): String = "poll"

    /**
     * Removes all keys / vals from user prefs that have a key with the specified prefix
     */
    fun clearKeysWithPrefix(prefix: String) {
        // Keys are read from the default prefs but removed through an editor of getPrefs(false).
        // The match is case-sensitive. The removal is applied at once, separately from any editor
        // a caller holds open.
        val editor = settings.getPrefs(false).edit()
        val keys = settings.getDefaultPrefs().all.keys
        for (key in keys) {
            if (key.startsWith(prefix, false)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    suspend fun run() {
        // This only leaves SuccessResult inside the outer catch below, so the change-logging
        // branches always report success.
        var failureReason: ConnectionFailureReason = ConnectionFailureReason.SuccessResult.INSTANCE
        var cdapResult = ConnectionResult.CDAP_BRANDING_SUCCESS
        val analyticsLogger = analyticsHolder.tracker
        try {
            // Grab the current and latest CDAP revisions
            val clientRevision =
                settings.getInt("com.cysadex.cp.DTAC_16383.BrandingRevision", -1)
            var serverRevision = 0

            // If we are logged in then we can retrieve the latest branding revision
            // by querying the CDAP polling API.
            val hasLoggedIn =
                AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.HasLoggedIn", false)
            if (hasLoggedIn) {
                // The network call runs on the IO dispatcher, and run resumes on the caller's
                // context afterwards.
                val response: String = withContext(dispatchers.io) { sendRequest() }
                try {
                    serverRevision = parseBrandingRevision(response)
                } catch (e: CdapServerException) {
                    // After this, serverRevision stays 0 and run carries on. The outer
                    // CdapServerException branch is not reached from here.
                    settings.removeKey("com.cysadex.cp.DTAC_16383.ServiceProviderID", false)
                    // Log that the server has informed us that our provider is invalid
                    UpdateCheckTracker.logUpdateCheck(
                        analyticsLogger,
                        ConnectionFailureReason.PrefixedFailure(
                            SyncFailureReason.INVALID_SERVICE_PROVIDER_ID,
                        ),
                        false
                    )
                    failureCallback?.dispose()
                }
            }

            // When logged in with existing branding, record whether the server has new data.
            val checkForChanges = hasLoggedIn && clientRevision > 0
            // Example: with server 5 and client 3, a change is logged as true. With server 3 and
            // client 3, it is logged as false.
            val newDataExists = serverRevision > clientRevision
            if (checkForChanges && newDataExists) {
                LOG.log(Log.INFO, "Logged in and new CDAP info, server=$serverRevision, client=$clientRevision")
                AnalyticsLogger.logChange(
                    get<AnalyticsLogger>(),
                    "CDAP checking data",
                    "Data changed",
                    true
                )
                UpdateCheckTracker.logUpdateCheck(analyticsLogger, failureReason, true)
            } else if (checkForChanges) {
                LOG.log(Log.INFO, "Logged in but no new info, server=$serverRevision, client=$clientRevision")
                AnalyticsLogger.logChange(
                    get<AnalyticsLogger>(),
                    "CDAP checking data",
                    "Data changed",
                    false
                )
                UpdateCheckTracker.logUpdateCheck(analyticsLogger, failureReason, false)
            }
            // When the user is not logged in, the branding is always installed. With server 3,
            // client 3 and forceRefresh null, no install happens.
            if (!hasLoggedIn || serverRevision > clientRevision || forceRefresh == true) {
                LOG.log(
                    Log.INFO,
                    "Retrieve new branding from CDAP server, server=" + serverRevision
                            + ", client=" + clientRevision
                )
                // Install the new branding
                val installer: BrandingZipInstaller = get { parametersOf(context) }
                installer.installNewBranding()
            } else {
                LOG.log(
                    Log.INFO,
                    "Revision has not increased since last CDAP branding so no need to get branding, server="
                            + serverRevision + ", client=" + clientRevision
                )
            }

            try {
                // This runs whether or not an install happened. If the user is not logged in,
                // serverRevision is still 0, and 0 is the value stored as BrandingRevision.
                writeCdapBranding(serverRevision)
                get<AppLog>()
                settings.putLong("com.cysadex.cp.DTAC_16383.LastCDAPUpdateTime", System.currentTimeMillis())
                LOG.log(Log.INFO, "Successfully retrieved CDAP branding")
                cdapResult = ConnectionResult.CDAP_BRANDING_SUCCESS
            } catch (e: IOException) {
                // Indicate failure if writing to the disk goes wrong.
                LOG.log(Log.WARN, "Caught IOException trying to write CDAP files to disk")
                // This path does not reach the outer catch, so no update-check failure is logged
                // for it. It only changes the broadcast result.
                cdapResult = ConnectionResult.CDAP_DISK_WRITE_ERROR
            }
        } catch (e: Exception) {
            // UnknownHostException is a subclass of IOException, so it must be tested first.
            // Otherwise it would be reported as a connection error.
            if (e is UnknownHostException) {
                ApiRequestBuilder.LOG.error("Unknown host when to connect to CDAP server", e)
                cdapResult = ConnectionResult.CDAP_UNKNOWN_HOST
            } else if (e is IOException) {
                ApiRequestBuilder.LOG.error("Connection error attempting to connect to CDAP server", e)
                cdapResult = ConnectionResult.CDAP_CONNECTION_ERROR
            } else if (e is JSONException) {
                ApiRequestBuilder.LOG.error("JSONException in data from CDAP server", e)
                cdapResult = ConnectionResult.CDAP_JSON_ERROR
            } else if (e is CdapServerException) {
                ApiRequestBuilder.LOG.warn("CDAP server error")
                cdapResult = ConnectionResult.CDAP_SERVER_ERROR
            } else {
                ApiRequestBuilder.LOG.error("Unexpected exception getting CDAP config", e)
                cdapResult = ConnectionResult.CDAP_UNEXPECTED_ERROR
            }
            // Each result is converted to the failure reason that is sent to logUpdateCheck just
            // below.
            when (cdapResult) {
                ConnectionResult.CDAP_BRANDING_SUCCESS,
                ConnectionResult.CDAP_BRANDING_NO_DATA -> {
                    failureReason = ConnectionFailureReason.SuccessResult.INSTANCE
                }

                ConnectionResult.CDAP_UNKNOWN_HOST -> {
                    failureReason = ConnectionFailureReason.PrefixedFailure(
                        SyncFailureReason.UNKNOWN_HOST
                    )
                }

                ConnectionResult.CDAP_CONNECTION_ERROR -> {
                    failureReason = ConnectionFailureReason.NetworkErrorFailure.INSTANCE
                }

                ConnectionResult.CDAP_JSON_ERROR -> {
                    failureReason = ConnectionFailureReason.PrefixedFailure(
                        SyncFailureReason.JSON_PROBLEM
                    )
                }

                ConnectionResult.CDAP_SERVER_ERROR -> {
                    failureReason = ConnectionFailureReason.ServerErrorFailure.INSTANCE
                }

                ConnectionResult.CDAP_DISK_WRITE_ERROR -> {
                    failureReason = ConnectionFailureReason.PrefixedFailure(
                        SyncFailureReason.DISK_WRITE_FAILED
                    )
                }

                ConnectionResult.CDAP_UNEXPECTED_ERROR -> {
                    failureReason = ConnectionFailureReason.GenericFailure.INSTANCE
                }
            }
            UpdateCheckTracker.logUpdateCheck(analyticsLogger, failureReason, false)
        }

        // This is sent on every path, success or failure. Receivers get the enum's ordinal, so
        // changing the order of ConnectionResult changes what they decode.
        val branding = Intent("com.cysadex.cp.DTAC_16383.CdapRequestComplete")
        branding.putExtra("CdapResult", cdapResult.ordinal)
        broadcaster.sendBroadcast(branding)
    }

    /**
     * Writes given latestCdapRevision to preferences. Updates URLs, service provider name and other
     * settings in user preferences with the CDAP branding.
     * @param latestCdapRevision The CDAP revision to write
     * @throws IOException If a branding file cannot be read
     * @throws JSONException If a required value is missing from the branding JSON
     */
    @Throws(IOException::class, JSONException::class)
    fun writeCdapBranding(latestCdapRevision: Int) {
        val filesDir = context.filesDir

        // Read branding.txt so that its values can be written into the preferences
        val cdapBrandingFile = "$filesDir/cdap-branding.txt"
        // A missing or unreadable file throws IOException. Invalid JSON throws JSONException. Both
        // leave run with an error result.
        val brandingPrefs = JSONObject(FileReader.readFile(File(cdapBrandingFile)))

        var defaultExists: Boolean
        // Track which keys had data in so that anything else can be removed at the end
        val brandingKeysToKeep = HashSet<String>()
        // Nothing from this editor is saved until apply at the end. Any exception before that
        // point discards the revision and every pending branding value.
        val prefs = settings.getPrefs(false)
        val editor = prefs.edit()
        val secureEditor = settings.getPrefs(true).edit()

        // Always update the branding revision in prefs
        editor.putInt("com.cysadex.cp.DTAC_16383.BrandingRevision", latestCdapRevision)

        // Write URLs, iterating through the URL types for consistent ordering
        val urls = brandingPrefs.getJSONObject("urls")
        if (urls != null) {
            // BRANDING_KEYS has 9 entries, so the range is 1..6. That covers the six URL types and
            // excludes SPName, UnavailableText and EmergencyLocInstructionsText.
            for (i in 1..BRANDING_KEYS.size - 3) {
                defaultExists = false
                val brandingKey: String = when (i) {
                    1 -> "access"
                    2 -> "createAccount"
                    3 -> "forgottenDetails"
                    4 -> "status"
                    5 -> "upgrade"
                    6 -> "provisioning"
                    else -> throw NullPointerException()
                }
                val keyWithoutTypes: String = when (i) {
                    1 -> "com.cysadex.cp.DTAC_16383.AccessUrl"
                    2 -> "com.cysadex.cp.DTAC_16383.CreateAccountUrl"
                    3 -> "com.cysadex.cp.DTAC_16383.ForgottenDetailsUrl"
                    4 -> "com.cysadex.cp.DTAC_16383.StatusUrl"
                    5 -> "com.cysadex.cp.DTAC_16383.UpgradeUrl"
                    6 -> "com.cysadex.cp.DTAC_16383.ProvisioningUrl"
                    else -> throw NullPointerException()
                }

                // Iterate through each of the keys in the branding JSON and put them in the settings
                for (key in urls.keys()) {
                    // Matching is by prefix, so every JSON key that begins with the type name,
                    // such as "access-default", is handled under that type.
                    if (key != null && key.startsWith(brandingKey, false)) {
                        // Keys have the form "<type>-<suffix>", e.g. "access-default"
                        val key2 = key.substring(key.indexOf('-') + 1, key.length)
                        if (key == "$brandingKey-default") {
                            defaultExists = true
                        }
                        val url = urls.getJSONObject(key).getString("url")
                        try {
                            // This parses only to validate the URL. toHttpUrl throws
                            // IllegalArgumentException for values that are not http or https URLs.
                            url.toHttpUrl()
                            // Old entries for this type are cleared right away. The new value is
                            // written later, when editor.apply runs, so it is not lost to the
                            // clear.
                            clearKeysWithPrefix(keyWithoutTypes)
                            editor.putString("$keyWithoutTypes.$key2", url)
                            // Marking the prefix as kept stops the sweep at the end from deleting
                            // the values that were just stored.
                            brandingKeysToKeep.add(keyWithoutTypes)
                        } catch (ex: IllegalArgumentException) {
                            val error = "Malformed $brandingKey URL retrieved from CDAP server" +
                                    " - was $url"
                            val error1 = JSONException(error)
                            // Only a bad access URL aborts the whole write. Bad URLs of other
                            // types are logged and skipped.
                            if ("access" == brandingKey) {
                                throw error1
                            }
                            LOG.error("Invalid URL retrieved from CDAP", error1)
                        }
                    }
                }
                // A missing default is fatal only for the access type. The other five types just
                // log an error.
                if (!defaultExists) {
                    val error = "Unable to find a default $brandingKey URL in branding.txt"
                    val error2 = JSONException(error)
                    if ("access" == brandingKey) {
                        throw error2
                    }
                    LOG.error("No default URL retrieved from CDAP", error2)
                }
            }
        }

        // Write Service Provider name
        val brandingName = brandingPrefs.getJSONObject("name")
        if (brandingName != null) {
            defaultExists = false
            val names = brandingName.keys()
            while (names.hasNext()) {
                val key = names.next()
                // A null key is skipped rather than written.
                if (key == null) {
                    LOG.log(Log.WARN, "Failed to retrieve service provider name, skip over the iteration")
                    continue
                }

                // Each name is stored as SPName.<key>. A missing "default" name is logged at the
                // end but does not stop the write.
                if ("default" == key) {
                    defaultExists = true
                }
                editor.putString(
                    "com.cysadex.cp.DTAC_16383.SPName." + key,
                    brandingName.getString(key)
                )
                brandingKeysToKeep.add("com.cysadex.cp.DTAC_16383.SPName")
            }

            if (!defaultExists) {
                LOG.error(
                    "No default service provider name on CDAP",
                    JSONException("Unable to find a default name in branding.txt")
                )
            }
        }

        // Write a range of different branding settings
        val switches = brandingPrefs.optJSONObject("switches")
        // IMTLSDisabled is only honoured when "hidden" is true. Without it, TLS is recorded as
        // enabled whatever the switch says.
        val hidden = brandingPrefs.optBoolean("hidden")
        // When the switches object or a switch is missing, the defaults apply: VoIP and
        // dial-as-E.164 default to enabled, while password reset and follow-up email default to
        // disabled.
        val voipAllowed = switches?.optBoolean("voipAllowed", true) ?: true
        val status = if (voipAllowed) "enabled" else "disabled"
        LOG.log(Log.INFO, "VoIP $status in CDAP branding")
        editor.putBoolean("com.cysadex.cp.DTAC_16383.VoipAllowed", voipAllowed)
        val isIMTLSDisabled = if (hidden && switches != null) {
            switches.optBoolean("IMTLSDisabled")
        } else {
            false
        }
        val statusLabel = if (isIMTLSDisabled) {
            "disabled"
        } else {
            "enabled"
        }
        LOG.log(Log.INFO, "IM TLS $statusLabel in CDAP branding")
        editor.putBoolean("com.cysadex.cp.DTAC_16383.IMTLSDisabled", isIMTLSDisabled)

        val usingPasswordReset = switches?.optBoolean(
            "usingPasswordReset", false) ?: false
        val statusString = if (usingPasswordReset) {
            "enabled"
        } else {
            "disabled"
        }
        LOG.log(Log.INFO, "Password reset $statusString in CDAP branding")
        editor.putBoolean("com.cysadex.cp.DTAC_16383.UsingPasswordReset", usingPasswordReset)

        val canSendFollowUpEmailForErrorReports = switches?.optBoolean(
            "canSendFollowUpEmailForErrorReports", false) ?: false
        val currStatusString = if (canSendFollowUpEmailForErrorReports) {
            "enabled"
        } else {
            "disabled"
        }
        LOG.log(Log.INFO, "Send followup email for error report $currStatusString in CDAP branding")
        editor.putBoolean("com.cysadex.cp.DTAC_16383.CanSendFollowUpEmailForErrorReports",
            canSendFollowUpEmailForErrorReports)


        val isDialAsE164Enabled = switches?.optBoolean(
            "dial-as-e164", true) ?: true
        val statusDialAsE164 = if (isDialAsE164Enabled) {
            "enabled"
        } else {
            "disabled"
        }
        LOG.log(Log.INFO, "Dial as E.164 $statusDialAsE164 in CDAP branding")
        editor.putBoolean("com.cysadex.cp.DTAC_16383.dialAsE164", isDialAsE164Enabled)

        // Write error reporting email
        editor.putString(
            "com.cysadex.cp.DTAC_16383.ErrorReportEmail",
            brandingPrefs.optString("errorReportEmail")
        )

        // Write EULA Revision
        val newRevision = brandingPrefs.getInt("eularev")
        // These two revisions go through settings directly rather than through the editor, so they
        // are stored even if the write fails later.
        settings.putInt(newRevision, "com.cysadex.cp.DTAC_16383.EULARevision")

        val privacyStatementRev = brandingPrefs.optInt("privacyStatementRev", 0)
        settings.putInt(privacyStatementRev, "com.cysadex.cp.DTAC_16383.PrivacyStatementRevision")

        // Because of short-circuiting, checkCarrierPrivacy only runs when checkCarrierEula returns
        // false. Both checks run even when the feature flag is off.
        val legalUpdated = legalDocuments.checkCarrierEula() || legalDocuments.checkCarrierPrivacy()
        if (FeatureFlags.isLegalDocumentCheckEnabled() && legalUpdated) {
            eventBus.registerCallback(LogoutReason.LEGAL_DOCUMENT_UPDATED)
        }

        val brandingFileList = filesDir.list()
        if (brandingFileList != null) {
            for (i in brandingFileList.indices) {
                val brandingFile = brandingFileList[i]
                if (brandingFile.startsWith("cdap-unavailable-", false)) {
                    // "cdap-unavailable-" is 17 characters long, so this takes the text up to the
                    // first '.'. For example, "cdap-unavailable-x.txt" gives "x". A name with no
                    // '.' makes substring throw, which run reports as an unexpected error.
                    val error = brandingFile.substring(17, brandingFile.indexOf('.'))
                    val brandingFilePath = "$filesDir/$brandingFile"
                    editor.putString(
                        "com.cysadex.cp.DTAC_16383.UnavailableText." + error,
                        FileReader.readFile(File(brandingFilePath))
                    )
                }
                if (brandingFile.startsWith("cdap-emergencylocation-", false)) {
                    // "cdap-emergencylocation-" is 23 characters long. The suffix before the first
                    // '.' becomes the key suffix, handled the same way as the unavailable texts.
                    val acr = brandingFile.substring(23, brandingFile.indexOf('.'))
                    val brandingFilePath = "$filesDir/$brandingFile"
                    editor.putString(
                        "com.cysadex.cp.DTAC_16383.EmergencyLocInstructionsText.$acr",
                        FileReader.readFile(File(brandingFilePath))
                    )
                }
            }
        }
        // Any branding prefix that received no valid data is cleared. UnavailableText and
        // EmergencyLocInstructionsText are never marked as kept, so they are always cleared, and
        // the values queued above are then written back by editor.apply.
        for (key in BRANDING_KEYS) {
            if (!brandingKeysToKeep.contains(key)) {
                clearKeysWithPrefix(key)
            }
        }
        editor.apply()
        secureEditor.apply()
    }
}

package max

import android.util.Log
import com.cysadex.global.App
import com.cysadex.network.si.responses.SIResponseAllSIObjects

/**
 * Requests data.js for the given service and parses the service indication response.
 */
internal suspend fun fetchServiceIndication(service: CommPortalService, request: VersionedResponseType): Any {
    // Clients are refreshed first, so apiHolder below yields the current client.
    refreshClients(commPortalService = service)
    // Get data.js.
    val serviceName = request.serviceName
    val serviceVersion = request.resolve(service.serverInfo.apiVersions(), false)
    val version = serviceVersion.version
    // The service name is redacted before logging.
    CommPortalService.logger.log(Log.INFO, "getServiceIndication ${LogUtils.redact(serviceName)} CPurl=${service.getBaseUrl()} version=$version returnErrors=true data.js")
    var k: String
    val a = service.apiHolder.value
    App.logger
    // Afterwards the body is wrapped only when VOICEMAIL_KEYS has an entry for the simple name of
    // the response type's superclass. Otherwise it is parsed as returned.
    k = a.getSessionData(service.getSessionId(), "data.js", true, version.versionName, System.currentTimeMillis(), serviceName)

    // Wrap if needs be.
    k = CommPortalService.VOICEMAIL_KEYS.getOrDefault(serviceVersion.type.superclass.simpleName, null)
        ?.let { CommPortalService.wrapDataField(service, k, it) }
        ?: k

    // Parse.
    var json = k

    // Create the adapter for the response type parameterised by the service type.
    val moshi = service.sessionStore.adapterFor(ClassRefs2.parameterized(SIResponseAllSIObjects::class.java, serviceVersion.type))
    // The raw JSON is logged, then the same parse exception is rethrown to the caller.
    @Suppress("RethrowCaughtException", "TooGenericExceptionCaught")
    val data = try {
        moshi.fromJson(json)
    } catch (e: ParseException2) {
        // Output the JSON for debugging the parse exception.
        io.sentry.android.core.s0.g("Error parsing response: ", json, CommPortalService.logger)
        throw e
    }
    val errors = data.errors
    // A non-null errors field is turned into an SI result by toSiResult. Only an error-free
    // response becomes Result.Success.
    return when {
        errors != null -> {
            // Attempt to get the SI error out of the raw data,
            // and encapsulate the information for the client.
            service.toSiResult(errors)
        }
        else -> Result.Success(data)
    }
}

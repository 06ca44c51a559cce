package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects
import java.lang.reflect.Type

/**
 * Parse failures are logged with the raw response and rethrown. An error list in the response is
 * returned instead of Success.
 */
suspend fun CommPortalService.getServiceIndication(request: VersionedResponseType): ResultWrapper<SIResponseAllSIObjects> {
    refreshClients()

    val requestUrl = LogRedactor.redactUrl(request.serviceName)
    val requestEntry = request.findEntryAtOrBefore(settings.currentVersion(), false)
    val version = requestEntry.version.versionString
    log.log(4, "getServiceIndication $requestUrl CPurl=${baseUrl} version=${requestEntry.version} returnErrors=true data.js")
    val retryUrl = apiHolder.value
    var responseJson: String? = retryUrl.getSessionData(sessionId, "data.js", true, version, System.currentTimeMillis(), request.serviceName)
    // If the entry type's superclass has a voicemail key, the response is wrapped in a data field
    // under that key before parsing.
    voicemailKeys[requestEntry.type.superclass.simpleName]?.let { responseJson = responseJson.wrapInDataField(it) }

    // The adapter decodes SIResponseAllSIObjects with the chosen entry type as its type argument.
    val parameterizedType: Type = ClassLookup.newParameterizedType(SIResponseAllSIObjects::class.java, requestEntry.type)

    val jsonAdapter = sessionStore.adapter<SIResponseAllSIObjects>(parameterizedType)
    val result = try {
        jsonAdapter.fromJson(responseJson)
    } catch (e: JsonFormatException) {
        log.error("Error parsing response: $responseJson")
        throw e
    }
    result.errors?.let { errors ->
        return errors.toSiResult()
    }
    return ResultWrapper.Success(result)
}

/*
 * Fetches service indication objects for a versioned request and parses them into
 * SIResponseAllSIObjects. The request is first resolved against a version, which gives both the
 * version sent with the call and the element type used for parsing. A parse failure is logged and
 * rethrown, a reply with errors goes through toSiResult, and anything else becomes
 * ApiResult.Success. The extension function and the coroutine class follow the same steps.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects
import java.lang.reflect.Type
import max.ApiResult

suspend fun CommPortalService.getServiceIndication(request: VersionedResponseType): ApiResult<SIResponseAllSIObjects> {
    refreshClients()

    val requestUrl = LogRedactor.redactUrl(request.serviceName)
    val requestEntry = request.findEntryAtOrBefore(settings.currentVersion(), false)
    val version = requestEntry.version.versionString
    log.log(4, "getServiceIndication $requestUrl CPurl=${baseUrl} version=${requestEntry.version} returnErrors=true data.js")
    val retryUrl = apiHolder.value
    var responseJson: String? = retryUrl.getSessionData(sessionId, "data.js", true, version, System.currentTimeMillis(), request.serviceName)
    // The key is looked up by the simple name of the entry type's superclass. Responses without a
    // key are parsed exactly as returned.
    voicemailKeys[requestEntry.type.superclass.simpleName]?.let { responseJson = responseJson.wrapInDataField(it) }

    // Builds SIResponseAllSIObjects parameterized by the entry type, so the adapter knows which
    // class to create for each object.
    val parameterizedType: Type = ClassLookup.newParameterizedType(SIResponseAllSIObjects::class.java, requestEntry.type)

    val jsonAdapter = sessionStore.adapter<SIResponseAllSIObjects>(parameterizedType)
    val result = try {
        jsonAdapter.fromJson(responseJson)
    } catch (e: JsonFormatException) {
        log.error("Error parsing response: $responseJson")
        // The raw body is logged before rethrowing, so callers still receive the parse failure.
        throw e
    }
    result.errors?.let { errors ->
        return errors.toSiResult()
    }
    return ApiResult.Success(result)
}

/**
 * Here the query takes the place of the fixed "data.js" name, both in the log line and in the API
 * call.
 */
internal class GetServiceIndicationCoroutine(
    private val service: CommPortalService,
    private val request: ServiceIndicationRequest,
    private val query: String,
) {

    suspend fun invokeSuspend(): ApiResult<SIResponseAllSIObjects> {
        service.refreshClients()
        val type = request.type
        val resolved = request.resolve(service.serverInfo.version, false)
        val header = resolved.header
        CommPortalService.log.log(
            4,
            "getServiceIndication ${Redaction.redactUrl(type)} CPurl=${service.baseUrl} version=$header returnErrors=true $query",
        )
        var response: String = service.api.getServiceIndication(
            service.sessionId, query, true, header.version, System.currentTimeMillis(), type,
        )
        // Some response types carry their data under a wrapper key that has to be applied first
        val wrapperKey = CommPortalService.voicemailKeys.getOrDefault(resolved.type.superclass.simpleName, null)
        response = if (wrapperKey != null) {
            service.wrapDataField(response, wrapperKey)
        } else {
            response
        }
        val parameterizedType = TypeUtils.parameterizedType(SIResponseAllSIObjects::class.java, resolved.type)
        val adapter = service.jsonParser.adapter(parameterizedType)
        val objects = try {
            adapter.fromJson(response) as SIResponseAllSIObjects
        } catch (e: JsonParsingException) {
            io.sentry.android.core.s0.g("Error parsing response: ", response, CommPortalService.log)
            throw e
        }
        val errors = objects.errors
        // A non-null errors field takes priority over any parsed objects.
        if (errors != null) {
            return service.toSiResult(errors)
        }
        return ApiResult.Success(objects)
    }
}

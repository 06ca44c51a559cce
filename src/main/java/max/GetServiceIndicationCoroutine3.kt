/*
 * Performs one service-indication request against the CommPortal service. It refreshes the
 * service's clients, builds a versioned key for the request type, and fetches data.js through
 * getVoicemailData with the request name. When the response type's superclass is listed in
 * WRAPPED_TYPES, the payload is wrapped before parsing. The body is parsed as
 * SIResponseAllSIObjects parameterised by the request type. Server-reported errors come back
 * through toSiResult; otherwise the parsed object is returned as Success.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects

class GetServiceIndicationCoroutine3(
    private val service: CommPortalService,
    private val request: VersionedResponseType
) {

    suspend fun getServiceIndication(): ApiResult<*> {
        // Runs before api and sessionId are read below, so the request uses the refreshed clients.
        service.refreshClients()
        val name = request.name
        val requestData = request.toServiceKey(service.settings.currentVersion(), false)

        val version = requestData.version
        CommPortalService.LOG.log(4,
            "getServiceIndication ${LogRedactor.redactUrl(name)} CPurl=${service.baseUrl} version=$version returnErrors=true data.js")
        val apiPath = "data.js"
        val returnError = true
        val api = service.api
        val sessionId = service.sessionId
        val versionStr = version.value
        val datetime = System.currentTimeMillis()
        var data1 = api.getVoicemailData(
            sessionId,
            apiPath,
            returnError,
            versionStr,
            datetime,
            name
        )
        // The lookup key is the simple name of the response type's superclass. A type whose
        // superclass is not listed is parsed unwrapped.
        val wrapperName = CommPortalService.WRAPPED_TYPES[requestData.type.superclass.simpleName]
        data1 = if (wrapperName != null) service.wrapDataField(data1, wrapperName) else data1

        val returnClass = JsonTypes.parameterizedType(SIResponseAllSIObjects::class.java, requestData.type)
        val adapter = service.jsonParser.adapter(returnClass)
        val result = try {
            adapter.fromJson(data1) as SIResponseAllSIObjects
        } catch (e: ParseException) {
            io.sentry.android.core.s0.g("Error parsing response: ", data1, CommPortalService.LOG)
            // The raw payload is logged and the ParseException is rethrown, so parse failures
            // reach the caller as exceptions rather than as an ApiResult.
            throw e
        }
        val errors = result.errors
        if (errors != null) {
            return service.toSiResult(errors)
        }
        return ApiResult.Success(result)
    }
}

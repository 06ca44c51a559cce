/*
 * Performs one service-indication request. It refreshes clients, builds the request with the
 * current version and returnErrors set to false, and fetches data.js for the session. The JSON is
 * then parsed as SIResponseAllSIObjects, parameterized by the request's response class. Errors in
 * the parsed body become the service's error result; otherwise the parsed object is wrapped in
 * Success.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects

class ServiceIndicationFetcher4(
    private val service: CommPortalService,
    private val params: ServiceIndicationRequest
) {
    suspend operator fun invoke(): ApiResult<*> {
        service.refreshClients()
        val url = params.url
        val request = params.build(service.settings.currentVersion(), returnErrors = false)

        CommPortalService.logger.log(4, "getServiceIndication ${LogRedactor.redactUrl(url)} CPurl=${service.baseUrl} version=${request.version} returnErrors=false data.js")
        val sentAtTimeMillis = System.currentTimeMillis()
        val jsonResponse = service.api.getSessionData(
            service.sessionId, "data.js", false, request.version.versionString, sentAtTimeMillis, url)

        // When the superclass simple name of the response class appears in voicemailKeys, the JSON
        // is wrapped under that key before parsing.
        val wrapperKey = CommPortalService.voicemailKeys[request.responseClass.superclass.simpleName]
        val siResponseContent = if (wrapperKey != null) service.wrapDataField(jsonResponse, wrapperKey) else jsonResponse
        val responseParser = service.jsonParser.adapter(ClassLookup.parameterizedType(SIResponseAllSIObjects::class.java, request.responseClass))
        val siResponseAllSIObjects = try {
            responseParser.parse(siResponseContent) as SIResponseAllSIObjects
        } catch (e: ParseException3) {
            io.sentry.android.core.s0.g("Error parsing response: ", siResponseContent, CommPortalService.logger)
            throw e
        }
        if (siResponseAllSIObjects.errors != null) {
            return service.toSiResult(siResponseAllSIObjects.errors)
        }
        return ApiResult.Success(siResponseAllSIObjects)
    }
}

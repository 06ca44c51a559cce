/*
 * Fetches service indication data for a number by building a request spec from the service's
 * current settings, logging it with the number redacted, and calling the session's data.js
 * endpoint with errors returned. The raw response may be wrapped under a data key, then parsed
 * into SIResponseAllSIObjects parameterized by the spec's response class. Parsed errors become an
 * SIResult through toSiResult; otherwise the parsed objects are returned as a success.
 */
package max

import com.cysadex.global.App
import com.cysadex.network.si.responses.SIResponseAllSIObjects

class ServiceIndicationFetch(
    val service: CommPortalService,
    val request: ServiceIndicationRequest,
) {
    suspend fun run(): SIResult {
        CommPortalService.ensureInitialized(service)
        val number = request.number
        val spec = request.build(service.settings.current(), false)
        val version = spec.version
        val log = CommPortalService.log
        log.println(
            4,
            StringBuilders.of(
                "getServiceIndication ",
                LogRedactor.redactUrl(number),
                " CPurl=",
                service.getBaseUrl(),
                " version=",
            ).append(version).append(" returnErrors=true data.js").toString(),
        )
        // The ref holds the raw response first and is then replaced by the possibly wrapped body.
        val responseRef = Ref<String>()
        val api = service.apiHolder.getValue()
        val sessionId = service.getSessionId()
        val versionValue = version.value
        val appLogger = App.logger
        val currentTimeMillis = System.currentTimeMillis()
        val timestamp = currentTimeMillis
        var response: String = api.getSessionData(sessionId, "data.js", true, versionValue, timestamp, number) as String
        responseRef.value = response
        // The key is chosen by the simple name of the response class's superclass; with no entry,
        // the response is parsed unchanged.
        val dataKey = CommPortalService.voicemailKeys[spec.responseClass.superclass.simpleName]
        val body: String = if (dataKey != null) {
            CommPortalService.wrapDataField(service, response, dataKey)
        } else {
            response
        }
        responseRef.value = body
        val type = ClassRefs2.parameterized(SIResponseAllSIObjects::class.java, spec.responseClass)
        val adapter = service.sessionStore.adapter(type)
        val objects: SIResponseAllSIObjects
        try {
            // A parse failure is logged together with the body and then rethrown to the caller.
            objects = adapter.parse(body) as SIResponseAllSIObjects
        } catch (ex: ParseException3) {
            io.sentry.android.core.s0.g("Error parsing response: ", body, CommPortalService.log)
            throw ex
        }
        val errors = objects.errors
        // Non-null errors take precedence, so a response that carries both objects and errors
        // yields the error result.
        if (errors != null) {
            return CommPortalService.toSiResult(service, errors)
        }
        return ApiResult.Success(objects)
    }
}

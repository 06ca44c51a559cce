/*
 * Resolves a service indication request against the current settings, fetches data.js with the
 * resolved version, and may rewrite the body by the response class's superclass name. The body is
 * parsed as an SIResponseAllSIObjects typed by the response class; errors in it become an error
 * result, and otherwise the parsed response is returned as Success.
 */
package max

import android.util.Log
import com.cysadex.network.si.responses.SIResponseAllSIObjects

/**
 * Fetches data.js for the service indication request and parses it.
 *
 * @return The parsed response, or the result built from the errors it contains
 */
internal suspend fun CommPortalService.getServiceIndication(
    request: ServiceIndicationRequest<*>
): ApiResult<*> {
    prepareRequest()
    val name = request.name
    val resolved = request.resolve(settings.current(), true)
    val header = resolved.version
        .also {
            CommPortalService.LOG.log(
                Log.INFO,
                "getServiceIndication ${LogSanitizer.sanitize(name)} CPurl=${getBaseUrl()} version=${it} returnErrors=true data.js"
            )
        }
    var body = api.value.fetchData("data.js", true, header.versionParam, System.currentTimeMillis(), name)

    // A rewrite is applied only when responseRewrites has an entry for the superclass's simple
    // name; otherwise the body is left unchanged.
    body = CommPortalService.responseRewrites[resolved.responseClass.superclass.simpleName]
        ?.let { rewriteResponse(body, it) } ?: body

    val simpleSAX2ParseHandler = ClassLookup.parameterizedType(
        SIResponseAllSIObjects::class.java,
        resolved.responseClass
    )

    val parser = parserFactory.create(simpleSAX2ParseHandler)
    val responseData: SIResponseAllSIObjects = try {
        parser.parse(body) as SIResponseAllSIObjects
    } catch (e: ParseException3) {
        CommPortalService.LOG.logError("Error parsing response: $body")
        throw e
    }
    responseData.errors
        ?.let { return errorResult(it) }
    return ApiResult.Success(responseData)
}

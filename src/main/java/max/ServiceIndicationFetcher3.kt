/*
 * Fetches the service indication data from the portal, parses it and wraps the outcome in an
 * ApiResult. The request type is resolved against the current base URL to get the version to send
 * and the response class. When the response class's superclass name has an entry in
 * responseRewrites, the raw string is rewritten first. It is then parsed as SIResponseAllSIObjects
 * parameterized with that class. If the body contains errors, the service's error result is
 * returned instead of Success.
 */
package max

import android.util.Log
import com.cysadex.network.si.responses.SIResponseAllSIObjects

internal class ServiceIndicationFetcher3(
    private val service: CommPortalService,
    private val request: VersionedResponseType.BgDialingPlanType
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): Any? {
        service.refreshClients()

        val urlStr = request.url
        val responseType = request.resolveType(service.baseUrls.current(), false)

        val data = responseType.version
        CommPortalService.log.log(
            Log.INFO,
            "getServiceIndication ${LogRedactor.redactUrl(urlStr)} " +
                "CPurl=${service.baseUrl} " +
                "version=$data returnErrors=true data.js"
        )

        var res: String? = null

        res = service.apiHolder.value.getData(
            service.sessionId,
            "data.js",
            true,
            data.versionName,
            System.currentTimeMillis(),
            urlStr
        ) as String?

        CommPortalService.responseRewrites.getOrDefault(
            responseType.responseClass.superclass.simpleName,
            null
        )?.let { vCardUrl ->
            res = service.rewriteResponse(res!!, vCardUrl)
        }

        val responseSi = ClassLookup.parameterized(SIResponseAllSIObjects::class.java, responseType.responseClass)
        val parser = service.parsers.adapterFor(responseSi)
        val response: SIResponseAllSIObjects

        try {
            response = parser.parse(res!!) as SIResponseAllSIObjects
        } catch (e: ParseException3) {
            io.sentry.android.core.s0.g("Error parsing response: ", res, CommPortalService.log)
            // A parse failure is logged along with the raw body and then rethrown, not turned into
            // an error result.
            throw e
        }

        response.errors?.let { errors -> return CommPortalService.toErrorResult(service, errors) }

        return ApiResult.Success<Any>(response)
    }
}

/*
 * Fetches service indication data and turns it into an API result. fetch prepares the request and
 * gets the raw body. finish optionally rewrites that body, parses it with Moshi as
 * SIResponseAllSIObjects parameterized by the resolved response class, and maps reported errors to
 * an error result.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects
import com.squareup.moshi.Types

class ServiceIndicationFetcher2(
    private val service: CommPortalService,
    private val params: List<String>?,
    private val request: VersionedResponseType
) {

    suspend operator fun invoke(): Any? = fetch()

    private suspend fun fetch(): Any? {
        service.ensureReady()
        // With params ["a=1","b=2"] and path "x" this gives "x?a=1&b=2". A null list leaves the
        // bare path, and an empty list gives "x?".
        val urlParams2 = params?.let { request.path + "?" + it.joinToString("&") } ?: request.path
        val response = request.resolve(service.settings.current(), false)
        val version = response.version
        CommPortalService.logger.log(
            4,
            "getServiceIndication " + LogSanitizer.sanitize(urlParams2) + " CPurl=" + service.commPortalUrl() + " version=" + version + " returnErrors=true data.js"
        )
        val data = service.api
        val url = service.baseUrl()
        val policy = version.versionName
        val now = System.currentTimeMillis()
        val rawResult =
            data.getData(url, "data.js", true, policy, now, urlParams2)
        return finish(response, rawResult)
    }

    private fun finish(response: TypedServiceKey, result: String): Any? {
        // The body is adjusted first when the response type's superclass has an override registered
        val schema = CommPortalService.superclassOverrides.getOrDefault(response.responseClass.superclass.simpleName, null)
        val after = if (schema == null) {
            result
        } else {
            service.applyOverride(result, schema)
        }
        val type = Types.newParameterizedType(SIResponseAllSIObjects::class.java, response.responseClass)
        val adapter = service.moshi.adapter<SIResponseAllSIObjects>(type)
        val objects = try {
            adapter.fromJson(after) as SIResponseAllSIObjects
        } catch (e: i12) {
            CommPortalService.logger.e("Error parsing response: $after")
            throw e
        }
        val errors = objects.errors
        // A non-null errors field decides the outcome even when objects parsed, so the service's
        // error result is returned instead of Success.
        return if (errors != null) {
            service.errorResult(errors)
        } else {
            ApiResult.Success(objects)
        }
    }
}

/*
 * Builds the request body that fetches data.js for one service indication request, adjusts the
 * JSON when a fixup is registered for the response class's superclass name, and parses it into SI
 * objects. A parsed errors list goes to CommPortalService.handleErrors, whose result becomes the
 * block's value; otherwise the objects are wrapped in ApiResult.Success.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects

/**
 * Request body that CommPortalService.getServiceIndication runs: fetches data.js
 * for the request and parses it into SI objects.
 */
fun serviceIndicationBlock(
    service: CommPortalService,
    request: SiRequest.ServiceIndication
): suspend () -> Any? = {
    CommPortalService.beforeRequest(service)
    val requestName = request.name
    val responseType = request.resolveResponseType(service.settings.getServerVersion(), false)
    val version = responseType.version
    CommPortalService.LOG.log(
        4,
        "getServiceIndication ${LogSanitizer.sanitize(requestName)} CPurl=${service.getCommPortalUrl()} version=$version returnErrors=true data.js"
    )
    var json = service.siApi.value.getData(
        service.getBaseUrl(),
        "data.js",
        true,
        version.path,
        System.currentTimeMillis(),
        requestName
    ) as String

    // Some response types need their JSON adjusting before it can be parsed
    val fixup = CommPortalService.jsonFixups[responseType.responseClass.superclass.simpleName]
    json = if (fixup != null) CommPortalService.applyJsonFixup(service, json, fixup) else json

    val type = ResponseTypes.parameterized(SIResponseAllSIObjects::class.java, responseType.responseClass)
    val parser = service.parsers.parserFor(type)
    val objects = try {
        // The parser is chosen for SIResponseAllSIObjects parameterized by the resolved response
        // class.
        parser.parse(json) as SIResponseAllSIObjects
    } catch (e: ResponseParseException) {
        // The raw JSON is logged before the parse exception is rethrown to the caller.
        io.sentry.android.core.s0.g("Error parsing response: ", json, CommPortalService.LOG)
        throw e
    }

    val errors = objects.errors
    if (errors != null) {
        CommPortalService.handleErrors(service, errors)
    } else {
        ApiResult.Success(objects)
    }
}

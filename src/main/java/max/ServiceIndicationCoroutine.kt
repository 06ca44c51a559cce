/*
 * Fetches service-indication data. It prepares the service and resolves the request against the
 * current session to get a version, then loads data.js through the API. When one exists, mock data
 * keyed by the response type's superclass name replaces the fetched text. The text is then parsed,
 * and the result is either handleErrors' result for an error list or ApiResult.Success.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects
import io.sentry.android.core.s0

internal suspend fun serviceIndicationCoroutine(
    commPortalService: CommPortalService,
    request: ServiceIndicationRequest
): Any {
    commPortalService.prepare()
    val serviceIndicationUrl = request.url
    val sessionInfo = commPortalService.sessionStore.getSession()
    val response = request.resolve(sessionInfo, false)
    val sessionUrls = response.version

    val str = CommPortalService.LOG
    // The URL is passed through LogRedactor before being logged at level 4.
    str.log(4, "getServiceIndication " + LogRedactor.redactUrl(serviceIndicationUrl) + " CPurl=" + commPortalService.getBaseUrl() + " version=" + sessionUrls + " returnErrors=true data.js")

    val voicemailData = commPortalService.apiHolder.value.getVoicemailData(
        commPortalService.getSessionId(),
        "data.js",
        true,
        sessionUrls.value,
        System.currentTimeMillis(),
        serviceIndicationUrl
    )

    // The key is the simple name of response.type's superclass; with no entry, the fetched text is
    // used unchanged.
    val mockDataFile = CommPortalService.MOCK_DATA_FILES[response.type.superclass.simpleName]
    val str2 = if (mockDataFile != null) {
        commPortalService.applyMockData(voicemailData, mockDataFile)
    } else {
        voicemailData
    }

    val allSIObjects = ClassLookup.lookup(SIResponseAllSIObjects::class.java, response.type)

    val parser = commPortalService.parserFactory.getParser(allSIObjects)
    var parseResponse: SIResponseAllSIObjects
    try {
        parseResponse = parser.parse(str2) as SIResponseAllSIObjects
    } catch (e: ParseException3) {
        // The raw text is logged, then the same exception is rethrown.
        s0.g("Error parsing response: ", str2, CommPortalService.LOG)
        throw e
    }

    // Any non-null errors list, even an empty one, goes to handleErrors instead of producing
    // Success.
    parseResponse.errors?.let {
        return commPortalService.handleErrors(it)
    }

    return ApiResult.Success(parseResponse)
}

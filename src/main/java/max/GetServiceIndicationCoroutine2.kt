/*
 * Fetches the data.js session data for a service-indication request and turns it into an
 * ApiResult. It refreshes the clients and builds request data from the current settings. It then
 * fetches the raw JSON and wraps it under a key when the request class's superclass name has one.
 * Finally it parses the JSON with Moshi as SIResponseAllSIObjects parameterized by that class.
 * Parsed errors are mapped through toSiResult; otherwise the parsed object is returned as Success.
 */
package max

import com.cysadex.network.si.responses.SIResponseAllSIObjects
import com.squareup.moshi.Types

class GetServiceIndicationCoroutine2(
    val service: CommPortalService,
    val request: ServiceIndicationRequest,
) {
    suspend fun invoke(): ApiResult {
        service.refreshClients()
        val onDeviceProvisioning = request.type
        val data = request.forSettings(service.settings.getValues(), false)
        val cpVersion = data.version
        CommPortalService.LOG.i { "getServiceIndication ${onDeviceProvisioning.redactedName()} " +
                "CPurl=${service.getBaseUrl()} version=$cpVersion returnErrors=true data.js" }

        var responseData: String?
        responseData = service.apiHolder.value.getSessionData(service.getSessionId(), "data.js", true,
                cpVersion.version, System.currentTimeMillis(), onDeviceProvisioning)

        // Only request classes whose superclass simple name is a key in voicemailKeys get wrapped.
        val mandatoryDataKey = CommPortalService.voicemailKeys.getOrDefault(data.requestClass.superclass.simpleName, null)
        if (mandatoryDataKey != null) {
            responseData = service.wrapDataField(responseData, mandatoryDataKey)
        }

        val requestType = Types.newParameterizedType(SIResponseAllSIObjects::class.java, data.requestClass)
        val parser = service.moshi.adapter<SIResponseAllSIObjects>(requestType)
        val deserialized: SIResponseAllSIObjects
        try {
            // A JSON body that parses to null throws here because of !!.
            deserialized = parser.fromJson(responseData)!!
        } catch (e: i12) {
            CommPortalService.LOG.e { "Error parsing response: $responseData" }
            throw e
        }

        val error = deserialized.errors
        return if (error != null) {
            service.toSiResult(error)
        } else {
            ApiResult.Success(deserialized)
        }
    }
}

package max

import com.cysadex.network.si.responses.SIObjectIdentity
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * One SI update (a job for [CommPortalService.request]): [body] posted as [requestType]'s data for the object at [path], to [clientFilename]
 * under the session. With [isRetryInCaseOfServerIssuesEnabled], a server error (5xx) is retried once.
 */
class NetworkRequestImpl<T>(
    val requestType: VersionedResponseType<*>,
    val networkClient: CommPortalService,
    val body: T,
    val path: SIObjectIdentity?,
    val clientFilename: String,
    val isRetryInCaseOfServerIssuesEnabled: Boolean
) : suspend () -> ApiResult<*> {
    /** Posts this update as the job of a [CommPortalService.request]. */
    override suspend fun invoke(): ApiResult<*> = networkClient.postServiceIndication(this)

    /** {"data":[{"dataType":name,"objectIdentity":path,"data":body}]} */
    fun toJson(): String {
        val moshi = networkClient.sessionStore
        val item = JSONObject().put("dataType", requestType.name)
        if (path != null) {
            item.put("objectIdentity", JSONObject(moshi.adapter(SIObjectIdentity::class.java).toJson(path)))
        }
        if (body != null) {
            @Suppress("UNCHECKED_CAST")
            item.put("data", JSONObject(moshi.adapter(body.javaClass as Class<Any>).toJson(body)))
        }
        return JSONObject().put("data", JSONArray().put(item)).toString()
    }

    suspend fun send(sessionId: String, version: String): String {
        val api = networkClient.apiHolder.value
        return try {
            api.postSessionData(sessionId, clientFilename, true, version, toJson())
        } catch (e: HttpException) {
            if (!isRetryInCaseOfServerIssuesEnabled || e.code() < 500) throw e
            api.postSessionData(sessionId, clientFilename, true, version, toJson())
        }
    }
}

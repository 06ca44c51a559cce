/*
 * Sends service indication (SI) requests to CommPortal through Retrofit. getServiceIndication,
 * postServiceIndication and requestUnversioned pick the type's entry for the current API version
 * and call SiApi. parseSiResponse then turns the JSON reply into an ApiResult, and any error list
 * goes through toSiResult. request and performRequest only run a call when a session id exists.
 * They run it on the IO dispatcher and turn HttpException and IOException into errors. Retrofit
 * and SiApi are built lazily in RefreshableLazy holders, and refreshClients replaces both holders
 * when the stored server URL no longer matches Retrofit's base URL.
 */
package max

import com.cysadex.engine.MailboxManager
import com.cysadex.network.si.responses.SIBodyVoicemailToForward
import com.cysadex.network.si.responses.SIError
import com.cysadex.network.si.responses.SIResponseAllSIObjects
import com.cysadex.network.si.responses.SIResponseCommpDeviceList
import com.cysadex.network.si.responses.SIResponseVoicemailList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.HttpUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonDataException
import max.ApiResult

/**
 * Makes SI requests to CommPortal, such as forwarding voicemails.
 */
@Suppress("UNCHECKED_CAST")
class CommPortalService(
    network: ServiceEndpoint,
    private val engine: MailboxManager,
    private val subscriberInfo: BrandConfig,
    val settings: AccountConfig,
    val sessionStore: Moshi,
    httpClientFactory: HttpClientFactory,
    private val config: AppScope
) : PinningChecker(network) {
    /**
     * This is sent as the siVersion when uploadVoicemail posts a file.
     */
    val version: String = "7.4"
    val httpClient = httpClientFactory.create(true, 30000L, 30000L)

    /**
     * Retrofit instance, invalidated in [refreshClients] when the server URL changes.
     */
    @JvmField val retrofitHolder = RefreshableLazy(ActionRunner(this, 3) as () -> Retrofit)

    /**
     * A handle to the SI endpoint, invalidated together with [retrofitHolder].
     */
    val apiHolder = RefreshableLazy(FrontendInvoker(this, 0) as () -> SiApi)

    //- sendVoicemailToForward ---------------------------------------------------------------------

    /**
     * Forwards a voicemail, then requests the voicemail list and reports any update errors it carries.
     * Returns the forwarding [ApiResult.Success], or an [ApiResult.Error].
     */
    suspend fun sendVoicemailToForward(v: SIBodyVoicemailToForward.V1): ApiResult<*> {
        val forwardType = VersionedResponseType.VoicemailToSendType.INSTANCE
        // The forward goes through request, so with no session or an unsupported version it
        // returns an error and nothing is sent.
        val sendVoicemail = request(
            this,
            forwardType,
            false,
            NetworkRequestImpl(forwardType, this, v, null, "data.js", false)
        )
        // A failed forward returns at once, and the voicemail list is not requested.
        val sent = when (sendVoicemail) {
            is ApiResult.Success -> sendVoicemail
            is ApiResult.Error -> return sendVoicemail
        }

        val listType = VersionedResponseType.VoicemailMessagesType.INSTANCE
        // The list is read with getServiceIndication inside request, so it gets the same session
        // and version checks.
        val subUpdate = request(
            this,
            listType,
            false,
            { getServiceIndication(listType) }
        )
        return when (subUpdate) {
            is ApiResult.Success -> {
                // Update errors are read only when the SI object is a SIResponseVoicemailList.V1.
                // Any other object counts as having no errors.
                val errors = if (successBody(subUpdate) is SIResponseVoicemailList.V1) {
                    (subUpdate.value as SIResponseAllSIObjects<*>?)?.updateErrors ?: emptyList()
                } else {
                    emptyList()
                }

                // If the list reply has update errors, the whole call fails with UpdateError, even
                // though the forward itself succeeded.
                if (errors.isNotEmpty()) {
                    log.println(4, "Update errors were present in the response: $errors")
                    ApiResult.Error(SyncError.UpdateError(errors))
                } else {
                    // On success, the caller gets the forward's result, not the list's result.
                    sent
                }
            }
            is ApiResult.Error -> subUpdate
        }
    }

    companion object {
        val log = Logger2(CommPortalService::class.java)

        /**
         * The key is the simple name of a response class's superclass. The value is the field name
         * that parseSiResponse wraps the inner data array under.
         */
        @JvmField
        val sIMAGE_WRAPPER_OBJECTS = hashMapOf(
            "SIResponseVoicemailList" to "Voicemails",
            "SIResponseCommpDeviceList" to "Numbers"
        )

        fun dataValue(str: String): String {
            return io.sentry.util.o.f(str, "data")
        }

        /**
         * For example, {"data":[{"data":[x]}]} with str2 "Voicemails" becomes
         * {"data":[{"data":{"Voicemails":[x]}}]}. It throws JSONException if the nested data
         * arrays are missing.
         */
        fun wrapDataField(e: CommPortalService, str: String, str2: String): String {
            val jsonObject = JSONObject(str)
            val jsonArray = jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("data")
            val wrapped = JSONObject().put(str2, jsonArray)
            jsonObject.getJSONArray("data").getJSONObject(0).put("data", wrapped)
            return jsonObject.toString()
        }

        // Converts error information from the backend into an appropriate ApiResult.Error.
        fun toSiResult(
            e: CommPortalService,
            list: List<SIError>
        ): ApiResult<Any?> {
            val engine = e.engine
            log.println(4, "Errors received on SI response")

            // A "sessionExpired" error anywhere in the list takes the expiry path, whatever other
            // errors come with it.
            val any = list.any { siError ->
                siError.type == "sessionExpired"
            }
            if (any) {
                val sessionId = e.getSessionId()
                // Without a stored session id, no expiry is done, but the result is still
                // NoActiveSession.
                if (sessionId != null) {
                    log.println(4, "Session has expired")
                    engine.mailbox?.let { mailbox ->
                        CommPortalSession.expireSession(mailbox.getConnection(), null, sessionId, 5)
                    }
                    MailboxManager.sendWorkRequest(engine, 2097152L)
                }
                return ApiResult.Error(SyncError.NoActiveSession.INSTANCE)
            }

            // Otherwise only the first error's type is reported. An empty list gives
            // UnknownError(null).
            val firstError = list.firstOrNull()
            val details = SyncError.UnknownError(firstError?.type)
            return ApiResult.Error(details)
        }

        // Drops the cached Retrofit instance and API when the configured server URL no longer matches.
        fun refreshClients(e: CommPortalService) {
            // Reading value builds the Retrofit instance if the current holder has not built one
            // yet.
            val url = e.retrofitHolder.value.baseUrl()
            val updateUrl = e.getServerUrl()
            var httpUrl: HttpUrl? = null
            try {
                // A URL that cannot be parsed leaves httpUrl null. Null never equals the base URL,
                // so both holders are reset on every call while the stored URL stays invalid.
                httpUrl = updateUrl.toHttpUrl()
            } catch (ignored: IllegalArgumentException) {
            }

            if (url != httpUrl) {
                log.println(4, "Invalidating retrofit and commPortalApi because of url mismatch")
                val retrofitHolder = e.retrofitHolder
                // A new Holder throws away the old lazy value, so the next read of value rebuilds
                // from source. Both holders are reset together so the API always belongs to the
                // current Retrofit instance.
                retrofitHolder.holder = retrofitHolder.Holder()
                val apiHolder = e.apiHolder
                apiHolder.holder = apiHolder.Holder()
            }
        }

        /**
         * Runs [block] on the IO dispatcher if there is a session (or [allowNoSession]) and the
         * current API version supports [type]; otherwise returns an [ApiResult.Error].
         */
        suspend fun request(
            e: CommPortalService,
            type: VersionedResponseType<*>,
            allowNoSession: Boolean = false,
            block: suspend () -> ApiResult<*>
        ): ApiResult<Any?> {
            val dispatcher = e.config.ioDispatcher
            val sessionId = e.getSessionId()
            // The session check runs before the enabled check, and that order decides which error
            // comes back when both fail.
            if (sessionId == null && !allowNoSession) {
                log.println(5, "Unable to make request as no session id - " + type.name)
                return ApiResult.Error(SyncError.NoActiveSession.INSTANCE)
            }
            if (!type.isEnabled()) {
                log.println(5, "Not making request as SI is not supported for this subscriber - " + type.name)
                return ApiResult.Error(SyncError.NotSupportedForSubscriber.INSTANCE)
            }
            val apiVersion = e.settings.currentApiVersion()
            // A type is supported if any entry passes one of three tests: there is no API version
            // and allowNoSession is set, the entry's version is at or below the API version, or
            // the entry's version is DEFAULT_VERSION. For example, with entries at 1 and 3 and an
            // API version of 2, the entry at 1 passes.
            val supported = type.entries.any { requirement ->
                val minVersion = requirement.version
                apiVersion == null && allowNoSession ||
                    apiVersion != null && minVersion <= apiVersion ||
                    minVersion == TypedServiceKey.DEFAULT_VERSION
            }
            if (supported) {
                // The block runs on the IO dispatcher; an HTTP error status gives ServerError, a
                // failed connection NetworkError.
                return withContext(dispatcher) {
                    try {
                        // Exceptions other than HttpException and IOException are passed on to the
                        // caller.
                        block()
                    } catch (ex: HttpException) {
                        ApiResult.Error<Nothing>(SyncError.ServerError(ex.code()))
                    } catch (ex: IOException) {
                        ApiResult.Error<Nothing>(SyncError.NetworkError.INSTANCE)
                    }
                }
            }
            // This is reached only when no entry passed the version test.
            log.println(5, "Not making request as SI is not supported by the current EAS's CommPortal API version - " + type.name)
            return ApiResult.Error(SyncError.NotSupportedByEas.INSTANCE)
        }
    }

    /**
     * A Lazy whose cached value can be dropped by giving it a new holder. Each Holder wraps its
     * own lazy over the same source, so the value is computed at most once per holder.
     */
    class RefreshableLazy<T>(val source: () -> T) : Lazy<T> {
        /**
         * Volatile, so a holder swapped by refreshClients on one thread is seen by readers on
         * other threads.
         */
        @Volatile
        var holder: Holder = Holder()

        override val value: T
            get() = holder.lazyValue.value

        override fun isInitialized(): Boolean {
            return holder.lazyValue.isInitialized()
        }

        override fun toString(): String {
            return holder.lazyValue.toString()
        }

        inner class Holder {
            /**
             * The default lazy mode is synchronized, so threads reading at the same time share one
             * computed value.
             */
            val lazyValue: Lazy<T> = lazy(source)
        }
    }

    fun getServerUrl(): String {
        val settings = this.settings
        var serverAddress = settings.getPreferences(false).getString("CPCurrentHost", null)
        if (serverAddress != null) {
            var path: String? = null
            val customer = settings.getPreferences(false).getString("CPCust", null)
            // An empty CPCust is treated the same as a missing one.
            if (customer != null && customer.length > 0) {
                path = customer
            }
            if (!serverAddress.endsWith("/")) {
                serverAddress = "$serverAddress/"
            }
            val joinToString2 = if (path != null) {
                if (!path.endsWith("/")) "$path/" else path
            } else {
                ""
            }
            val currentUrl = settings.urlProvider.currentUrl()
            if (!settings.getBoolean("CPUseTLS", currentUrl?.isHttps ?: true)) {
                // HTTPS is used regardless of this setting
            }
            return io.sentry.android.core.t0.f("https://", serverAddress, joinToString2)
        }
        // For example, a configured "x" becomes "x/".
        val str = subscriberInfo.serverConfig.toString()
        return if (!str.endsWith("/")) "$str/" else str
    }

    /** [CommPortalService.request] on this client; [wait] is passed on as its allowNoSession. */
    suspend fun request(type: VersionedResponseType<*>, wait: Boolean = false, job: suspend () -> ApiResult<*>): ApiResult<*> =
        request(this, type, wait, job)

    /**
     * Reads [type]'s SI object from data.js, parsed as its entry for the current API version.
     * [params] ("mlhg=...") are joined onto the SI name as a query. Run it through [request].
     */
    suspend fun <T : ParsedResponse> getServiceIndication(
        type: VersionedResponseType<T>,
        params: List<String>? = null
    ): ApiResult<SIResponseAllSIObjects<T>> {
        // The clients are refreshed first, so the call goes to the server that is currently
        // configured.
        refreshClients(this)
        // For example, type name N with params ["mlhg=1","a=b"] gives "N?mlhg=1&a=b".
        val data = params?.let { type.name + "?" + it.joinToString("&") } ?: type.name
        // Throws NullPointerException when no entry is at or before the current API version.
        val entry = type.findEntryAtOrBefore(settings.currentApiVersion(), false)!!
        log.println(4, "getServiceIndication " + LogRedactor.redactUrl(data) + " CPurl=" + getServerUrl() + " version=" + entry.version + " returnErrors=true data.js")
        // Throws if the session id is null. The cb query parameter carries the current time in
        // milliseconds.
        val response = apiHolder.value.getSessionData(getSessionId()!!, "data.js", true, entry.version.version, System.currentTimeMillis(), data)
        return parseSiResponse(entry.type, response)
    }

    /** Posts [update] as its type's entry for the current API version; the reply's errors give an error. */
    suspend fun postServiceIndication(update: NetworkRequestImpl<*>): ApiResult<*> {
        refreshClients(this)
        val entry = update.requestType.findEntryAtOrBefore(settings.currentApiVersion(), false)!!
        log.println(4, "postServiceIndication " + update.requestType.name + " version=" + entry.version + " " + update.clientFilename)
        // Throws if the session id is null. The entry's version is passed to update.send, and its
        // type is used to parse the reply.
        return parseSiResponse<ParsedResponse>(entry.type, update.send(getSessionId()!!, entry.version.version))
    }

    /**
     * Parses a data.js reply as [SIResponseAllSIObjects] of [responseClass] (wrapped first where
     * [sIMAGE_WRAPPER_OBJECTS] names its superclass); a reply's error list gives [toSiResult].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ParsedResponse> parseSiResponse(responseClass: Class<*>, body: String): ApiResult<SIResponseAllSIObjects<T>> {
        // For example, a response class whose superclass is SIResponseVoicemailList has its data
        // wrapped under "Voicemails" before parsing.
        val response = sIMAGE_WRAPPER_OBJECTS[responseClass.superclass.simpleName]?.let { wrapDataField(this, body, it) } ?: body
        val parsed = try {
            // The Moshi adapter is built for SIResponseAllSIObjects parameterized with
            // responseClass. A null parse result throws through the !!.
            sessionStore.adapter<SIResponseAllSIObjects<T>>(
                Types.newParameterizedType(SIResponseAllSIObjects::class.java, responseClass)
            ).fromJson(response)!!
        } catch (e: JsonDataException) {
            // The whole body is logged at level 6 before the exception is thrown again to the
            // caller.
            log.println(6, "Error parsing response: $response")
            throw e
        }
        val errors = parsed.errors
        // Any non-null error list is treated as failure, even an empty one, and toSiResult turns
        // an empty list into UnknownError(null).
        return if (errors != null) toSiResult(this, errors) as ApiResult<SIResponseAllSIObjects<T>> else ApiResult.Success(parsed)
    }

    /** The subscriber's CommPortal devices (the EAS additional numbers). */
    suspend fun getCommpDevices(): ApiResult<SIResponseCommpDeviceList> =
        requestTyped(VersionedResponseType.CommpDevicesType.INSTANCE)

    /** As [requestUnversioned] with a session; a reply without the object is an error. */
    suspend fun <T : ParsedResponse> requestTyped(type: VersionedResponseType<T>): ApiResult<T> =
        when (val result = requestUnversioned(type, false)) {
            is ApiResult.Success -> result.value?.let { ApiResult.Success(it) }
                ?: ApiResult.Error(SyncError.UnknownError(null))
            is ApiResult.Error -> ApiResult.Error(result.error, result.statusCode)
        }

    /**
     * Reads [type]'s SI object (or posts [update] and reads the reply), parsed as the newest response
     * class at or before the current API version. Without a session only [allowNoSession] requests run.
     */
    suspend fun <T : ParsedResponse> requestUnversioned(
        type: VersionedResponseType<T>,
        allowNoSession: Boolean,
        update: NetworkRequestImpl<*>? = null
    ): ApiResult<T?> {
        val sessionId = getSessionId()
        if (sessionId == null && !allowNoSession) {
            log.println(5, "Unable to make request as no session id - " + type.name)
            return ApiResult.Error(SyncError.NoActiveSession.INSTANCE)
        }
        if (!type.isEnabled()) {
            log.println(5, "Not making request as SI is not supported for this subscriber - " + type.name)
            return ApiResult.Error(SyncError.NotSupportedForSubscriber.INSTANCE)
        }
        // The API version is rewrapped as a ServiceIndicationHeader built from its string form.
        val apiVersion = settings.currentApiVersion()?.let { ServiceIndicationHeader(it.toString()) }
        // With allowNoSession set, this lookup may return an entry even when there is no API
        // version.
        val entry = type.findEntryAtOrBefore(apiVersion, allowNoSession)
        if (entry == null) {
            log.println(5, "Not making request as SI is not supported by the current EAS's CommPortal API version - " + type.name)
            return ApiResult.Error(SyncError.NotSupportedByEas.INSTANCE)
        }
        return withContext(config.ioDispatcher) {
            refreshClients(this@CommPortalService)
            val version = entry.version.version
            val api = apiHolder.value
            // As in request(): an HTTP error status (401 once the server ended the session) gives
            // ServerError, a failed connection NetworkError.
            val response = try {
                when {
                    // The update is posted only when there is a session. Without a session, the
                    // update is skipped and the sessionless GET runs instead.
                    update != null && sessionId != null -> update.send(sessionId, version)
                    sessionId != null -> api.getSessionData(sessionId, "data.js", true, version, System.currentTimeMillis(), type.name)
                    else -> api.getVoicemailData("data.js", true, version, System.currentTimeMillis(), type.name)
                }
            } catch (e: HttpException) {
                return@withContext ApiResult.Error(SyncError.ServerError(e.code()))
            } catch (e: IOException) {
                return@withContext ApiResult.Error(SyncError.NetworkError.INSTANCE)
            }
            // Parse exceptions are not caught here. A success returns siObject, which may be null,
            // and an error drops its status code.
            when (val parsed = parseSiResponse<T>(entry.type, response)) {
                is ApiResult.Success -> ApiResult.Success(parsed.value.siObject)
                is ApiResult.Error -> ApiResult.Error(parsed.error)
            }
        }
    }

    /**
     * Reads the session id under this instance's lock.
     */
    @Synchronized
    fun getSessionId(): String? {
        return settings.sessionId
    }

    /**
     * Runs [block] on the IO dispatcher while a session is held. An HTTP error status gives
     * [SyncError.ServerError], a failed connection [SyncError.NetworkError].
     */
    suspend fun performRequest(block: suspend () -> Any?): ApiResult<*> {
        // Unlike request, this does no type or API-version checks. The block's return value is
        // wrapped in Success.
        if (getSessionId() == null) {
            log.println(5, "Unable to make request as no session id")
            return ApiResult.Error<Nothing>(SyncError.NoActiveSession.INSTANCE)
        }
        return withContext(config.ioDispatcher) {
            try {
                ApiResult.Success(block())
            } catch (e: HttpException) {
                ApiResult.Error<Nothing>(SyncError.ServerError(e.code()))
            } catch (e: IOException) {
                ApiResult.Error<Nothing>(SyncError.NetworkError.INSTANCE)
            }
        }
    }

    /** Uploads a recorded file as the session's voicemail.wav (multipart POST) under [fileName]. */
    suspend fun uploadVoicemail(fileName: String?, file: MultipartBody.Part): ResponseBody =
        apiHolder.value.uploadVoicemailFile(getSessionId()!!, fileName, version, file)

    /**
     * The Retrofit interface for the SI endpoints. Each data call returns the raw reply body as a
     * String.
     */
    interface SiApi {
        // encoded = true puts dataProtocol, such as "data.js", into the path as it is, without
        // escaping.
        @GET("{dataProtocol}")
        suspend fun getVoicemailData(
            @Path(encoded = true, value = "dataProtocol") dataProtocol: String,
            @Query("returnerrorsnow") returnErrors: Boolean,
            @Query("version") siVersion: String,
            @Query("cb") timeNow: Long?,
            @Query("data") siNameAndParams: String
        ): String

        @Headers("Content-Type: application/json")
        @POST("session{sessionId}/{dataProtocol}")
        suspend fun postSessionData(
            @Path("sessionId") sessionId: String,
            @Path(encoded = true, value = "dataProtocol") dataProtocol: String,
            @Query("returnerrorsnow") returnErrors: Boolean,
            @Query("version") siVersion: String,
            @Body data: String
        ): String

        // The session id goes straight after "session" in the path, so the path reads "session"
        // followed by the id, then the data protocol.
        @GET("session{sessionId}/{dataProtocol}")
        suspend fun getSessionData(
            @Path("sessionId") sessionId: String,
            @Path(encoded = true, value = "dataProtocol") dataProtocol: String,
            @Query("returnerrorsnow") returnErrors: Boolean,
            @Query("version") siVersion: String,
            @Query("cb") timeNow: Long?,
            @Query("data") siNameAndParams: String
        ): String

        // Sends the file as a multipart part to the session's voicemail.wav path.
        @Multipart
        @POST("session{sessionId}/voicemail.wav")
        suspend fun uploadVoicemailFile(
            @Path("sessionId") sessionId: String,
            @Query("filename") filename: String?,
            @Query("version") siVersion: String,
            @Part file: MultipartBody.Part
        ): ResponseBody
    }
}

/** The SI object that a successful SI request's reply carries (null if it carries none). */
fun successBody(result: ApiResult.Success<*>): ParsedResponse? =
    (result.value as? SIResponseAllSIObjects<*>)?.siObject

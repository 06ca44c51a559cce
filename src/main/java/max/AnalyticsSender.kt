package max

import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class AnalyticsSender(
    private val transport: HttpClient,
    private val dispatchers: AppScope,
) {
    /**
     * Send analytics data to the backend. The backend request runs on the io context of
     * [dispatchers].
     */
    suspend fun sendAnalytics(
        schemaAndUrl: Pair<String, String>,
        callback: Callback,
        messageForBackend: String,
    ) {
        // Only the schema is posted; the url is handed to onSuccess as the body.
        val (schema, url) = schemaAndUrl
        try {
            // Only the post runs on the io context; the callbacks run on the caller's context.
            val responseStatus = withContext(dispatchers.io) {
                transport.post(schema, messageForBackend)
            }

            log.logAt(4, "HTTP request completed, handling response")
            callback.onSuccess(responseStatus, url)
        } catch (e: IOException) {
            log.logError("Failed to send analytics data", e)
            callback.onIoError()
        } catch (e: BlankUrlException) {
            log.logError("Failed to send analytics data because the URL for the analytics destination is blank", e)
            callback.onBlankUrl()
        }
    }

    interface Callback {
        fun onSuccess(status: Response, body: Any)

        fun onBlankUrl()

        fun onIoError()
    }

    companion object {
        private val log = Logger3(AnalyticsSender::class.java)
    }
}

/** Posts the JSON message to the url through the client; a blank url is refused unsent (the caller hands the message first). */
private fun HttpClient.post(message: String, url: String): Response {
    if (url.isBlank()) throw BlankUrlException("Blank analytics URL")
    return execute(Request.Builder().url(url).post(message.toRequestBody("application/json".toMediaType())).build())
}

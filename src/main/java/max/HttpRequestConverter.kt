/*
 * Converts okhttp responses into SnapshotEditor objects, with headers grouped by lowercased name,
 * and turns a NetworkRequest into a CallRequest whose body readResponse reads fully into memory
 * first.
 */
package max

import okhttp3.Response

internal fun Response.buildRequest() = SnapshotEditor(
    code,
    sentRequestAtMillis,
    receivedResponseAtMillis,
    NetworkHeaders(headers = run {
        val headerMap = mutableMapOf<String, MutableList<String>>()
        for ((field, value) in headers) {
            // Lowercasing merges differently cased repeats, e.g. "Set-Cookie" and "set-cookie",
            // into one list kept in arrival order.
            headerMap.getOrPut(field.lowercase()) { mutableListOf() }.add(value)
        }
        headerMap.toMap()
    }),
    body?.source()?.let { ValueHolderBody(it) },
    this
)

internal suspend fun NetworkRequest.sendRequest(): CallRequest {
    val request = CallRequest.Builder().url(url)

    val requestBody: SizedRequestBody? = body?.let { requestBody ->
        requestBody.readResponse()?.let { buffer ->
            SizedRequestBody(contentType = null, content = buffer)
        }
    }
    request.method(method, requestBody)

    request.headers(Headers.Builder().apply {
        this@sendRequest.headers.headers.forEach { (field, values) ->
            values.forEach { add(field, it) }
        }
    }.build())

    return request.build()
}

/**
 * Fills a new buffer through getResult, then reads back exactly as many bytes as it holds.
 */
internal suspend fun ResultSource.readResponse(): Base64Encoder? =
    Buffer2().also { getResult(it) }.let { it.readBytes(it.size) }

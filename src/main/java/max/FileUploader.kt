/*
 * POSTs a file's raw bytes as application/octet-stream to the given URL with keep-alive and
 * user-agent headers. The call runs on the AppScope io context, and a non-success status raises an
 * IOException with its code and message.
 */
package max

import java.io.File
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.withContext

/**
 * An uploader for files.
 */
internal class FileUploader(
    private val client: HttpClient,
    private val config: AppScope,
) {

    companion object {

        private val OCTET_STREAM = "application/octet-stream".toMediaType()
    }

    suspend fun upload(url: HttpUrl, file: File) {
        val request = Request.Builder().apply {
            addHeader("Connection", "Keep-Alive")
            addHeader("User-Agent", "CommPortal Communicator")
            url(url)
            method("POST", file.asRequestBody(OCTET_STREAM))
        }.build()

        // use closes the response after the status check, including when the exception is thrown.
        withContext(config.io) { client.execute(request) }.use {
            if (!it.isSuccessful) {
                throw IOException("Unsuccessful upload ${it.code}, " +
                        "${it.message}")
            }
        }
    }
}

package max

import android.net.Uri
import max.AppScope as AppDispatchers
import android.util.Log
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Downloads a remote file to a local file, tracking the download progress.
 */
class DownloadFilesTask : StaticFilesTask {

  private val dispatchers: AppDispatchers by inject()

  private val bindings: SessionState by inject()

  constructor(callback: BooleanCallback) : super(callback) {

  }

  override suspend fun execute(
    remoteUrl: Uri,
    localUri: Uri,
  ) {
    // Network and file work run on the IO dispatcher; the callback always runs on main, with false
    // on any failure.
    val success =
      withContext(dispatchers.io) {
        downloadSucceeded(remoteUrl, localUri)
      }
    withContext(dispatchers.main) {
      LOG.log(Log.INFO, "Download complete: success=$success")
      // Report the result of the download.
      callback.onValueChanged(success)
    }
  }

  private fun downloadSucceeded(
    remoteUrl: Uri,
    localUri: Uri,
  ): Boolean {
    LOG.log(Log.INFO, "Download in the background")
    var retVal = false

    // Get a correct URL from the given string.
    val url =
      try {
        URL(remoteUrl.toString())
      } catch (e: MalformedURLException) {
        LOG.error("Exception getting URL", e)
        // A malformed URL ends the download before any connection or file is made.
        return retVal
      }

    val urlConnection: URLConnection
    val totalLength: Int
    try {
      // Make the network connection.
      urlConnection = url.openConnection()

      // Check to see if this url should be provided with a HTTP cookie.
      val cookieId = bindings.cookie
      if (cookieId != null) {
        urlConnection.addRequestProperty("Cookie", cookieId)
      } else {
        LOG.log(Log.WARN, "Cookie header not set, cookieId is null")
      }

      // Creates a new connection to the file.
      urlConnection.connect()

      // URLConnection reports -1 when the length is unknown; the ratio below is then clamped to 0.
      totalLength = urlConnection.contentLength
    } catch (e: IOException) {
      LOG.error("Exception connecting", e)
      return retVal
    }

    val outputFile = File(localUri.path)
    val dir = outputFile.parentFile
    // A failed mkdirs surfaces as an IOException when the output file is opened.
    if (!dir.exists()) {
      dir.mkdirs()
    }

    val file = outputFile
    try {
      var downloadedLength = 0L
      // use closes both streams even when a read or write throws.
      urlConnection.getInputStream().use { input ->
        file.outputStream().use { output ->
          val buffer = ByteArray(1024)
          var bytes: Int

          //read the file data
          while (input.read(buffer).also { bytes = it } != -1) {
            downloadedLength += bytes.toLong()
            output.write(buffer, 0, bytes)

            // Percent done, clamped to 0..100: 512 of 2048 bytes gives 51200 / 2048 = 25.
            val ratio = ((downloadedLength * 100L) / totalLength).coerceAtLeast(0L)
              .coerceAtMost(100L).toInt()
            // Written only when the whole percent changes, not on every 1024-byte chunk.
            if (ratio != progressPercent) {
              progressPercent = ratio
            }
          }

          // We got to the end of the file without throwing, so assume the download succeeded.
          retVal = true
        }
      }
    } catch (e: IOException) {
      LOG.error("Exception in downloadData", e)
    }

    return retVal
  }

  private companion object {

    private val LOG = Logger(DownloadFilesTask::class.java)
  }

}

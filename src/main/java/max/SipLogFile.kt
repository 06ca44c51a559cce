package max

import android.content.Context

/** The SIP message log (CSV in private storage, rolled over at maxSize bytes); its writer is made on first use. */
class SipLogFile(fileName: String, maxSize: Long, context: Context) {
    val logWriter: Lazy<FileLogWriter> = lazy { FileLogWriter(fileName, maxSize, context) }
}

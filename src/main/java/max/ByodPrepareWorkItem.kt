package max

import com.cysadex.cp.DTAC_16383.R
import com.cysadex.engine.BaseRequestHandler
import com.cysadex.engine.MailboxSyncThread
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

/**
 * The sync list's BYOD prepare step (its work bit is given by the thread, 0x1000000000, mapped from
 * request bit 0x100000000): asks the server for the access number that the native call to the
 * destination in the call state's transferState dials, stores it there and tells the requester
 * (ByodManager: onStart places the call, onUpdate handles the failure).
 */
class ByodPrepareWorkItem(thread: MailboxSyncThread, name: String, flag: Long) :
    BackgroundWork(thread, name, flag, 0L) {

    override fun execute(): Long {
        val data = callStateManager.transferState
        synchronized(data) {
            val listener = data.stateListener
            data.accessNumber = null
            try {
                val session = syncThread.session
                // Guess: the request goes through the line action like the other call requests.
                val request = "{\"objectType\":\"ByodPrepareForCall\",\"calledDirectoryNumber\":\"" +
                    data.destination + "\",\"callingDevice\":\"" + session.directoryNumber + "\"}"
                val url = synchronized(session) {
                    session.sessionUrlBuilder().append("line/").append("action.js")
                        .append("?returnerrorsnow=true&version=").append(session.protocolVersion)
                        .append("&request=").append(URLEncoder.encode(request, "UTF-8")).toString()
                }
                val handler = AccessNumberHandler(session, session.sessionId)
                handler.execute(session.buildGetRequest(url))
                data.accessNumber = handler.accessNumber
                if (handler.accessNumber == null) {
                    listener?.onUpdate(handler.error ?: context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED))
                } else {
                    listener?.onStart()
                }
            } catch (e: IOException) {
                log.logException("IOException", e)
                listener?.onUpdate(context.getString(R.string.ERROR_NETWORK_ERROR))
            } catch (e: Exception) {
                log.logException("Unexpected exception", e)
                listener?.onUpdate(context.getString(R.string.ERROR_CHANGE_SETTING_UNEXPECTED))
            }
        }
        return 0L
    }

    /** Reads the access number from the response, or the error operation when the server refused. */
    class AccessNumberHandler(session: CommPortalSession, requestName: String?) :
        BaseRequestHandler(session, requestName) {
        var accessNumber: String? = null
        var error: String? = null

        override fun parseResponse(resp: Response) {
            val json = JSONObject(resp.body!!.string())
            if (json.optString("objectType") == "ErrorValue") {
                error = json.optString("operation")
            } else {
                accessNumber = json.optString("accessNumber").ifBlank { null }
            }
        }
    }
}

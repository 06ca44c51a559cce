package max

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cysadex.engine.AppService
import com.cysadex.im.frontend.IMRecipient

/**
 * Sends a file chosen in the system picker (request 250 of [fragment]) over IM.
 */
class FilePicker(private val fragment: Fragment) {

    /**
     * Sends the picked file to the first recipient with a valid chat address and returns that
     * address; null when the pick was cancelled or no recipient can take a file.
     */
    fun process(resultCode: Int, data: Intent?, recipients: Array<IMRecipient>): String? {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return null
        }
        val remoteJid = IMRecipient.filterValidJids(recipients).firstOrNull() ?: return null
        val activity = fragment.activity ?: return null
        val intent = Intent(activity, AppService::class.java)
        intent.action = "com.cysadex.cp.DTAC_16383.im.SEND_FILE"
        intent.putExtra("file uri", uri)
        intent.putExtra("remote jid", remoteJid)
        activity.startService(intent)
        return remoteJid
    }
}

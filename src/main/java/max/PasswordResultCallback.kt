package max

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.cysadex.engine.AppService
import com.cysadex.im.IMProcessor
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.pjsip.PPSData

/**
 * Gets the IM password fetched for IM_LOGIN and starts the second half of the login on the IM
 * thread: COMPLETE_IM_LOGIN with the login extras, "user_name" (the IM address, or with CommPortal
 * provisioning the CommPortal user, with the IM domain of the PPS snapshot when it has none) and
 * "password". Clears credentialsRequested, so a later login can fetch the credentials again.
 */
class PasswordResultCallback(
    private val processor: IMProcessor,
    private val settings: SerializableHolder<*>,
    private val extras: Bundle?,
    private val handler: Handler
) : (String) -> Unit {
    override fun invoke(password: String) {
        handler.post {
            processor.credentialsRequested = false
            val args = if (extras != null) Bundle(extras) else Bundle()
            var userName = args.getString("user_name") ?: AppPrefs.INSTANCE.getString("im_address", "", true)
            // CommPortal provisioning: the chat user is the CommPortal user (its number).
            if (userName.isEmpty() && ImFrontend.isCommPortal(settings.value as PPSData?)) userName = processor.getSettings().username.orEmpty()
            val domain = (settings.value as PPSData?)?.imDomain
            if (!userName.contains("@") && !domain.isNullOrEmpty()) userName = "$userName@$domain"
            args.putString("user_name", userName)
            args.putString("password", password)
            val intent = Intent(processor.context, AppService::class.java)
                .setAction("com.cysadex.cp.DTAC_16383.im.COMPLETE_IM_LOGIN")
                .putExtras(args)
            processor.context.startService(intent)
        }
    }
}

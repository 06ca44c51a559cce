/*
 * Posts a password-reset request for a username to the configured server and reports the outcome
 * to a callback on the app scope's flow context. sendResetEmail appends a "passwordreset" segment
 * to a builder made from the server config. It sends a form holding the username and that config's
 * URL as the login URL, with the device id as User-Agent. The blocking OkHttp call runs on the
 * scope's dispatcher. A 200 code calls onResetSuccess; any other code or an IOException calls
 * sendResetResult with a failure reason and the two dialog string resources.
 */
package max

import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import java.io.IOException
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request

class PasswordResetRequester(
    private val context: HttpClient,
    private val userStore: BrandConfig,
    private val deviceIdentity: DeviceIdentity,
    private val appScope: AppScope
) {

    companion object {
        private val logger = Logger3(PasswordResetRequester::class.java)

        /* Title of the dialog displayed if reset password via email request failed. */
        @StringRes
        val titleResId = R.string.reset_password_via_email_failed_title

        /* Text displayed in the dialog if reset password via email request failed. */
        @StringRes
        val messageResId = R.string.reset_password_via_email_failed_message
    }

    /**
     * Sends an HTTP request to the server for resetting password for specified [username].
     */
    suspend fun sendResetEmail(username: String, subscriberId: PasswordResetCallback) {
        // Without a server config the method returns at once and the callback is never called.
        val communicationConfig = userStore.serverConfig ?: return
        val urlBuilder = communicationConfig.newBuilder()
        logger.log(
            4,
            "Request password reset for username '${LogRedactor.redactValue(
                username
            )}' with login URL: ${LogRedactor.redactRequest(communicationConfig)}"
        )
        urlBuilder.addPathSegment("passwordreset")
        // The form encoding percent-encodes the names and values.
        val formBody = FormBody.Builder()
            .add("sub", username)
            // Add client login URL
            .add("loginUrl", communicationConfig.toString())
            .build()

        val request = Request.Builder()
            .url(urlBuilder.build())
            .header("Content-type", "application/x-www-form-urlencoded")
            .header("User-Agent", deviceIdentity.deviceId.value.toString())
            .post(formBody)
            .build()

        try {
            val httpResponseCode = withContext(appScope.dispatcher) {
                // execute blocks, hence the dispatcher, and use closes the response once its code
                // is read. Only IOException is caught, so any other exception reaches the caller.
                context.pools.newCall(request).execute().use { it.code }
            }
            logger.log(4, "Password reset email request response code: $httpResponseCode")
            // Only exactly 200 counts as success; a 204, for example, reports "Failure - HTTP
            // 204".
            if (httpResponseCode == 200) {
                withContext(appScope.flow){
                    subscriberId.onResetSuccess()
                }
            }
            else {
                withContext(appScope.flow){
                    subscriberId.sendResetResult(
                        ConnectionFailureReason.OtherFailure("Failure - HTTP $httpResponseCode"), titleResId, messageResId
                    )
                }
            }
        } catch (e: IOException) {
            logger.error("Password reset email request failed", e)
            withContext(appScope.flow){
                subscriberId.sendResetResult(ConnectionFailureReason.NetworkErrorFailure.INSTANCE, titleResId, messageResId)
            }
        }
    }

}

package max

import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.withContext

internal class PasswordResetRequester(
    private val context: HttpClient,
    private val userStore: BrandConfig,
    private val deviceIdentity: DeviceIdentity,
    private val appScope: AppScope
) {

    companion object {
        private val logger = Logger3(PasswordResetRequester::class.java)

        // Characters percent-encoded in form body names and values.
        private const val FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~"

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
        // With no server config, no request is sent and the callback is never invoked.
        val communicationConfig = userStore.serverConfig ?: return
        val urlBuilder = communicationConfig.f()
        logger.log(
            4,
            "Request password reset for username '${LogRedactor.redactValue(
                username
            )}' with login URL: ${LogRedactor.redactRequest(communicationConfig)}"
        )
        urlBuilder.e(0, 13, "passwordreset", false, false)
        val names = ArrayList<String>()
        val values = ArrayList<String>()
        // Names and values are parallel lists: each entry added to one must be added to the other,
        // in the same order.
        names.add(th1.b.a(0, 0, 91, "sub", FORM_ENCODE_SET, false))
        values.add(th1.b.a(0, 0, 91, username, FORM_ENCODE_SET, false))
        // Add client login URL
        names.add(th1.b.a(0, 0, 91, "loginUrl", FORM_ENCODE_SET, false))
        values.add(th1.b.a(0, 0, 91, communicationConfig.i, FORM_ENCODE_SET, false))
        val formBody = p81(names, values)

        val requestBuilder = tn3.a()
        requestBuilder.c.a("Content-type", "application/x-www-form-urlencoded")
        // The device id is sent as the User-Agent.
        requestBuilder.c.a("User-Agent", deviceIdentity.deviceId.value)
        requestBuilder.a = urlBuilder.b()
        requestBuilder.d("POST", formBody)
        val request = requestBuilder.b()

        try {
            // The request runs on the dispatcher. Every callback below is then switched to
            // appScope.flow.
            val statusCode = withContext(appScope.dispatcher) {
                PasswordResetResponseCoroutine(request)
            }
            val httpResponseCode = statusCode.n
            logger.log(4, "Password reset email request response code: $httpResponseCode")
            // Only 200 counts as success. Any other code, including other 2xx codes, goes to the
            // failure reporter with that code.
            if (httpResponseCode == 200) {
                withContext(appScope.flow){
                    PasswordResetRequestCoroutine(subscriberId)
                }
            }
            else {
                withContext(appScope.flow){
                    HttpFailureReporter(subscriberId, httpResponseCode)
                }
            }
        } catch (e: IOException) {
            logger.error("Password reset email request failed", e)
            withContext(appScope.flow){
                PasswordResetRequestAction(subscriberId)
            }
        }
    }

}

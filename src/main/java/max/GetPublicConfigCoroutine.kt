/*
 * Suspend block that loads the public global configuration for the login view model and reports
 * the outcome through publicConfigurationLoaded. A V1 response sets the analytics version
 * property, the application id and the stored sync PIN-and-password flag, then reports true. A
 * failure logs a warning and reports false, and a success of any other version reports nothing.
 */
package max

import android.util.Log
import com.cysadex.network.si.responses.SIResponsePublicGlobalConfiguration
import kotlinx.coroutines.CoroutineScope

class GetPublicConfigCoroutine(private val viewModel: LoginViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val result = viewModel.publicConfigurationLoaded
        val response =
            viewModel.commPortalService.getPublicGlobalConfiguration()
        when (response) {
            is ApiResult.Success -> {

                val siResp = ResponseParser2.unwrap(response) as SIResponsePublicGlobalConfiguration
                if (siResp is SIResponsePublicGlobalConfiguration.V1) {

                    val versionNumber =
                        ServiceIndicationHeader(siResp.latestApiVersion)
                    val analyticsData = viewModel.analytics

                    analyticsData.setProperty(

                        "commportal version",
                        versionNumber.version,
                        false
                    )

                    viewModel.authSettings.applicationId = siResp.aadApplicationId

                    val syncPinAndPass = siResp.syncPinAndPassword
                    AppPrefs.instance
                        .putBoolean("com.cysadex.cp.DTAC_16383.SyncPINAndPassword", syncPinAndPass)

                    // True is reported only after every setting above has been written.
                    result.i(true)
                }
            }

            is ApiResult.Failure -> {

                LoginViewModel.LOG.log(
                    Log.WARN, "Failed to get public global configuration, with error " + response.error
                )

                result.i(false)
            }
        }
    }
}

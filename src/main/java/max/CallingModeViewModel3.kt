package max

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.cysadex.engine.KickActions
import com.cysadex.engine.MailboxStore
import kotlinx.coroutines.launch
import org.koin.core.component.get
import androidx.lifecycle.MutableLiveData
import com.cysadex.login.frontend.ChooseCallingModeActivity

/**
 * ViewModel for choosing the calling mode.
 */
class CallingModeViewModel3(
    val context: Context,
    val engine: MailboxStore,
    val settingsStore: AdditionalIdentitiesRepository,
    imSettings: PpsStore,
    val preferencesStore: ContactSettingsSection,
    private val modeStore: CommpDeviceFetcher,
    val connectionManager: KickActions,
) : BaseViewModel() {
    var options: Any = emptyList<Any?>()
    private val username: MutableLiveData<String?> = MutableLiveData<String?>()

    /** The active additional identity's number (the business SIM's), once the identities are fetched. */
    val liveBusinessE164: MutableLiveData<String?> = MutableLiveData<String?>()

    init {
        val data = imSettings.getPpsData()
        // Null when there is no PPS data or no username; the stored username then stays null.
        val username = data?.username

        /**
         * Use the part of the username before the first '@'. If there is no '@', the whole
         * username is used.
         */
        var result: String? = username
        // Example: "user@host" becomes "user". A name starting with '@' becomes an empty string,
        // not null.
        if (username != null) {
            for (i in username.indices) {
                if (username[i] == '@') {
                    result = username.substring(0, i)
                    break
                }
            }
        }
        this.username.postValue(result)

        // Tied to viewModelScope, so the fetches stop when the ViewModel is cleared. Devices are
        // fetched only after the identities fetch returns.
        viewModelScope
            .launch {
                // Refresh the additional identities and devices in the background.
                settingsStore.fetchAdditionalIdentities()
                settingsStore.settings.getActiveAdditionalIdentity()?.let { liveBusinessE164.postValue(it) }

                modeStore.fetchCommpDevices()
            }
    }

    /**
     * Sets up the chosen calling mode for the number: the number becomes the screen's mobile
     * number and onSuccess runs. Without a number, or for cellular calling when the class of
     * service allows no business SIM, onFail runs instead. (Guess from the screen's callbacks.)
     */
    fun chooseCallingModeForPhoneNumberAndSetup(
        phoneNumber: String?,
        activity: ChooseCallingModeActivity?,
        mode: ChooseCallingModeActivity.CallingModes,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
    ) {
        val allowed = mode != ChooseCallingModeActivity.CallingModes.CELLULAR || get<CosManager>().isSimAllowed()
        if (phoneNumber.isNullOrBlank() || !allowed) {
            LOG.log(5, "Can't set up calling mode $mode for the chosen number")
            onFail()
            return
        }
        activity?.mobileNumber = phoneNumber
        onSuccess()
    }

    /** The user's name from the PPS data, up to its first '@'. */
    fun getUsername(): androidx.lifecycle.LiveData<String?> = username

    val isRegistered: Boolean
        get() = isLoggedInToNativeCalling

    private val isLoggedInToNativeCalling: Boolean
        get() = get<CosManager>().isNativeVoiceSelected

    companion object {
        val LOG = Logger3(CallingModeViewModel3::class.java)
    }
}

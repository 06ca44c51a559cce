package max

import android.content.Context
import org.koin.core.component.inject

/**
 * The main settings screen's view model: the class of service that decides which settings show,
 * the formatter for the numbers it lists, and the phone state (telephony) it reads.
 */
class SettingsViewModel(
    @JvmField val context: Context,
    @JvmField val cosManager: CosManager,
    @JvmField val numberFormatter: ContactFieldDecoder,
    @JvmField val phoneCallHelper: PhoneCallHelper,
) : BaseViewModel() {
    /** The call groups (multi-line hunt groups) the settings list shows. */
    val settings: MultiLineHuntGroupManager by inject()
}

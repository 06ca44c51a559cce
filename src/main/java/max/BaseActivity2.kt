package max

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.inject

/**
 * Base of the app's screens: on top of [BaseOrientationActivity] (orientation, screen tracking,
 * Koin), it shows the SSL pinning failure dialog while the failure is unacknowledged.
 */
abstract class BaseActivity2 : BaseOrientationActivity() {

    /** Whether this activity is showing the pinning failure dialog. */
    @JvmField
    var menuFlag = false

    @JvmField
    val settingsViewModel: Lazy<PinningFailureState> = inject()

    /** The app's analytics, as screens log their events and opened screens. */
    fun getAnalytics(): Analytics = appSettings

    /** The same analytics, as the screens' click handlers log their events. */
    fun getEventLogger(): Analytics = appSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsViewModel.value.showDialog.observe(this) { show ->
            // Shown once per activity until OK is clicked; false emissions do nothing.
            if (show && !menuFlag) {
                LOG.info("Show SSL pinning failure dialog")
                menuFlag = true
                AlertDialog.Builder(this)
                    .setTitle(R.string.error_dialog_title)
                    .setMessage(R.string.error_dialog_ssl_pinning_failure)
                    .setCancelable(false)
                    .setPositiveButton(R.string.global_OK) { _, _ ->
                        LOG.info("Clicked 'OK' on the pinning failure dialog")
                        menuFlag = false
                        val state = settingsViewModel.value
                        state.acknowledged = true
                        state.showDialog.value = false
                    }
                    .show()
            }
        }
    }

    companion object {
        @JvmField
        val LOG = Logger(BaseActivity2::class.java)
    }
}

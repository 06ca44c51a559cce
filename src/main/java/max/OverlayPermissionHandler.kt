package max

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * The overlay-permission handler that AppModule2 builds for a caller's live data (first-commit
 * binding name CallTransferHandler, built by ServiceFactory3 with the CoS and the permission
 * prompt). No caller resolves it yet.
 */
class OverlayPermissionHandler(
    @JvmField val context: Context,
    @JvmField val state: MutableLiveData<*>,
    @JvmField val cosManager: CosManager,
    @JvmField val prompt: OverlayPermissionPrompt,
) {
    companion object {
        @JvmField val LOG = Logger3(OverlayPermissionHandler::class.java)
    }
}

package max

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.cysadex.cp.DTAC_16383.R
import org.koin.core.context.GlobalContext

/**
 * Whether the device has a usable network, and whether the app is still onboarding (no account
 * logged in yet), for the screens that only act online or after the first login.
 */
class NetworkChecker {
    /** No network with internet access. */
    val isOffline: Boolean get() = !isConnected(context())

    /** Nothing is logged in yet: the app is in its first-run (onboarding) flow. */
    fun isOnboarding(): Boolean = !FeatureFlags.isLoggedIn()

    /** Post-update screens such as What's New stay off while onboarding. */
    fun isDisabled(): Boolean = isOnboarding()

    /** The network checks made before a request; the failure is told to the user by a toast. */
    enum class Service {
        EAS;

        /**
         * True when the network is up. Otherwise a toast names the action that failed
         * ([preambleRes]) and false is returned.
         */
        fun checkAvailable(@StringRes preambleRes: Int): Boolean {
            val context = context()
            if (isConnected(context)) return true
            val message = context.getString(R.string.network_error_toast_message, context.getString(preambleRes))
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
            return false
        }
    }

    companion object {
        private fun context(): Context = GlobalContext.get().get(Context::class)

        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}

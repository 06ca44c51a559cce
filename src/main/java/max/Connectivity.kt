package max

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.annotation.StringRes
import org.koin.mp.KoinPlatformTools

/** Checks before a user action that needs the network, telling the user when it is not there. */
object Connectivity {
    enum class Service {
        /** The account server the mailbox, contacts and call lists are synced with. */
        EAS;

        /**
         * Whether the device has a network connection; when it has none a toast shows the action's
         * error preamble.
         */
        fun checkAvailable(@StringRes preamble: Int): Boolean {
            val context = KoinPlatformTools.defaultContext().get().get<Context>()
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            val available = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            if (!available) {
                Toast.makeText(context, preamble, Toast.LENGTH_LONG).show()
            }
            return available
        }

        fun checkNetworkAvailability(@StringRes preamble: Int): Boolean = checkAvailable(preamble)
    }
}

package max;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import androidx.work.Logger;
import androidx.work.impl.constraints.NetworkState;

/**
 * Reads the network state from the platform [ConnectivityManager].
 */
public final class NetworkStateTracker {

    /**
     * Constructs an instance of [NetworkState] from the current read of the [ConnectivityManager].
     */
    public static final NetworkState readNetworkState(ConnectivityManager connectivityManager) {
        // With no active network, connected stays false.
        boolean connected = false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            connected = activeNetwork.isConnected();
        }
        boolean validated = false;
        // If reading capabilities throws SecurityException, validated stays false and the state is
        // still returned.
        try {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        } catch (SecurityException securityException) {
            // guess: lc2.e().d is WorkManager's Logger.get() and its error (the letter could also be debug)
            Logger.get().error(TAG, "Unable to validate active network", securityException);
        }
        // Read regardless of whether an active network exists.
        boolean metered = connectivityManager.isActiveNetworkMetered();
        // No active network counts as roaming, so notRoaming is false.
        boolean notRoaming = activeNetwork != null && !activeNetwork.isRoaming();
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    /**
     * Log tag for [NetworkStateTracker].
     */
    public static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

}

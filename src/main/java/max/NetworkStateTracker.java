package max;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Reads the network state from the platform [ConnectivityManager].
 */
public final class NetworkStateTracker {

    /**
     * Constructs an instance of [vu2] from the current read of the [ConnectivityManager].
     */
    public static final vu2 readNetworkState(ConnectivityManager connectivityManager) {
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
            lc2.e().d(TAG, "Unable to validate active network", securityException);
        }
        // Read regardless of whether an active network exists.
        boolean metered = connectivityManager.isActiveNetworkMetered();
        // No active network counts as roaming, so notRoaming is false.
        boolean notRoaming = activeNetwork != null && !activeNetwork.isRoaming();
        return new vu2(connected, validated, metered, notRoaming);
    }

    /**
     * Log tag for [NetworkStateTracker].
     */
    public static final String TAG = lc2.g("NetworkStateTracker");

}

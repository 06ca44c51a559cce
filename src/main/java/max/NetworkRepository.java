/*
 * Answers connectivity questions by querying ConnectivityManager on each call, so results always
 * reflect the current state and nothing is cached. isOffline is defined as the negation of
 * isConnected. The class also has value-style equals, hashCode and toString over its two managers.
 */
package max;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkRepository {
    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;

    /**
     * Are we currently connected to the network using any interface?
     */
    public final boolean isConnected() {
        // When no network is active this returns null, and the method then reports not connected.
        final NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        boolean connected;

        if (activeNetworkInfo != null) {
            connected = activeNetworkInfo.isConnected();
        }
        else {
            connected = false;
        }

        return connected;
    }

    /**
     * Are we currently connected to the network via mobile (e.g. GPRS)?
     */
    public final boolean isMobileConnected() {
        // A null result, such as on a device without this network type, counts as not connected.
        final NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(0);

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Are we currently connected to the network via wifi?
     */
    public final boolean isWifiConnected() {
        final NetworkInfo networkInfo = this.connectivityManager.getNetworkInfo(1);

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Are we currently offline (no network connection)? (Based on {@link #isConnected()})
     */
    public final boolean isOffline() {
        // Depends only on the active network, not on the per-type checks.
        return !this.isConnected();
    }

    public NetworkRepository(final ConnectivityManager connectivityManager, final WifiManager wifiManager) {
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkRepository)) {
            return false;
        }
        final NetworkRepository networkRepository = (NetworkRepository)other;
        // areEqual treats two null managers as equal.
        return Intrinsics.areEqual(this.connectivityManager, networkRepository.connectivityManager) && Intrinsics.areEqual(this.wifiManager, networkRepository.wifiManager);
    }

    public final int hashCode() {
        // Dereferences both managers, so hashing requires both fields to be non-null.
        return this.connectivityManager.hashCode() * 31 + this.wifiManager.hashCode();
    }

    /**
     * Produces, for example, "NetworkRepository(connectivityManager=X, wifiManager=Y)" using each
     * manager's own toString.
     */
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("NetworkRepository(connectivityManager=");
        sb.append(this.connectivityManager);
        sb.append(", wifiManager=");
        sb.append(this.wifiManager);
        sb.append(')');
        return sb.toString();
    }
}

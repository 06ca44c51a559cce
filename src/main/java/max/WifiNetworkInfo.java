/*
 * Immutable pair of Wi-Fi link speed and RSSI with value equality.
 */
package max;

public final class WifiNetworkInfo {
    public final int linkSpeed;
    public final int rssi;

    public WifiNetworkInfo(int linkSpeed, int rssi) {
        this.linkSpeed = linkSpeed;
        this.rssi = rssi;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiNetworkInfo)) {
            return false;
        }
        WifiNetworkInfo wifiNetworkInfo = (WifiNetworkInfo) obj;
        if (this.linkSpeed != wifiNetworkInfo.linkSpeed) {
            return false;
        }
        if (this.rssi != wifiNetworkInfo.rssi) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so linkSpeed 72 and rssi -50 give 72*31 - 50
        // = 2182.
        return Integer.hashCode(this.rssi) + (Integer.hashCode(this.linkSpeed) * 31);
    }

    @Override
    public final String toString() {
        // For example, it prints WifiNetwork(linkSpeed=72, rssi=-50).
        return "WifiNetwork(linkSpeed=" + this.linkSpeed + ", rssi=" + this.rssi + ")";
    }
}

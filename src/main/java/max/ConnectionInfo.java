/*
 * Immutable snapshot of a connection: its type code plus an optional network name, state, mobile
 * cell details and Wi-Fi signal details. equals and hashCode cover all five fields and allow null
 * in every reference field. toString renders a compact map that lists only the fields that are
 * set.
 */
package max;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class ConnectionInfo {

    public final MobileNetworkInfo cellInfo;
    public final int connectionType;
    public final String networkName;
    public final WifiNetworkInfo signal;
    public final String state;

    /**
     * The last int is a mask of arguments to replace with null, whatever was passed: bit 2 clears
     * the name, 4 the state, 8 the cell info and 16 the Wi-Fi info. For example, a mask of 6 keeps
     * the cell and Wi-Fi objects but nulls the name and state, and a mask of 0 keeps everything;
     * connectionType is never masked.
     */
    public ConnectionInfo(int i, String str, String str2, MobileNetworkInfo mobileNetworkInfo, WifiNetworkInfo wifiNetworkInfo, int i2) {
        str = (i2 & 2) != 0 ? null : str;
        str2 = (i2 & 4) != 0 ? null : str2;
        mobileNetworkInfo = (i2 & 8) != 0 ? null : mobileNetworkInfo;
        wifiNetworkInfo = (i2 & 16) != 0 ? null : wifiNetworkInfo;
        this.connectionType = i;
        this.networkName = str;
        this.state = str2;
        this.cellInfo = mobileNetworkInfo;
        this.signal = wifiNetworkInfo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionInfo)) {
            return false;
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) obj;
        return this.connectionType == connectionInfo.connectionType && Intrinsics.areEqual(this.networkName, connectionInfo.networkName) && Intrinsics.areEqual(this.state, connectionInfo.state) && Intrinsics.areEqual(this.cellInfo, connectionInfo.cellInfo) && Intrinsics.areEqual(this.signal, connectionInfo.signal);
    }

    public final int hashCode() {
        // Standard 31-multiplier chain in field order, with each null field adding zero, so the
        // hash agrees with equals.
        int iHashCode = Integer.hashCode(this.connectionType) * 31;
        String str = this.networkName;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.state;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        MobileNetworkInfo mobileNetworkInfo = this.cellInfo;
        int iHashCode4 = (iHashCode3 + (mobileNetworkInfo == null ? 0 : mobileNetworkInfo.hashCode())) * 31;
        WifiNetworkInfo wifiNetworkInfo = this.signal;
        return iHashCode4 + (wifiNetworkInfo != null ? wifiNetworkInfo.hashCode() : 0);
    }

    public final String toString() {
        // Kotlin's mutableMapOf yields an insertion-ordered map, so "con" always prints first and
        // later keys follow in the order they were added, for example {con=1, st=connected,
        // rssi=-60}.
        Pair[] pairArr = new Pair[1];
        String strValueOf = String.valueOf(this.connectionType);
        pairArr[0] = new Pair<>("con", strValueOf);
        Map mapQ = MapsKt.mutableMapOf(pairArr);
        String str = this.networkName;
        if (str != null) {
            mapQ.put("nw", str);
        }
        String str2 = this.state;
        if (str2 != null) {
            mapQ.put("st", str2);
        }
        MobileNetworkInfo mobileNetworkInfo = this.cellInfo;
        // Each cell string is added only when non-null, but the sim entry is written whenever cell
        // info exists.
        if (mobileNetworkInfo != null) {
            String str3 = mobileNetworkInfo.radioType;
            if (str3 != null) {
                mapQ.put("rt", str3);
            }
            String str4 = mobileNetworkInfo.operatorId;
            if (str4 != null) {
                mapQ.put("id", str4);
            }
            String str5 = mobileNetworkInfo.operator;
            if (str5 != null) {
                mapQ.put("op", str5);
            }
            String str6 = mobileNetworkInfo.country;
            if (str6 != null) {
                mapQ.put("co", str6);
            }
            mapQ.put("sim", mobileNetworkInfo.sim.toString());
        }
        WifiNetworkInfo wifiNetworkInfo = this.signal;
        // Both Wi-Fi numbers are written as decimal strings whenever the Wi-Fi object is present.
        if (wifiNetworkInfo != null) {
            mapQ.put("ls", String.valueOf(wifiNetworkInfo.linkSpeed));
            mapQ.put("rssi", String.valueOf(wifiNetworkInfo.rssi));
        }
        return mapQ.toString();
    }
}

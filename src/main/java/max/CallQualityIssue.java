/*
 * A fixed set of call quality problems, each paired with a readable English description string.
 */
package max;

public enum CallQualityIssue {
    HIGH_PACKET_LOSS("High packet loss"),
    POOR_RTT("Poor RTT"),
    NETWORK_CHANGED("Network changed"),
    NETWORK_DROPPED("Network dropped"),
    WIFI_CHANGED_AP("Wifi changed access point"),
    CPU_BOUND("CPU bound");
    
    public final String description;

    CallQualityIssue(String description) {
        this.description = description;
    }
}

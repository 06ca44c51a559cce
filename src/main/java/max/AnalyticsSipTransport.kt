package max

/**
 * The SIP transport the PPS data names, as analytics reports it; UNKNOWN for any other value.
 */
enum class AnalyticsSipTransport(val displayName: String) {
    UDP("UDP"),
    TCP("TCP"),
    TLS("TLS"),
    UNKNOWN("Unknown")
}

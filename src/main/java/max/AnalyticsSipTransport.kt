package max

/**
 * The SIP transport the PPS data names, as analytics reports it; UNKNOWN for any other value.
 */
enum class AnalyticsSipTransport {
    UDP,
    TCP,
    TLS,
    UNKNOWN
}

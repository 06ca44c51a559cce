package max

/** SIP settings of the PPS data, as the configuration report sends them. */
data class SipConfig(
    val domain: String,
    val outboundProxies: List<String?>,
    val wifiCodecs: List<String?>,
    val cellCodecs: List<String?>,
    val registerTimeout: Int,
    val addSecurityXHeaders: Boolean,
    val sipTransport: AnalyticsSipTransport,
    val srtpEnabled: Boolean
)

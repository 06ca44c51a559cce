package max

/** One direction's RTCP extended-report (VoIP metrics) figures of a call, as reported to analytics (toString). */
data class RtcpXrStats(
    val burstDensity: Int,
    val burstDuration: Int,
    val gapDensity: Int,
    val gapDuration: Int,
    val discardRate: Int,
    val lossRate: Int,
    val endSystemDelay: Int,
    val roundTripDelay: Int,
    val mosCq: Int,
    val jitterBuffer: JitterStats
)

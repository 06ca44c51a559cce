package max

/** One direction's RTCP receiver-report figures of a call, as reported to analytics (toString). */
data class RtcpStreamStats(val ssrc: String, val bytes: Int, val packets: Int, val lost: Int, val jitterMs: Int)

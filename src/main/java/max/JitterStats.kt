package max

/** Jitter buffer delays from an RTCP extended report: absolute maximum, maximum and nominal. */
data class JitterStats(val absMax: Int, val max: Int, val nominal: Int)

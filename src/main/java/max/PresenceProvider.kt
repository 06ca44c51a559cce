package max

import java.util.Collections

/**
 * Timing of the IM keepalives: the target period in seconds and, for each keepalive since the
 * last stats report, its interval as a percent of that target.
 */
class PresenceProvider {
    @Volatile
    var period: Int = 0

    val values: MutableList<Double> = Collections.synchronizedList(ArrayList())
}

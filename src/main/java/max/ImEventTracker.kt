package max

import com.cysadex.im.ImProviderWriter
import com.cysadex.im.RosterRepository

/**
 * What a load of the conversation list reports to analytics: the latest login and start-up times
 * (which tell what triggered the load), and the roster and chat tables whose sizes it counts.
 */
class ImEventTracker(
    val analytics: Analytics,
    val mBaseAnalyticsLogger: LatestEventTimeRepository,
    val rosterRepository: RosterRepository,
    val chatItemRepository: ImProviderWriter
) {
    /** One event that may have triggered a load, and when it last happened (null if never). */
    class TriggerTime(val name: String, val time: Long?)
}

package max

/**
 * Analytics of a voicemail answered with a chat: the "VM replied" event that the message lists
 * log for each reply, with the chat as the way and the list it came from.
 */
object ScreenAnalytics {
    @JvmStatic
    fun logScreen(registry: AnalyticsTracker, from: ScreenName) {
        registry.logEvent("VM replied", mapOf("Reply or forward with" to "Chat", "From" to from.title))
    }
}

/** The tracker that this analytics logs to, under the name the message lists read it by. */
val Analytics.registry: AnalyticsTracker get() = tracker

/** A chat was opened from a voicemail row of the [from] list. */
fun Analytics.markVoicemailConversationOpened(from: ScreenName) = ScreenAnalytics.logScreen(tracker, from)
